package app.duder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import androidx.profileinstaller.ProfileInstallerInitializer;
import java.io.File;
import java.nio.file.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void startWritesProfile() throws Exception {
        var c = RuntimeEnvironment.getApplication();
        // not made at start
        Robolectric.setupContentProvider(ProfileInstallerInitializer.class);
        File f = ProfileWriter.profileFile(c);
        byte[] b = Files.readAllBytes(Paths.get("src/main/assets/dexopt/baseline.prof"));
        try {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
            assertFalse(f.exists());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1001));
            for (int i = 0; !(f.exists() && java.util.Arrays.equals(b, Files.readAllBytes(f.toPath()))); i++) {
                assertTrue(i < 500);
                Thread.sleep(10);
            }
            f.setLastModified(1000);
            new AppInitTask(c, 2).run();
            assertEquals(1000, f.lastModified());
        } finally {
            f.delete();
        }
    }
}

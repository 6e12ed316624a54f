/*
 * Checks that creating the profile installer's provider at start writes the shipped baseline
 * profile to the path ProfileWriter reports, but only once the main looper has run past its delay.
 * It also checks that a later AppInitTask run leaves a matching profile alone. The write finishes
 * off the main thread, so the test polls the file after advancing the clock.
 */
package app.duder;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import androidx.profileinstaller.ProfileInstallerInitializer;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppInitTask;
import unnamed.ProfileWriter;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Test
    public void startWritesTheShippedProfileAfterItsDelayOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates no manifest providers: this is the one the system creates at start.
        Robolectric.setupContentProvider(ProfileInstallerInitializer.class);
        File profile = ProfileWriter.profileFile(app);
        byte[] shipped = Files.readAllBytes(Paths.get("src/main/assets/dexopt/baseline.prof"));
        // Deleting any earlier file means the existence checks below can only pass through the
        // startup write.
        profile.delete();
        // 4999 ms of looper time is not enough, so nothing may exist yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(profile.exists());
        // A further 1001 ms brings the total to 6000 ms, past the delay, so the write is
        // scheduled.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1001));
        // The bytes are compared, not just the file's presence, so a partly written file keeps the
        // loop going; 500 tries of 10 ms cap the wait at about five seconds.
        for (int waits = 0; !(profile.exists() && Arrays.equals(shipped, Files.readAllBytes(profile.toPath()))); waits++) {
            assertTrue(waits < 500);
            Thread.sleep(10);
        }
        // A known timestamp makes any rewrite by the next run visible as a changed lastModified.
        profile.setLastModified(1000);
        new AppInitTask(app, 2).run();
        assertEquals(1000, profile.lastModified());
    }
}

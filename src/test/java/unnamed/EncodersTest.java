package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static unnamed.SystemUiOverlay.*;

import android.content.pm.*;
import java.util.*;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodersTest {
    @Test
    public void statusEncoder() {
        var f = MessageFormat.fields;
        int n = f.size();
        assertTrue(assertThrows(IllegalArgumentException.class,
                () -> StatusEncoder.INSTANCE.encode("x", null)).getMessage().endsWith(".String"));
        assertEquals(List.of(1, 2, 3, 4), f.subList(n, f.size()).stream().map(FieldTag::tag).toList());
    }

    @Test
    public void overlayNames() throws Exception {
        assertEquals(TOP_OVERLAYS, fromEncodedName("SystemUiOverlay.top"));
        assertEquals(BOTTOM_OVERLAYS, fromEncodedName("SystemUiOverlay.bottom"));
        for (String s : new String[] {"", null})
            assertEquals("No such SystemUiOverlay: " + s,
                    assertThrows(NoSuchFieldException.class, () -> fromEncodedName(s)).getMessage());
    }

    @Test
    public void locales() {
        var c = new android.content.res.Configuration();
        var l = android.os.LocaleList.forLanguageTags("fr,de");
        LocaleCompat.setLocales(c, new LocaleSet(l));
        assertEquals(l, LocaleCompat.getLocales(c));
    }

    @Test
    public void signatures() throws Exception {
        var pm = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager();
        var p = new PackageInfo();
        p.packageName = "a.b";
        p.signatures = new Signature[] {new Signature("01")};
        org.robolectric.Shadows.shadowOf(pm).installPackage(p);
        var s = new PackageSignatureFetcher(0);
        assertArrayEquals(p.signatures, s.getSignatures(pm, "a.b"));
        assertThrows(PackageManager.NameNotFoundException.class, () -> s.getSignatures(pm, "c.d"));
    }

    @Test
    public void backgroundNotices() throws Exception {
        var t = Thread.currentThread();
        var q = new LinkedBlockingQueue<String>();
        var cb = new BackgroundCallback();
        cb.listener = v -> q.add(Thread.currentThread() == t ? "x" : "" + v);
        cb.notifyRange(1, 3);
        cb.notifyItem(1);
        assertEquals(Set.of("3", "null"), Set.of(q.poll(5, SECONDS), q.poll(5, SECONDS)));
    }
}

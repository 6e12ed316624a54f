/*
 * Checks that StatusEncoder registers field tags 1 to 4 in MessageFormat.fields and rejects a
 * String with a message naming its type. It also checks that SystemUiOverlay is found only from
 * its encoded name and that BackgroundCallback notifies its listener off the calling thread.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncodersTest {
    @Test
    public void statusEncoderRegistersTagsOneToFourAndNamesWhatItCannotEncode() {
        // Taking the size first singles out the entries this encode adds, whatever earlier tests
        // registered.
        int before = MessageFormat.fields.size();
        assertTrue(assertThrows(IllegalArgumentException.class,
                () -> StatusEncoder.INSTANCE.encode("x", null)).getMessage().endsWith(".String"));
        List<FieldTag> added = MessageFormat.fields.subList(before, MessageFormat.fields.size());
        assertEquals(List.of(1, 2, 3, 4), added.stream().map(FieldTag::tag).toList());
    }

    @Test
    public void overlaysComeFromTheirEncodedNamesOnly() throws Exception {
        assertEquals(SystemUiOverlay.TOP_OVERLAYS, SystemUiOverlay.fromEncodedName("SystemUiOverlay.top"));
        // A null name fails with NoSuchFieldException whose message includes the null.
        assertEquals("No such SystemUiOverlay: null",
                assertThrows(NoSuchFieldException.class, () -> SystemUiOverlay.fromEncodedName(null)).getMessage());
    }

    @Test
    public void backgroundCallbackNotifiesOffTheCallersThread() throws Exception {
        Thread caller = Thread.currentThread();
        LinkedBlockingQueue<String> notified = new LinkedBlockingQueue<>();
        BackgroundCallback callback = new BackgroundCallback();
        // The listener records "caller" if it runs on the test thread, so only off-thread delivery
        // gives the expected values.
        callback.listener = value -> notified.add(Thread.currentThread() == caller ? "caller" : "" + value);
        callback.notifyRange(1, 3);
        callback.notifyItem(1);
        // The two calls deliver 3 and null in either order, each within a 5-second poll.
        assertEquals(Set.of("3", "null"), Set.of(notified.poll(5, SECONDS), notified.poll(5, SECONDS)));
    }
}

/*
 * Exercises the downloads channel against MediaStoreStandIn, registered under the MediaStore
 * authority before each test. Prepared rows stay pending while their descriptors are written and
 * closed, and become readable once published. Deleting removes the rows, and a batch that fails
 * partway leaves none behind. A pick is answered with at most max URIs, or null when another pick
 * waits or the picker is cancelled. Reveal starts the downloads view.
 */
package app.duder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import engine.Engine;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import system.MediaStoreStandIn;

public class DownloadsTest extends AppHarness {
    /** A media store that can't open its second row. */
    public static class FailingStore extends MediaStoreStandIn {
        @Override
        public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Matching the last path segment makes only the row with id 2 fail, so a two-name
            // batch opens its first file and then fails.
            if (uri.getLastPathSegment().equals("2")) {
                throw new FileNotFoundException();
            }
            return super.openFile(uri, mode);
        }
    }

    @Before
    public void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /**
     * Reads the is_pending flag of every row under the URI in cursor order; an empty list means no
     * rows are left.
     */
    private List<Integer> pending(Uri uri) {
        List<Integer> flags = new ArrayList<>();
        try (Cursor rows = app.getContentResolver().query(uri, new String[]{"is_pending"}, null, null, null)) {
            while (rows.moveToNext()) {
                flags.add(rows.getInt(0));
            }
        }
        return flags;
    }

    @Test
    public void preparedDownloadsStayPendingUntilPublished() throws Exception {
        Map<?, ?> prepared = (Map<?, ?>) call("downloads", "prepareDownloads", Map.of("names", List.of("a.txt", "b.txt")));
        List<?> descriptors = (List<?>) prepared.get("descriptors");
        List<?> entries = (List<?>) prepared.get("entries");
        assertEquals(2, descriptors.size());
        assertEquals(List.of(1, 1), pending(MediaStore.Downloads.EXTERNAL_CONTENT_URI));
        // Writes through the descriptor number the call answered, via /proc/self/fd, which works
        // only while that descriptor is open in this process.
        Files.write(Paths.get("/proc/self/fd/" + descriptors.get(0)), "hi".getBytes());
        call("downloads", "close", Map.of("descriptors", descriptors));
        // After close the descriptor no longer exists in this process, so its /proc path is gone.
        assertFalse(Files.exists(Paths.get("/proc/self/fd/" + descriptors.get(0))));
        call("downloads", "publishDownloads", Map.of("entries", entries));
        assertEquals(List.of(0, 0), pending(MediaStore.Downloads.EXTERNAL_CONTENT_URI));
        // The bytes written before close are readable through the published entry's URI.
        assertEquals("hi", new String(app.getContentResolver().openInputStream(Uri.parse((String) entries.get(0))).readAllBytes()));
        call("downloads", "deleteDownloads", Map.of("entries", entries));
        assertEquals(List.of(), pending(MediaStore.Downloads.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void failedBatchDropsItsRows() throws Exception {
        // Replaces the provider registered in @Before for the same authority, so this test sees
        // FailingStore.
        Robolectric.setupContentProvider(FailingStore.class, MediaStore.AUTHORITY);
        // The failing batch answers null, and the next check shows that the row already inserted
        // for a.txt was removed as well.
        assertNull(call("downloads", "prepareDownloads", Map.of("names", List.of("a.txt", "b.txt"))));
        assertEquals(List.of(), pending(MediaStore.Downloads.EXTERNAL_CONTENT_URI));
    }

    @Test
    public void pickAnswersAtMostMaxUrisOrNull() throws Exception {
        Engine.Reply pick = send("downloads", "pick", Map.of("max", 1));
        // While the first pick waits, a second pick is answered null at once and does not replace
        // it.
        assertNull(call("downloads", "pick", null));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10, request.requestCode);
        // The result carries two URIs but max was 1, so only the first is answered.
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://files/1"));
        clip.addItem(new ClipData.Item(Uri.parse("content://files/2")));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, picked);
        assertEquals(List.of("content://files/1"), pick.value);
        // A cancelled picker answers the waiting call with null instead of leaving it open.
        Engine.Reply cancelled = send("downloads", "pick", null);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.answered);
        assertNull(cancelled.value);
    }

    @Test
    public void revealOpensDownloads() throws Exception {
        call("downloads", "reveal", null);
        // Reveal starts an activity for the VIEW_DOWNLOADS action.
        assertEquals("android.intent.action.VIEW_DOWNLOADS", started().getAction());
    }
}

/*
 * Checks the notifications posted through the handling, session, messages and texts channels: ids,
 * titles, texts, channel, tap target, and that the clear calls remove them. It also checks that
 * every channel answers an unknown method as not implemented.
 */
package app.duder;

import static android.app.Notification.EXTRA_BIG_TEXT;
import static android.app.Notification.EXTRA_TEXT;
import static android.app.Notification.EXTRA_TITLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import org.junit.Test;
import unnamed.NotificationTexts;

public class NoticesTest extends AppHarness {
    @Test
    public void requestNoticeTapsBackAndIsCleared() throws Exception {
        call("handling", "showRequest", "Tablet");
        Notification notice = notice(3);
        assertEquals("Someone wants to join this device", text(notice, EXTRA_TITLE));
        assertEquals("Tablet wants to join. Tap to approve or decline", text(notice, EXTRA_TEXT));
        assertEquals("channelRequests", notice.getChannelId());
        // The notice's content intent is a PendingIntent whose saved intent, read through the
        // shadow, targets MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        call("handling", "clearRequest", null);
        // After clearRequest no notification with id 3 is posted any more.
        assertNull(notice(3));
    }

    @Test
    public void fileOfferFillsMissingArguments() throws Exception {
        // With no name or count in the map, the name is empty and the count 0, which gives the
        // text checked below.
        call("handling", "showFileOffer", new HashMap<>());
        assertEquals(" wants to send files (0). Tap to accept or decline", text(notice(5), EXTRA_TEXT));
    }

    @Test
    public void sessionNoticeIsPostedAndCleared() throws Exception {
        call("session", "notify", "Peer left");
        assertEquals("DuDer", text(notice(7), EXTRA_TITLE));
        assertEquals("Peer left", text(notice(7), EXTRA_TEXT));
        call("session", "clearNotice", null);
        assertNull(notice(7));
    }

    @Test
    public void messageHasDefaultTitleAndBigText() throws Exception {
        call("messages", "show", Map.of("text", "Hi"));
        assertEquals("DuDer", text(notice(8), EXTRA_TITLE));
        // A message without a title gets the default title, and its text is shown as big text.
        assertEquals("Hi", text(notice(8), EXTRA_BIG_TEXT));
    }

    @Test
    public void storedTextsWinAndNonStringsAreSkipped() throws Exception {
        // The stored request text replaces the default and its {name} placeholder takes the
        // argument; requestTitle is a number, so it is skipped and the default title stays.
        call("texts", "set", Map.of("requestText", "{name} asks to join", "requestTitle", 5));
        call("handling", "showRequest", "Tablet");
        assertEquals("Tablet asks to join", text(notice(3), EXTRA_TEXT));
        assertEquals("Someone wants to join this device", text(notice(3), EXTRA_TITLE));
    }

    @Test
    public void unknownMethodsAndTexts() throws Exception {
        for (String channel : new String[]{"handling", "session", "messages", "permissions", "install", "bridge",
                "account", "downloads", "initial", "texts"}) {
            assertTrue(channel, send(channel, "unknown", null).notImplemented);
        }
        // NotificationTexts.text throws NoSuchElementException for a key that has no text.
        assertThrows(NoSuchElementException.class, () -> NotificationTexts.text(app, "unknown"));
    }
}

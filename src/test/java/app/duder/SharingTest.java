/*
 * Calls the sharing paths on the "handling" and "session" channels through AppHarness and checks
 * the chooser intents, the content URI given for a QR image, the capture-permission round trip,
 * and which services start and stop. The last test builds CaptureService directly to check its
 * foreground notice and that the notice is removed on destroy.
 */
package app.duder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.net.Uri;
import engine.Engine;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;

public class SharingTest extends AppHarness {
    @Test
    public void sendLinkOpensTextChooser() throws Exception {
        // sendLink wraps a text/plain share of the link in a chooser with a fixed title; the inner
        // intent is read from the chooser's EXTRA_INTENT.
        call("handling", "sendLink", "https://example.org/j/42");
        Intent chooser = started();
        assertEquals("Send the DuDer link", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("https://example.org/j/42", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sendImageSharesReadableQrUri() throws Exception {
        byte[] png = {1, 2, 3};
        call("handling", "sendImage", Map.of("png", png));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://app.duder.files/qr/duder-qr.png", uri.toString());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertArrayEquals(png, app.getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void captureAnswerStartsCaptureOnlyWhenAllowed() throws Exception {
        // startCapture leaves the Reply unanswered until the activity result for request code 1
        // comes back.
        Engine.Reply allowed = send("handling", "startCapture", null);
        assertFalse(allowed.answered);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);
        // RESULT_OK answers true and starts CaptureService.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        assertEquals(true, allowed.value);
        assertEquals(CaptureService.class.getName(), startedService());
        Engine.Reply refused = send("handling", "startCapture", null);
        // RESULT_CANCELED with no data answers false and starts no service.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(false, refused.value);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void waitingSessionAndStopStartAndStopServices() throws Exception {
        // startWaiting starts ShareWaitService; opening and closing a session start and then stop
        // ViewSessionService.
        call("handling", "startWaiting", null);
        assertEquals(ShareWaitService.class.getName(), startedService());
        call("session", "open", null);
        assertEquals(ViewSessionService.class.getName(), startedService());
        call("session", "close", null);
        assertEquals(ViewSessionService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        call("handling", "showRequest", "Tablet");
        // stop must stop ShareWaitService before CaptureService, and afterwards notice 3 must be
        // absent even though showRequest ran just before.
        call("handling", "stop", null);
        assertEquals(ShareWaitService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(CaptureService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(notice(3));
    }

    @Test
    public void serviceShowsItsOngoingNoticeUntilStopped() {
        // create followed by startCommand with flags 0 and start id 1 puts the service in the
        // foreground with its ongoing notice.
        ServiceController<CaptureService> controller = Robolectric.buildService(CaptureService.class).create().startCommand(0, 1);
        Notification notice = shadowOf(controller.get()).getLastForegroundNotification();
        assertEquals("Sharing the screen. Tap to go back and stop", text(notice, Notification.EXTRA_TEXT));
        // Tapping the notice opens MainActivity, read from the saved intent of its content
        // PendingIntent.
        assertEquals(MainActivity.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
        // Destroying the service has to take it out of the foreground.
        controller.destroy();
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
    }
}

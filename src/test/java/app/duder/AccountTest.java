/*
 * Drives the account and initial channels through the harness. The secret is stored, read and
 * deleted; an openBrowser call stays open until the activity gets a new intent; and the link that
 * launched the activity is handed out once.
 */
package app.duder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import engine.Engine;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppHarness {
    @Test
    public void secretIsWrittenReadAndDeleted() throws Exception {
        assertEquals(true, call("account", "secretWrite", Map.of("secret", "abc")));
        assertEquals("abc", call("account", "secretRead", null));
        call("account", "secretDelete", null);
        assertNull(call("account", "secretRead", null));
        // A write without a secret argument answers false instead of failing.
        assertEquals(false, call("account", "secretWrite", Map.of()));
    }

    @Test
    public void browserReturnAnswersTheWaitingResult() throws Exception {
        Engine.Reply first = send("account", "openBrowser", Map.of("url", "https://example.org/login"));
        Intent page = started();
        assertEquals(Uri.parse("https://example.org/login"), page.getData());
        // The browser page is opened with a headers bundle whose Accept-Language value is not
        // empty.
        assertFalse(page.getBundleExtra("com.android.browser.headers").getString("Accept-Language").isEmpty());
        // A second openBrowser while one waits answers the first with null and takes over the wait
        // itself.
        Engine.Reply second = send("account", "openBrowser", Map.of("url", "https://example.org/login"));
        assertTrue(first.answered);
        assertNull(first.value);
        // A VIEW intent delivered to the running activity answers the waiting call with the
        // intent's full data string.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("app.duder://done?code=1")));
        assertEquals("app.duder://done?code=1", second.value);
    }

    @Test
    public void openingLinkIsHandedOutOnce() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("app.duder://join/42"))).setup().get();
        assertEquals("app.duder://join/42", call("initial", "initial", null));
        // The launch link is consumed by the first read, so a second read gets null.
        assertNull(call("initial", "initial", null));
    }
}

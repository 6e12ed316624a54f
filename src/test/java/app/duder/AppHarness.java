/*
 * Base of the Robolectric tests: before each test it builds and sets up MainActivity. Calls go to
 * the activity's engine on "app.duder/" plus the channel, then the main looper is idled so answers
 * posted there have arrived before any assertion. The remaining helpers read posted notifications
 * and the activities and services the app started, from Robolectric's shadows.
 */
package app.duder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import engine.Engine;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app and talks to it through the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected Engine.Reply send(String channel, String method, Object arguments) throws Exception {
        Engine.Reply reply = activity.engine.send("app.duder/" + channel, method, arguments);
        // Runs work posted to the main looper, such as answers sent back on the UI thread, before
        // the reply is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** Sends the call and returns its answer, which must have come. */
    protected Object call(String channel, String method, Object arguments) throws Exception {
        Engine.Reply reply = send(channel, method, arguments);
        // Fails the test when no answer came or the channel did not implement the method.
        assertTrue(reply.answered && !reply.notImplemented);
        return reply.value;
    }

    protected Notification notice(int id) {
        // Gives null when no notification with that id is posted, which the tests use to check
        // that a notice was cleared.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    protected static String text(Notification notice, String key) {
        // String.valueOf turns a missing extra into the text "null" instead of throwing.
        return String.valueOf(notice.extras.getCharSequence(key));
    }

    protected Intent started() {
        // Each call takes the next recorded start, so repeated calls step through the started
        // activities in order.
        return shadowOf(app).getNextStartedActivity();
    }

    protected String startedService() {
        return shadowOf(app).getNextStartedService().getComponent().getClassName();
    }
}

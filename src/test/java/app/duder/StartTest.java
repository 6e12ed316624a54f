package app.duder;

import static org.junit.Assert.assertTrue;

import engine.Engine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startRegistersChannelsOnTheEngine() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Engine.Reply reply = activity.engine.send("app.duder/handling", "clearRequest", null);
        assertTrue(reply.answered && !reply.notImplemented);
    }
}

/*
 * Checks that once the app has started, the "handling" channel answers clearRequest with null,
 * which requires the channels to be registered on the engine.
 */
package app.duder;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StartTest extends AppHarness {
    @Test
    public void startRegistersChannelsOnTheEngine() throws Exception {
        assertNull(call("handling", "clearRequest", null));
    }
}

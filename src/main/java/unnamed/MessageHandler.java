package unnamed;

import java.io.IOException;

/** Serves the method calls of one channel. */
public interface MessageHandler {
    void onMethodCall(MethodCall call, MethodResult result) throws IOException;
}

package engine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.MessageHandler;
import unnamed.MethodCall;
import unnamed.MethodResult;

/**
 * Stand-in for the UI engine that hosts the app's screens and calls its Java side through named
 * method channels. It holds the handlers by channel name, delivers a call with its arguments and
 * hands back the reply.
 */
public final class Engine {
    private final Map<String, MessageHandler> handlers = new HashMap<>();

    public void register(String channel, MessageHandler handler) {
        handlers.put(channel, handler);
    }

    /** Delivers the call; a channel with no handler answers not implemented. */
    public Reply send(String channel, String method, Object arguments) throws IOException {
        Reply reply = new Reply();
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), reply);
        }
        return reply;
    }

    /** The reply as the engine receives it: waiting until the handler answers. */
    public static final class Reply implements MethodResult {
        public boolean answered;
        public boolean notImplemented;
        public Object value;

        @Override
        public void success(Object value) {
            this.answered = true;
            this.value = value;
        }

        @Override
        public void notImplemented() {
            this.answered = true;
            this.notImplemented = true;
        }

        @Override
        public String toString() {
            return !answered ? "(waiting)" : notImplemented ? "not implemented" : String.valueOf(value);
        }
    }
}

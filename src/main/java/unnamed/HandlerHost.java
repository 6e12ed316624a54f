package unnamed;

import android.os.Handler;

/** Owns the handler that its callbacks are queued on. */
public final class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }
}

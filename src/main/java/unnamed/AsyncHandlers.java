package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class AsyncHandlers {
    /** A handler whose messages are not held back by the looper's sync barriers (API 28). */
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}

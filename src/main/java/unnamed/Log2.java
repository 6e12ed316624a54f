package unnamed;

import android.util.Log;

public abstract class Log2 {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}

/*
 * Wraps the platform log with one fixed tag; errorWithValue appends the value's string form to the
 * message.
 */
package unnamed;

import android.util.Log;

/** The app's log, under the tag "DuDer". */
public abstract class Logger {
    private static final String TAG = "DuDer";

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void errorWithValue(String message, Object value) {
        Log.e(TAG, message + value);
    }
}

package unnamed;

import android.util.Log;

public abstract class CameraLog {
    public static boolean isErrorEnabled() {
        return Log.isLoggable("CXCP", Log.ERROR);
    }
}

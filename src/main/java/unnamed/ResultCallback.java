package unnamed;

import android.app.Activity;

/** Answers a waiting result with a value that may arrive on any thread; kind 4 answers on the activity's UI thread. */
public final class ResultCallback {
    public final int kind;
    public final Activity activity;
    public final MethodResult result;

    public ResultCallback(int kind, Activity activity, MethodResult result) {
        this.kind = kind;
        this.activity = activity;
        this.result = result;
    }

    public void accept(Object value) {
        activity.runOnUiThread(() -> result.success(value));
    }
}

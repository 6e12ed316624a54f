package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the account secret in the app's private preferences ("duder_account", key "tokens"), and the
 * openBrowser result that waits for the browser's return.
 */
public final class SecretDataPersistence {
    public final Activity activity;
    public MethodResult pendingResult;

    public SecretDataPersistence(Activity activity) {
        this.activity = activity;
    }

    public void write(String secret) {
        activity.getSharedPreferences("duder_account", Context.MODE_PRIVATE).edit().putString("tokens", secret).apply();
    }

    public String read() {
        return activity.getSharedPreferences("duder_account", Context.MODE_PRIVATE).getString("tokens", null);
    }
}

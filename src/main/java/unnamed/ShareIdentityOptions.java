package unnamed;

import android.app.ActivityOptions;

public abstract class ShareIdentityOptions {
    /** Whether the started app may learn who started it (API 34). */
    public static void setShareIdentity(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}

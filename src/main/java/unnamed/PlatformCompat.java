/*
 * Picks between the channel-aware and the older forms of notification builders and service starts,
 * depending on whether the device runs API 26 or later. The three builder methods differ only in
 * the channel id they pass, taken from Notifications.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Calls whose form depends on the Android version. */
public abstract class PlatformCompat {
    public static Notification.Builder requestBuilder(Context context) {
        return builder(context, Notifications.REQUESTS);
    }

    public static Notification.Builder sessionBuilder(Context context) {
        return builder(context, Notifications.SHARING);
    }

    public static Notification.Builder messageBuilder(Context context) {
        return builder(context, Notifications.ENTRIES);
    }

    private static Notification.Builder builder(Context context, String channel) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channel) : new Notification.Builder(context);
    }

    /**
     * From API 26 a start from the background must go through startForegroundService, and the
     * service then has to call startForeground soon after.
     */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}

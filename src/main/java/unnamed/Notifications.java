/*
 * Creates the app's notification channels and builds the pending intent that notices open.
 * ensureChannels registers five channel ids, each titled by the NotificationTexts entry of the
 * same key. Channels exist only from API 26, so below that ensureChannels returns at once.
 * PlatformCompat's builders pass these ids, so ensureChannels has to have run for notices on those
 * channels to show.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.duder.MainActivity;

/** The app's notification channels and the parts every notice shares. */
public abstract class Notifications {
    /** Channel ids; each channel is named by the text of the same key. */
    public static final String SHARING = "channelSharing";
    public static final String REQUESTS = "channelRequests";
    public static final String ENTRIES = "channelEntries";
    /**
     * Channels are created in this order, and only REQUESTS gets high importance.
     */
    private static final String[] CHANNELS = {SHARING, REQUESTS, "channelEnded", "channelAway", ENTRIES};

    public static void ensureChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        for (String id : CHANNELS) {
            // High importance lets request notices appear as heads-up alerts, while every other
            // channel uses default importance.
            int importance = id.equals(REQUESTS)
                    ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT;
            // Creating an id that already exists updates its name but keeps the importance it was
            // first given.
            manager(context).createNotificationChannel(
                    new NotificationChannel(id, NotificationTexts.text(context, id), importance));
        }
    }

    /** Opens MainActivity, bringing the running one to the front. */
    public static PendingIntent launchIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with UPDATE_CURRENT means every call yields the same pending intent, with
        // its contents refreshed; FLAG_IMMUTABLE keeps receivers from altering it.
        return PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static NotificationManager manager(Context context) {
        return context.getSystemService(NotificationManager.class);
    }
}

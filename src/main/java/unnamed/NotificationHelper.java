/*
 * Keeps the NotificationManager that the constructor fetches once from the activity's system
 * services. The static block builds a HashSet and does not keep it.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager manager;

    static {
        new HashSet<>();
    }

    public NotificationHelper(Activity context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

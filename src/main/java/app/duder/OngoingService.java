package app.duder;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.NotificationTexts;
import unnamed.Notifications;
import unnamed.PlatformCompat;

/** A foreground service that shows its ongoing notice while it runs and leaves the foreground when stopped. */
public abstract class OngoingService extends Service {
    private final int id;
    private final String textKey;

    protected OngoingService(int id, String textKey) {
        this.id = id;
        this.textKey = textKey;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notifications.ensureChannels(this);
        Notification notification = PlatformCompat.sessionBuilder(this)
                .setContentTitle("DuDer")
                .setContentText(NotificationTexts.text(this, textKey))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(Notifications.launchIntent(this))
                .setOngoing(true)
                .build();
        startForeground(id, notification);
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

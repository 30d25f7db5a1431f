// Stand-in for AndroidX WorkManager SystemForegroundService: the service that shows a foreground worker's notification.
package androidx.work.impl.foreground;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class SystemForegroundService extends Service {
    /** The notification manager the service posts and cancels notifications with. */
    public NotificationManager t;

    @Override
    public void onCreate() {
        super.onCreate();
        t = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

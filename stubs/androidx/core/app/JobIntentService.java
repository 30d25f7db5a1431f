// Stand-in for AndroidX JobIntentService: queued work run one item at a time on a background thread.
package androidx.core.app;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class JobIntentService extends Service {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private boolean stopped;

    public JobIntentService() {
    }

    public static void enqueueWork(Context context, Class<?> cls, int jobId, Intent work) {
        enqueueWork(context, new ComponentName(context, cls), jobId, work);
    }

    public static void enqueueWork(Context context, ComponentName component, int jobId, Intent work) {
        Intent intent = new Intent(work).setComponent(component);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        EXECUTOR.execute(() -> {
            if (!stopped && intent != null) {
                onHandleWork(intent);
            }
            stopSelf(startId);
        });
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopped = true;
        onStopCurrentWork();
        super.onDestroy();
    }

    protected abstract void onHandleWork(Intent intent);

    public boolean onStopCurrentWork() {
        return true;
    }

    public boolean isStopped() {
        return stopped;
    }
}

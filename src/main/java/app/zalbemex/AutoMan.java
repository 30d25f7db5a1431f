package app.zalbemex;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;

/** The auto restart: sends the auto care reboot request at once. */
public final class AutoMan {
    public static final String AUTO_RESTART_WORK_NAME = "key_auto_restart";
    private static AutoMan sInstance;
    public final Context context;

    private AutoMan(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AutoMan getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AutoMan(context);
        }
        return sInstance;
    }

    public void performAutoRestart() {
        RestartWorker.enqueueReboot(context, AUTO_RESTART_WORK_NAME, 0L, ExistingWorkPolicy.KEEP);
    }
}

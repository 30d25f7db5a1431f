package com.samsung.android.sm.ui.notification;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import com.samsung.android.sm.ui.dialog.StorageLowDialogActivity;
import com.samsung.android.util.SemLog;

/**
 * Handle STORAGE FULL and NOT FULL actions
 * <p>
 * On storage full, a storage low dialog is shown after a delay; on storage
 * not full, any pending dialog trigger is removed.
 */
public class StorageLowHandleService extends IntentService {

    private static final String TAG = "DMT-" + StorageLowHandleService.class.getSimpleName();

    private static Handler handler;

    public StorageLowHandleService() {
        super("StorageLowHandleService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created once in onCreate on the main thread and shared by later instances, so posted
        // runnables run on the main looper after onHandleIntent returns.
        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_NOT_STICKY;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent or action is ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }

        try {
            switch (intent.getAction()) {
                case "com.samsung.android.sm.ACTION_HANDLE_STORAGE_FULL":
                    SemLog.secD(TAG, "as storage full is received, wait and trigger dialog");
                    // The dialog is delayed 5000 ms. A not-full action handled before then can
                    // cancel it, and repeated full actions queue one runnable each.
                    handler.postDelayed(this::showStorageLowDialog, 5000);
                    break;
                case "com.samsung.android.sm.ACTION_HANDLE_STORAGE_NOT_FULL":
                    SemLog.secD(TAG, "as storage not full is received, remove all messages");
                    // A null token removes every callback and message queued on this handler,
                    // including all pending dialog runnables.
                    handler.removeCallbacksAndMessages(null);
                    break;
            }
        } catch (Exception e) {
            SemLog.secE(TAG, "Unable to handle full actions");
            e.printStackTrace();
        }
    }

    /*package*/ final void showStorageLowDialog() {
        SemLog.secD(TAG, "Trigger storage low dialog");
        // A failure to start the dialog is logged, not rethrown.
        try {
            Intent intent = new Intent();
            intent.setClass(this, StorageLowDialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            SemLog.secE(TAG, "Unable to start dialog activity");
            e.printStackTrace();
        }
    }
}

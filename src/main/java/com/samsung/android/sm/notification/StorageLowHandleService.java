/*
 * Waits before showing the storage-low dialog and lets a later all-clear cancel it. A full-storage
 * action posts a task on a static main-thread Handler, 5000 ms ahead, and a not-full action clears
 * every pending task on that Handler. showStorageLowDialog starts StorageLowDialogActivity in a
 * new task that is kept out of recents. Because the Handler is static, a not-full intent handled
 * by a later service instance still cancels a task posted by an earlier one.
 */
package com.samsung.android.sm.notification;

import android.app.IntentService;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;

import com.samsung.android.sm.dialog.StorageLowDialogActivity;
import com.samsung.android.util.SemLog;

public class StorageLowHandleService extends IntentService {

    /**
     * Created once in onCreate, which runs on the main thread, so posted tasks run there and
     * outlive the IntentService worker thread that posts them.
     */
    private static Handler handler;

    public StorageLowHandleService() {
        super("StorageLowHandleService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String str = "com.samsung.android.sm.ACTION_HANDLE_STORAGE_FULL";
        if (intent != null && intent.getAction() != null) {
            try {
                String action = intent.getAction();
                int c = -1;
                int hashCode = action.hashCode();
                // The hash test only narrows the choice; a branch is taken only when equals also
                // matches, and any other action leaves c at -1 and does nothing.
                if (hashCode != -1173481643) {
                    if (hashCode == 1548748385 && action.equals("com.samsung.android.sm.ACTION_HANDLE_STORAGE_NOT_FULL")) {
                        c = 1;
                    }
                } else if (action.equals(str)) {
                    c = 0;
                }
                if (c == 0) {
                    SemLog.d("DMT-StorageLowHandleService", "as storage full is received, wait and trigger dialog");
                    // Example: full arriving at 0 ms and not-full at 3000 ms clears the task
                    // before it runs, so no dialog appears.
                    handler.postDelayed(new StorageLowDialogRunnable(this), 5000);
                } else if (c == 1) {
                    SemLog.d("DMT-StorageLowHandleService", "as storage not full is received, remove all messages");
                    // A null token removes every pending callback and message on the shared
                    // Handler, not just those from this instance.
                    handler.removeCallbacksAndMessages(null);
                }
            } catch (Exception e) {
                SemLog.e("DMT-StorageLowHandleService", "Unable to handle full actions : " + e.getMessage());
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i2) {
        super.onStartCommand(intent, i, i2);
        // The superclass queues the intent; the fixed return keeps the system from restarting the
        // service after it is killed.
        return Service.START_NOT_STICKY;
    }

    /** Shows the storage-low dialog of this service; the task that a handler posts calls it. */
    public static void showLowStorageDialog(StorageLowHandleService service) {
        service.showStorageLowDialog();
    }

    final void showStorageLowDialog() {
        SemLog.d("DMT-StorageLowHandleService", "Trigger storage low dialog");
        try {
            Intent intent = new Intent();
            intent.setClass(this, StorageLowDialogActivity.class);
            // A service has no activity task of its own, so the new-task flag is needed to start
            // an activity from it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
        } catch (Exception e) {
            SemLog.e("DMT-StorageLowHandleService", "Unable to start dialog activity : " + e.getMessage());
        }
    }
}

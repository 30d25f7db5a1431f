/*
 * Reacts to fold changes for the sub display service by first storing the new state on the
 * service. When the device is folded and the service's tx event is anything other than NONE or
 * ERROR_NO_DEVICE, it refreshes the view with that event. In every other case it checks for screen
 * pinning and, if the screen is pinned, asks the app's own notification-cancel service to act,
 * with cancel_all set to 2.
 */
package app.dalrerio;

import android.app.ActivityManager;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.priridex.service.PririDexSubDisplayService;
import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

import priridex.PririDexEvent;

public final class PririDexFoldListener implements SemWindowManager.FoldStateListener {
    public final PririDexSubDisplayService service;

    public PririDexFoldListener(PririDexSubDisplayService pririDexSubDisplayService) {
        this.service = pririDexSubDisplayService;
    }

    @Override // com.samsung.android.view.SemWindowManager.FoldStateListener
    public final void onFoldStateChanged(boolean z) {
        PririDexSubDisplayService psds = this.service;
        // The state is stored first because the check below reads it back from the service rather
        // than from z.
        psds.mIsFolded = z;
        Log.i("PririDexSubDisplayService", "onFoldStateChanged isFolded = " + z + ", mTxEvent : " + psds.mTxEvent);
        PririDexSubDisplayService pririDexSubDisplayService = this.service;
        if (pririDexSubDisplayService.mIsFolded) {
            PririDexEvent wirelessTxStatus = pririDexSubDisplayService.mTxEvent;
            // NONE and ERROR_NO_DEVICE fall through to the pinning check, so folding with
            // ERROR_NO_DEVICE never updates the view. Any other folded event returns early and
            // skips that check.
            if (PririDexEvent.NONE != wirelessTxStatus && PririDexEvent.ERROR_NO_DEVICE != wirelessTxStatus) {
                pririDexSubDisplayService.updateView2(wirelessTxStatus);
                return;
            }
        }
        ActivityManager activityManager = (ActivityManager) pririDexSubDisplayService.getService().getSystemService("activity");
        // Lock task state 2 is ActivityManager.LOCK_TASK_MODE_PINNED, meaning screen pinning. A
        // null activity service skips the check entirely.
        if (activityManager != null && activityManager.getLockTaskModeState() == 2) {
            Log.i("PririDexUtils", "isInLockTaskMode(pin window) is true");
            Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_NOTIFICATION_CANCEL");
            intent.putExtra("cancel_all", 2);
            intent.setPackage(this.service.getService().getPackageName());
            this.service.getService().startService(intent);
        }
    }

    @Override // com.samsung.android.view.SemWindowManager.FoldStateListener
    public final void onTableModeChanged(boolean z) {
        SemLog.i("PririDexSubDisplayService", "onTableModeChanged isTableMode = " + z);
    }
}

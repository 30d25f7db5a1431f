/*
 * Forwards lock screen failure broadcasts to LockScreenFailManager, but only when
 * SupportUtils.isVersionAtLeast180000() holds; otherwise it logs and returns.
 */
package com.samsung.android.sm.external.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.util.SemLog
import app.dashboard3.LockScreenFailManager
import app.backup.SupportUtils

class LockScreenFailReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (!SupportUtils.isVersionAtLeast180000()) {
            SemLog.i(TAG, "Under One UI 9.0, skip LockScreenFailReceiver")
            return
        }
        val action = intent.action
        SemLog.i(TAG, "onReceive: $action")
        // Other actions are logged and ignored.
        if (action == "com.samsung.android.sm.ACTION_LOCKSCREEN_FAIL_EVENT") {
            // A missing lockscreen_fail_type extra is passed as 0.
            LockScreenFailManager.updateLockScreenFailStatus(context,
                intent.getIntExtra("lockscreen_fail_type", 0))
        }
    }

    companion object {
        private const val TAG = "LockScreenFailReceiver"
    }
}

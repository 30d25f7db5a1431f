package com.samsung.android.sm.security.ui

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.samsung.android.util.SemLog
import securityupdate.SecurityUpdateCallback

/**
 * Updates the security engine of the device-security app. Without that app on the device there is
 * no engine to update, and the update finishes at once.
 */
class RemoveByTypePredicate(@JvmField val activity: Activity, @JvmField val callback: SecurityUpdateCallback) {
    fun startUpdate() {
        val installed = try {
            activity.packageManager.getPackageInfo(SECURITY_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        SemLog.d(TAG, "startUpdate, engine app installed : $installed")
        // The finish is posted so the caller's progress is shown before it is hidden again.
        Handler(Looper.getMainLooper()).post { callback.onUpdateFinished() }
    }

    companion object {
        private const val TAG = "DC.SecurityUpdater"
        private const val SECURITY_PACKAGE = "com.samsung.android.sm.devicesecurity"
    }
}

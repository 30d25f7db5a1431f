/*
 * Runs as a foreground service that shows an ongoing "uninstalling" notification with an
 * indeterminate bar from the moment it is created, and hands clients a ServiceBinder through
 * onBind. onCreate builds the PackageUninstaller and the notification before calling
 * startForeground, and onDestroy releases that uninstaller, so the lateinit field is set before it
 * is used. Started commands do no work and return START_NOT_STICKY, so the system does not
 * recreate the service after killing it.
 */
package com.samsung.android.sm.score.service

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import com.samsung.android.lool.R
import notification.NotificationBuilder
import app.battery2.PolicyInChinaActionHandler
import app.uninstall.ServiceBinder
import app.util.PackageUninstaller

class StorageFileNodeUninstallService : Service() {

    lateinit var mPackageUninstaller: PackageUninstaller
    var notificationHelper: PolicyInChinaActionHandler? = null
    val binder = ServiceBinder(this)
    val pendingPackages = linkedSetOf<String>()

    override fun onBind(intent: Intent?): IBinder? {
        Log.d(TAG, "onBind")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        mPackageUninstaller = PackageUninstaller(applicationContext, 1)
        val text = applicationContext.resources.getString(R.string.uninstalling)
        val builder = NotificationBuilder(applicationContext, "STORAGE")
        builder.setSmallIcon(R.drawable.stat_notify_device_care)
        builder.setTitle(text)
        val compatBuilder = builder.compatBuilder
        // A max and progress of zero with indeterminate set to true shows a moving bar instead of
        // a percentage.
        compatBuilder?.setProgress(0, 0, true)
        builder.setOngoing(true)
        compatBuilder?.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        // compatBuilder is forced non-null here, so a builder without a compat builder throws
        // before the service reaches the foreground.
        startForeground(
            6001,
            compatBuilder!!.build(),
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
        )
        Log.d(TAG, "onCreate")
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        // The uninstaller is released before the parent's teardown runs.
        mPackageUninstaller.release()
        notificationHelper = null
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        return START_NOT_STICKY
    }

    companion object {
        private const val TAG = "DC.StorageFileNodeUninstallService"
        const val STATE_IDLE = 0
    }
}

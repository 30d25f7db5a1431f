package app.monitor

import android.content.Context
import android.util.Log
import app.malware.BridgeEventHandler
import app.malware.SecurityNotifications
import app.notification.NotificationHelper
import com.samsung.android.sm.security.model.trigger.SecurityBridgeServiceInFg
import malware.ScanCallback

/**
 * The security scan screen closed or the scanning service ended: the ongoing scan notification
 * goes, the bridge service leaves the foreground and lets go of the scanning service.
 */
class ScanCloseHandler(context: Context, val binder: ScanCallback?) : BridgeEventHandler {
    val context: Context = context.applicationContext

    override fun handle() {
        Log.i("SB_ScanClose", "handle")
        val service = binder as SecurityBridgeServiceInFg?
        service?.stopForeground(true)
        NotificationHelper.cancelNotification(context, SecurityNotifications.SCAN_PROGRESS)
        service?.unbindConnection()
    }
}

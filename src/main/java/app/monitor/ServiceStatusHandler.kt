package app.monitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.devicesecurity.SecurityUris
import threats.ThreatCounter

/**
 * The security service's status changed. When a background scan completed with threats, the
 * scan result with threats goes to the security bridge, as a scan of the user's would.
 */
class ServiceStatusHandler(val kind: Int, val flag: Boolean) : app.malware.BridgeEventHandler {
    @JvmField
    var context: Context? = null
    @JvmField
    var intent: Intent? = null

    override fun handle() {
        val context = context ?: return
        val intent = intent ?: return
        val serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME")
        val serviceStatus = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS")
        Log.i("SB_ServiceStatus", "name : $serviceName, status : $serviceStatus")
        if ("background_scan" != serviceName || "completed" != serviceStatus) return
        var threats = 0
        for (type in intArrayOf(1, 0)) {
            val counter = ThreatCounter(type)
            counter.context = context.applicationContext
            threats += counter.count()
        }
        if (threats == 0) {
            Log.i("SB_ServiceStatus", "No threats detected.")
            return
        }
        val action = "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT"
        val bundle = Bundle()
        bundle.putParcelable("fwdedIntent", Intent(action))
        context.contentResolver.call(SecurityUris.bridgeUri, action, null, bundle)
    }
}

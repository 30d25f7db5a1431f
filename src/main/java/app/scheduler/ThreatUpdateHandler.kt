package app.scheduler

import android.content.Context
import android.content.Intent
import anomaly.display.BackgroundTask
import app.malware.BridgeEventHandler

/**
 * A scan found threats, threat packages were added or removed, or the security widget is due: the
 * threat notification is brought up to date from the threat and detection tables.
 */
class ThreatUpdateHandler(context: Context, val intent: Intent) : BridgeEventHandler {
    val context: Context = context.applicationContext

    override fun handle() {
        BackgroundTask(context, intent).checkMalwareDatabase()
    }
}

/*
 * Sends a misc_event value on the battery event broadcast and, 100 ms later, sends the same action
 * again with no extras. The mode value picks the event value, and any value other than 0 or 1
 * takes the last one. run suspends, so it must be called from a coroutine.
 */
package app.testmenu

import com.samsung.android.sm.dev.TestPowerUIAlertListDialog
import kotlinx.coroutines.delay
import app.glance2.GlanceHelper

/** Sends a battery misc event broadcast, then clears it again; [mode] selects the event value. */
class MiscEventSimulator(
    val dialog: TestPowerUIAlertListDialog,
    val mode: Int
) {
    suspend fun run() {
        val host = dialog.host
        val action = "com.samsung.server.BatteryService.action.SEC_BATTERY_EVENT"
        // Mode 0 sends 0x2000, mode 1 sends 0x21, and any other mode sends 0x100.
        when (mode) {
            0 -> {
                GlanceHelper.sendBroadcastWithExtras(host, action, linkedMapOf("misc_event" to 0x2000))
                delay(100L)
                // The broadcast with no extras follows every event value, so each mode sends
                // exactly two broadcasts.
                GlanceHelper.sendBroadcastWithExtras(host, action, linkedMapOf())
            }
            1 -> {
                GlanceHelper.sendBroadcastWithExtras(host, action, linkedMapOf("misc_event" to 0x21))
                delay(100L)
                GlanceHelper.sendBroadcastWithExtras(host, action, linkedMapOf())
            }
            else -> {
                GlanceHelper.sendBroadcastWithExtras(host, action, linkedMapOf("misc_event" to 0x100))
                delay(100L)
                GlanceHelper.sendBroadcastWithExtras(host, action, linkedMapOf())
            }
        }
    }
}

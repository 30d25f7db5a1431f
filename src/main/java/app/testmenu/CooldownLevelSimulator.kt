/*
 * Simulates battery overheat scenarios for the dialog's host: each scenario first sends the given
 * battery extras, then follows with cooldown level broadcasts or a reset to default battery
 * values, with timed pauses between them. The mode value picks one of three sequences, and any
 * value other than 0 or 1 takes the last one. run suspends on delay, so it must be called from a
 * coroutine and takes up to about ten seconds to finish.
 */
package app.testmenu

import com.samsung.android.sm.dev.TestPowerUIAlertListDialog
import java.util.LinkedHashMap
import kotlinx.coroutines.delay
import app.glance2.GlanceHelper

/** Pushes simulated battery states and cooldown levels to the dialog's host; [mode] selects the scenario. */
class CooldownLevelSimulator(
    val dialog: TestPowerUIAlertListDialog,
    val extras: LinkedHashMap<String, Any>,
    val mode: Int
) {
    suspend fun run() {
        val host = dialog.host
        val extras = this.extras
        when (mode) {
            // Mode 0 raises the overheat level to 1, holds it for ten seconds, then broadcasts
            // level 0.
            0 -> {
                GlanceHelper.sendBatteryExtras(host, extras)
                delay(500L)

                val level1 = "battery_overheat_level" to 1
                GlanceHelper.sendBroadcastWithExtras(host, "com.samsung.CHECK_COOLDOWN_LEVEL", linkedMapOf(level1))
                delay(10000L)
                val level0 = "battery_overheat_level" to 0
                GlanceHelper.sendBroadcastWithExtras(host, "com.samsung.CHECK_COOLDOWN_LEVEL", linkedMapOf(level0))
            }
            // Mode 1 broadcasts level 2 and sends no later broadcast that lowers the level again.
            1 -> {
                GlanceHelper.sendBatteryExtras(host, extras)
                delay(100L)
                val level2 = "battery_overheat_level" to 2
                GlanceHelper.sendBroadcastWithExtras(host, "com.samsung.CHECK_COOLDOWN_LEVEL", linkedMapOf(level2))
            }
            else -> {
                // Any other mode sends the same extras twice, 100 ms apart, then restores the
                // defaults from createBatteryDefaults five seconds later.
                GlanceHelper.sendBatteryExtras(host, extras)
                delay(100L)
                GlanceHelper.sendBatteryExtras(host, extras)
                delay(5000L)
                GlanceHelper.sendBatteryExtras(host, GlanceHelper.createBatteryDefaults())
            }
        }
    }
}

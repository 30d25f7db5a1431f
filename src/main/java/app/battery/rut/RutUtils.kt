package app.battery.rut

import android.content.Context
import android.os.BatteryManager
import app.powermode2.PowerModeUtils
import app.util.TimeFormatUtils
import com.samsung.android.hardware.SemBatteryUtils

/**
 * Remaining usage time ("RUT") of the battery: the platform's estimate in milliseconds for the
 * power mode in use (0 off, 1 power saving, 2 maximum saving), the same scaled to a full charge or
 * to another level, and as text.
 */
object RutUtils {

    /** Remaining usage time at the current level in the power mode in use, -1 when unknown. */
    @JvmStatic
    fun getRemainingUsageTime(context: Context): Long =
        SemBatteryUtils.getBatteryRemainingUsageTime(context, PowerModeUtils.getPowerMode(context))

    /** The same in whole milliseconds as an int. */
    @JvmStatic
    fun getRUT(context: Context): Int = getRemainingUsageTime(context).toInt()

    /** Usage time that a battery at the given level would give, -1 when unknown. */
    @JvmStatic
    fun getRemainingTimeForLevel(context: Context, level: Int): Long {
        val remaining = getRemainingUsageTime(context)
        val current = batteryLevel(context)
        if (remaining < 0 || current <= 0) return -1L
        return remaining * level / current
    }

    /** Usage time a full charge gives, -1 when unknown. */
    @JvmStatic
    fun getDefaultRemainingTime(context: Context): Long = getRemainingTimeForLevel(context, 100)

    /** Remaining usage time with maximum saving, as text of its milliseconds. */
    @JvmStatic
    fun getResolutionSettings(context: Context): String =
        SemBatteryUtils.getBatteryRemainingUsageTime(context, 2).toString()

    @JvmStatic
    fun getRemainingTimeText(context: Context, millis: Long): String =
        TimeFormatUtils.formatBatteryTime(context, millis)

    private fun batteryLevel(context: Context): Int =
        context.getSystemService(BatteryManager::class.java)?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: -1
}

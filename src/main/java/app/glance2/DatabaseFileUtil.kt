package app.glance2

import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.os.UserManager
import android.util.Log
import app.bridge.SaConfiguration
import java.io.File
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Helpers of the analytics log senders: versions of the app and of the device's log agent, the
 * one-day send throttle, and the delimited bodies that the log agent takes.
 */
object DatabaseFileUtil {
    /** The receiver the analytics bridge registered, and whether it is registered. */
    @JvmField
    var receiver: BroadcastReceiver? = null

    @JvmField
    var receiverRegistered = false

    @JvmStatic
    fun logWarning(message: String) {
        Log.w("SamsungAnalytics605083", message)
    }

    /** Deletes the file at path if it exists; a missing file is left as it is. */
    @JvmStatic
    fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists() && !file.delete()) {
            logWarning("could not delete $path")
        }
    }

    private fun logDebug(message: String) {
        Log.d("SamsungAnalytics605083", message)
    }

    /** A user whose storage is still locked cannot be tracked yet. */
    @JvmStatic
    fun isRestricted(context: Context): Boolean {
        val userManager = context.getSystemService(UserManager::class.java)
        return userManager != null && !userManager.isUserUnlocked
    }

    /** The app's version name; empty when the package manager doesn't know it. */
    @JvmStatic
    fun getAppVersion(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /** The version code of the device's log agent; 0 when it isn't installed. */
    @JvmStatic
    fun getAgentVersionCode(context: Context): Int {
        return try {
            context.packageManager.getPackageInfo("com.sec.android.diagmonagent", 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    /** True once more than [days] days have passed since [time] (milliseconds). */
    @JvmStatic
    fun isDaysPassed(days: Int, time: Long): Boolean {
        return System.currentTimeMillis() > days * 86400000L + time
    }

    /**
     * True for a log agent older than 712601000: it takes no common app data and no network type,
     * so both are left out of the log.
     */
    @JvmStatic
    fun isNetworkTypeSupported(context: Context): Boolean {
        return getAgentVersionCode(context).toLong() < 712601000
    }

    /** Adds the app's common data (app version, UI version, log format version) to a log row. */
    @JvmStatic
    fun putExtraInfo(context: Context, values: ContentValues, config: SaConfiguration?) {
        val commonData = HashMap<String, String?>()
        commonData["av"] = getAppVersion(context)
        commonData["uv"] = config?.uiVersion
        commonData["v"] = "6.05.083"
        values.put("appCommon_data", makeDelimitedString(1, commonData))
    }

    /** The default time zone's offset in minutes, daylight saving included. */
    @JvmStatic
    fun getTimeZoneOffset(): Long {
        val zone = TimeZone.getDefault()
        return TimeUnit.MILLISECONDS.toMinutes(zone.getOffset(System.currentTimeMillis()).toLong())
    }

    /** Joins the map's pairs as [ne.l_2.H] does (type 1, 2 or 3 picks the delimiters). */
    @JvmStatic
    fun makeDelimitedString(type: Int, map: Map<String, String?>): String = ne.l_2.H(type, map)

    /**
     * Sends the logs kept back while no sender was ready. Logs here go straight to the log agent
     * when made, so none are kept back and nothing is left to send.
     */
    @JvmStatic
    fun flushBufferedLogs(context: Context, config: SaConfiguration?) {
        logDebug("no buffered logs to send")
    }
}

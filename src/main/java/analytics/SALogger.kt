/*
 * Sends analytics events, screen views and setting values through the delegate returned by
 * MultiTypeDelegate.getInstance(), and echoes each call as readable text. Every sender follows the
 * same path. It checks that its string arguments are non-empty, fills a LogBuilder or a raw map,
 * and passes the result to sendLog inside a try/catch. It then always calls printLog, whether the
 * send happened, was skipped or threw. initialize stores the application context in GlanceHelper
 * and loads the id names used by SaIdNameResolver.formatWithName. printLog needs that context
 * before it can forward lines to the live printer executor.
 */
package analytics

import android.text.TextUtils
import android.util.Log

import app.bridge.LogBuilder
import app.bridge.MultiTypeDelegate
import app.bridge.SaConfiguration

import app.battery.deterioration.BatteryDeteriorationUtils
import app.glance2.GlanceHelper
import app.support.SaIdNameResolver
import app.widget.util2.AppUtils

import com.samsung.android.sm.common.SmApplication
import com.samsung.android.sm.core.samsunganalytics.salog.SaLogPrinterService
import com.samsung.android.util.SemLog

import routine.actions.SaLogPrintTask

import java.util.HashMap

/**
 * SALogger
 *
 * A centralized utility object for managing Samsung Analytics (SA) logging operations.
 * It handles initialization, event logging, dimension formatting, screen view tracking,
 * and live log printing for debugging purposes.
 *
 * Key Functionalities:
 *  - `initialize()` : Configures the Samsung Analytics service.
 *  - `printLog()` : Prints logs with SemLog and hands them to the live log printer.
 *  - `sendEvent...()` : Sends analytics events with optional values and dimensions.
 *  - `sendScreenView()` : Logs screen view (PV) events with proper metadata.
 *  - `sendSettingValue()` : Sends encoded setting values.
 *
 * Errors while sending are caught and logged.
 */
object SALogger{

    /**
     * Sends formatted log strings to SemLog and to the live log printer.
     */
    @JvmStatic
    fun printLog(level: Int, logString: String) {
        // This line is written before the readiness and context checks, so every call reaches the
        // system log even when live printing is not available.
        SemLog.i("DC.SALogging", logString)

        // While GlanceHelper is not ready, output stops at the SemLog line above and no task is
        // queued.
        if (!GlanceHelper.ready) {
            return
        }
        // Nothing to print into without an application context
        val context = GlanceHelper.appContext
        if (context == null) {
            Log.w("LiveLogProxy", "printLog: appContext is null")
            return
        }

        // Each call queues its own SaLogPrintTask carrying the context, text and level, so the
        // caller does not wait for the live print to run.
        SaLogPrinterService.logExecutor.execute(SaLogPrintTask(context, logString, level))
    }

    /**
     * Initializes the Samsung Analytics logging service with configured
     * tracking ID, version, and log level.
     */
    @JvmStatic
    fun initialize(application: SmApplication) {
        // This is stored outside the try block, so printLog can find a context even when the
        // configuration steps below throw.
        GlanceHelper.appContext = application.applicationContext

        // The id names are loaded before any event is sent, so the formatWithName calls in the
        // senders have names to map onto.
        SaIdNameResolver.loadIdNames(application)

        // An exception from any configuration step is logged under the shared tag and swallowed,
        // so the configuration setup never propagates a failure to the caller.
        try {
            SemLog.i("DC.SALogging", "initialize SALog")
            val configuration = SaConfiguration()
            configuration.logLevel = -1
            configuration.trackingId = "<SA_TRACKING_ID>"
            configuration.uiVersion = "9.0"
            configuration.enabled = true
            MultiTypeDelegate.setConfiguration2(application, configuration)
            SemLog.i("DC.SALogging", "initialized")
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
    }

    /**
     * Builds a human-readable dimension map string for logging purpose.
     * Example: dim : [dim1=value1, dim2=value2]
     */
    @JvmStatic
    fun buildDimensionString(sourceKeys: Array<String>, sourceValues: Array<String>): String {
        // With no keys the result is "dim : []". Empty values with non-empty keys give the same
        // result, because len becomes 0.
        if (sourceKeys.isEmpty()) return "dim : []"
        val sb = StringBuilder("dim : [")
        // Keys and values are paired only up to the shorter array. For example, three keys and two
        // values give two entries, and the third key is left out.
        val len = minOf(sourceKeys.size, sourceValues.size)
        for (idx in 0 until len) {
            if (idx > 0) sb.append(", ")
            // Both sides of each pair go through formatWithName, so ids print with their loaded
            // names wherever the resolver knows them.
            sb.append(SaIdNameResolver.formatWithName(sourceKeys[idx])).append("=").append(SaIdNameResolver.formatWithName(sourceValues[idx]))
        }
        sb.append("]")
        return sb.toString()
    }

    /**
     * Sends a simple event marked with the event type parameter.
     */
    @JvmStatic
    fun sendEvent(screenId: String?, eventId: String?) {
        try {
            // A null or empty id skips the send without any error, but the printLog call after the
            // catch still runs.
            if (allNonEmpty(screenId, eventId)) {
                // getInstance is nullable, and the safe call below drops the event quietly when it
                // returns null.
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                // The "et"/"1" parameter separates this method from sendSimpleEvent, which builds
                // the same event without it.
                eventBuilder.addParamWithUserInteractionCheck("et", "1")
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        // This runs after the try/catch, so the text is printed even when the send was skipped or
        // failed.
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)}")
    }

    /**
     * Sends an event with custom dimensions, marked with the event type parameter.
     */
    @JvmStatic
    fun sendEventWithDimensions(screenId: String?, eventId: String?, dimensionKeys: Array<String>, dimensionValues: Array<String>) {
        try {
            if (allNonEmpty(screenId, eventId)) {
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                // The map comes from makeCustomDimensions, which indexes values by the key
                // positions. A values array shorter than the keys throws here, the catch below
                // logs it, and no event is sent.
                eventBuilder.setDimensions(makeCustomDimensions(dimensionKeys, dimensionValues))
                eventBuilder.addParamWithUserInteractionCheck("et", "1")
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        // The printed dimension text is built again from the raw arrays, so it can list fewer
        // pairs than the map would hold when the arrays differ in length.
        val dimInfo = buildDimensionString(dimensionKeys, dimensionValues)
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)}\n$dimInfo")
    }

    /**
     * Sends an event with custom dimensions only.
     */
    @JvmStatic
    fun sendEventWithDimensionsOnly(screenId: String?, eventId: String?, dimensionKeys: Array<String>, dimensionValues: Array<String>) {
        try {
            if (allNonEmpty(screenId, eventId)) {
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                // This matches sendEventWithDimensions, except that no "et" parameter is added
                // before sending.
                eventBuilder.setDimensions(makeCustomDimensions(dimensionKeys, dimensionValues))
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        val dimInfo = buildDimensionString(dimensionKeys, dimensionValues)
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)}\n$dimInfo")
    }

    /**
     * Sends a simple event without dimensions or value.
     */
    @JvmStatic
    fun sendSimpleEvent(screenId: String?, eventId: String?) {
        try {
            if (allNonEmpty(screenId, eventId)) {
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)}")
    }

    /**
     * Sends a telemetry event that includes numeric value metric.
     */
    @JvmStatic
    fun sendEventWithValue(screenId: String?, eventId: String?, value: Long) {
        try {
            if (allNonEmpty(screenId, eventId)) {
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                // The value is sent as decimal text, for example 42L becomes "42" and -5L becomes
                // "-5".
                eventBuilder.addParamWithUserInteractionCheck("ev", value.toString())
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)} / value : $value")
    }

    /**
     * Sends an event with both value and textual detail.
     */
    @JvmStatic
    fun sendEventWithValueAndDetail(screenId: String?, eventId: String?, value: Long, detail: String?) {
        try {
            // Here the detail is also required, so a null or empty detail means no event is sent,
            // though the text is still printed.
            if (allNonEmpty(screenId, eventId, detail)) {
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                eventBuilder.addParamWithUserInteractionCheck("ev", value.toString())
                // The detail travels as the only dimension, under the key "det".
                val dimensionInfo = HashMap<String, String?>()
                dimensionInfo["det"] = detail
                eventBuilder.setDimensions(dimensionInfo)
                eventBuilder.addParamWithUserInteractionCheck("et", "1")
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        // The detail is printed as given, without passing through formatWithName.
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)} / value : $value / detail : $detail")
    }

    /**
     * Sends an event with textual detail information.
     */
    @JvmStatic
    fun sendEventWithDetail(screenId: String?, eventId: String?, detail: String?) {
        try {
            if (allNonEmpty(screenId, eventId, detail)) {
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                val dimensionInfo = HashMap<String, String?>()
                dimensionInfo["det"] = detail
                eventBuilder.setDimensions(dimensionInfo)
                eventBuilder.addParamWithUserInteractionCheck("et", "1")
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)} / detail : $detail")
    }

    /**
     * Sends a telemetry event that includes numeric value and detail.
     */
    @JvmStatic
    fun sendEventWithValueDetailOnly(screenId: String?, eventId: String?, value: Long, detail: String?) {
        try {
            // These are the same checks and payload as sendEventWithValueAndDetail, without the
            // "et" parameter.
            if (allNonEmpty(screenId, eventId, detail)) {
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                eventBuilder.addParamWithUserInteractionCheck("ev", value.toString())
                val dimensionInfo = HashMap<String, String?>()
                dimensionInfo["det"] = detail
                eventBuilder.setDimensions(dimensionInfo)
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)} / value : $value / detail : $detail")
    }

    /**
     * Sends a telemetry event that includes textual detail only.
     */
    @JvmStatic
    fun sendEventWithDetailOnly(screenId: String?, eventId: String?, detail: String?) {
        try {
            // These are the same checks and "det" dimension as sendEventWithDetail, without the
            // "et" parameter.
            if (allNonEmpty(screenId, eventId, detail)) {
                val message = MultiTypeDelegate.getInstance()
                val eventBuilder = LogBuilder(0)
                if (screenId != null) {
                    eventBuilder.setScreenId(screenId)
                }
                if (eventId != null) {
                    eventBuilder.setEventId(eventId)
                }
                val dimensionInfo = HashMap<String, String?>()
                dimensionInfo["det"] = detail
                eventBuilder.setDimensions(dimensionInfo)
                message?.sendLog(eventBuilder.build())
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        printLog(2, "screenID : ${SaIdNameResolver.formatWithName(screenId)}\neventID : ${SaIdNameResolver.formatWithName(eventId)} / detail : $detail")
    }

    /**
     * Checks whether all provided strings are non-empty.
     */
    @JvmStatic
    fun allNonEmpty(vararg items: String?): Boolean {
        // The loop checks every item without stopping early. With no arguments the result stays
        // true.
        var result = true
        for (i in items) {
            // TextUtils.isEmpty treats both null and "" as empty, so ("main", "") and ("main",
            // null) both give false.
            if (TextUtils.isEmpty(i)) result = false
        }
        return result
    }

    /**
     * Converts key-value pairs into a dimension map for Samsung Analytics.
     */
    @JvmStatic
    fun makeCustomDimensions(dimKeys: Array<String>, dimValues: Array<String>): HashMap<String?, String?> {
        // A new map is built on every call, so dimensions never carry over between events.
        val customDimensions = HashMap<String?, String?>()

        // Only the keys' indices are iterated, so extra values are ignored. Fewer values than keys
        // throw an ArrayIndexOutOfBoundsException, which the calling sender catches.
        for (j in dimKeys.indices) {
            // A duplicate key overwrites the earlier entry. For example, keys ["k","k"] with
            // values ["1","2"] leave k=2.
            customDimensions[dimKeys[j]] = dimValues[j]
            // Each pair is also written to SemLog as it is added.
            SemLog.i("DC.SALogging", "makeCustomDimension key : ${dimKeys[j]} / value : ${dimValues[j]}")
        }
        return customDimensions
    }

    /**
     * Sends a screen view event (PV - Page View).
     */
    @JvmStatic
    fun sendScreenView(screenName: String?) {
        try {
            // The screen view is built as a raw map rather than through LogBuilder, with "pn"
            // holding the screen name.
            if (allNonEmpty(screenName)) {
                val sendLogFunction = MultiTypeDelegate.getInstance()
                val screenViewData = HashMap<String?, String?>()

                if (TextUtils.isEmpty(screenName)) {
                    AppUtils.failOrLog("Failure to set Screen View : Screen name cannot be null.")
                } else {
                    screenViewData["pn"] = screenName
                }

                var content: HashMap<String?, String?>? = null
                if (TextUtils.isEmpty(screenViewData["pn"])) {
                    AppUtils.failOrLog("Failure to build Log : Screen name cannot be null")
                } else {
                    // "t"="pv" marks the map as a screen view, and "ts" records the current time
                    // in milliseconds since the epoch.
                    screenViewData["t"] = "pv"
                    screenViewData["ts"] = System.currentTimeMillis().toString()
                    // sendLog receives a copy of the map holding pn, t and ts.
                    content = HashMap<String?, String?>(screenViewData)
                }

                sendLogFunction?.sendLog(content)
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        // Screen views print at level 1, while the event senders print at level 2.
        printLog(1, "screenID : ${SaIdNameResolver.formatWithName(screenName)}")
    }

    /**
     * Sends a setting value event.
     */
    @JvmStatic
    fun sendSettingValue(key: String?, value: String?) {
        try {
            if (allNonEmpty(key, value)) {
                val sendLogFunction = MultiTypeDelegate.getInstance()
                val settingData = HashMap<String?, String?>()

                if (TextUtils.isEmpty(key)) {
                    AppUtils.failOrLog("Failure to build logs [setting] : Key cannot be null.")
                } else {
                    // The comparison ignores case, so both "t" and "T" are refused. settingData
                    // then stays empty.
                    if (key!!.equals("t", ignoreCase = true)) {
                        AppUtils.failOrLog("Failure to build logs [setting] : 't' is reserved word, choose another word.")
                    } else {
                        settingData[key] = value
                    }
                }

                val content = HashMap<String?, String?>()

                // With no accepted setting, content stays empty and that empty map is still passed
                // to sendLog.
                if (!settingData.isEmpty()) {
                    // The single key/value pair goes through truncateMapEntries and then
                    // joinParams, and the resulting string is stored under "sti". "t"="st" marks
                    // the setting type.
                    content["sti"] = AppUtils.joinParams(2, BatteryDeteriorationUtils.truncateMapEntries(settingData))
                    content["ts"] = System.currentTimeMillis().toString()
                    content["t"] = "st"
                }

                sendLogFunction?.sendLog(content)
            }
        } catch (e: Exception) {
            SemLog.w("DC.SALogging", "err", e)
        }
        // The key goes through formatWithName, while the value is printed as given, at level 3.
        printLog(3, "key : ${SaIdNameResolver.formatWithName(key)} / value : $value")
    }
}

/*
 * One class implements many callback interfaces, and the constructor's kind changes behaviour only
 * in construct. Most overrides return fixed values for a restart caution: a notification id, a
 * request code, retention and cache periods, and the emergency-mode service names and actions.
 * Other members format an EditTextPreference summary, lazily create the shared CautionRepository,
 * send the reboot-dashboard intent and pick a chart fill position. The companion holds static
 * helpers for switching the preview type, opening an HTTP GET connection, building a line Path and
 * deleting glyph spans around the cursor.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.net.Uri
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.k0_2
import androidx.preference.r_2
import app.widget.preview.PreviewHelper
import app.preview.SizeFlag
import com.github.mikephil.charting.charts.CombinedChart
import com.samsung.android.lool.R
import app.battery.usage.UriSource
import gf.CautionRepository
import jc.ServiceTarget
import jl.ScheduleSpec
import k0.DebugInfoFormatter
import app.glance.ConnectionResult
import nc.CautionSpec
import nc.ContextHook
import o.CapacityCache
import construct.InstanceFactory
import com.google.gson.internal.LinkedTreeMap
import app.compat.DcFeatureConfig
import se.CautionProvider
import app.scoreboard.ScoreBoardAction
import u7.ChartDataSet2
import v1.Dimension
import v2.GlyphSpan
import v7.FillFormatter
import android.view.inputmethod.InputConnection
import zn.ResolverRegistry
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Kind 13 is the long-term-charge phase of devices without battery protection: the hard phase.
 */
open class RestartCautionHelper(val kind: Int) : r_2, UriSource, ServiceTarget, ContextHook, CautionSpec, ScheduleSpec, InstanceFactory, ScoreBoardAction, FillFormatter, ltc.HardPhase {

    /**
     * The extra argument is ignored; only kind is kept.
     */
    constructor(kind: Int, extra: Any?) : this(kind)

    /**
     * Fixes kind at 24, so construct returns a LinkedTreeMap.
     */
    constructor(registry: ResolverRegistry, samWithReceiverResolvers: List<*>) : this(24) {
        val id = ResolverRegistry.ID
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Fixes kind at 17, which also falls to the LinkedTreeMap branch of construct.
     */
    constructor() : this(17) {
        CapacityCache(16)
    }

    override fun onContextAttached(context: Context) {
        super<ContextHook>.onContextAttached(context)
    }

    /**
     * kind 19 gives an ArrayDeque, 20 a ConcurrentHashMap, and every other kind a
     * LinkedTreeMap<Any, Any>(true).
     */
    override fun construct(): Any {
        return when (kind) {
            19 -> ArrayDeque<Any?>()
            20 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedTreeMap<Any, Any>(true)
        }
    }

    /**
     * Summary for an EditTextPreference: its s0 text, or the not_set string when s0 is null or
     * empty, since TextUtils.isEmpty covers both. A Preference of any other type fails the cast.
     */
    override fun s(preference: Preference): CharSequence? {
        preference as EditTextPreference
        val editTextPreference = preference.s0
        if (TextUtils.isEmpty(editTextPreference)) {
            return preference.a.getString(k0_2.not_set)
        }
        return preference.s0
    }

    override fun createIntent(context: Context): Intent? {
        return null
    }

    override fun getDefaultSettings(context: Context): LinkedHashMap<*, *> {
        return super<ContextHook>.getDefaultSettings(context)
    }

    override fun getNotificationId(): Int {
        return 336
    }

    override fun getPriority(): Int {
        return R.string.dashboard_restart_needed_title
    }

    override fun getRequestCode(): Int {
        return 48
    }

    override fun getStarterClassName(): String {
        return "com.sec.android.emergencymode.service.EmergencyServiceStarter"
    }

    override fun getOrder(): Int {
        // Tablet builds, detected by the screen.res.tablet property, get the tablet wording of the
        // caution content, and all others get the phone wording.
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            return R.string.auto_care_caution_notification_content_tablet
        }
        return R.string.auto_care_caution_notification_content_phone
    }

    override fun getIconRes(): Int {
        return R.string.eventID_ScoreBoardItem_Skip_Restart
    }

    override fun getRetentionMillis(): Long {
        // 172800000 ms is 48 hours.
        return 172800000L
    }

    override fun getGroupId(): Int {
        return R.string.restart
    }

    override fun getServicePackage(): String {
        return "com.sec.android.emergencymode.service"
    }

    override fun getUri(): Uri {
        return CautionProvider.contentUri
    }

    /**
     * Returns the process-wide CautionRepository and creates it on first call, so every caller
     * shares one instance.
     */
    fun getRepository(context: Context): CautionRepository {
        val current = CautionRepository.instance
        if (current == null) {
            // Double-checked creation of the shared repository
            val created = synchronized(CautionRepository::class.java) {
                // Re-read under the lock, because another thread may have created the repository
                // after the first check; building again would replace the shared instance.
                var repository = CautionRepository.instance
                if (repository == null) {
                    // The long-lived singleton keeps the application context, not the passed one,
                    // so it does not hold an Activity or Service alive.
                    val applicationContext = context.applicationContext
                    repository = CautionRepository(applicationContext)
                    CautionRepository.instance = repository
                }
                repository
            }
            return created
        }
        return current
    }

    override fun getStartAction(): String {
        return "com.samsung.intent.action.EMERGENCY_START_SERVICE_BY_ORDER"
    }

    override fun execute(context: Context) {
        val intent = Intent("com.samsung.android.sm.ACTION_HANDLE_CAUTION_DASHBOARD_REBOOT")
        // The same intent object fills both intent arguments of dispatch.
        DebugInfoFormatter.dispatch(context, intent, intent)
    }

    override fun getCacheMillis(): Long {
        // 1209600000 ms is 14 days.
        return 1209600000L
    }

    override fun getColorRes(): Int {
        return R.string.eventID_ScoreBoardItem_Restart
    }

    /**
     * Chooses the y position a data set fills toward, using the chart's axis range, its line data
     * range and the set's own range.
     */
    override fun computeLimit(chart: CombinedChart, limitLine: ChartDataSet2): Float {
        var yChartMax = chart.yChartMax
        var yChartMin = chart.yChartMin
        val lineData = chart.lineData

        // A set that crosses zero always fills to 0.
        if (limitLine.yMax > 0.0f && limitLine.yMin < 0.0f) {
            return 0.0f
        }
        // Chart bounds on the side where the line data has values are pulled to 0. For example, an
        // axis of -10..50 with line data 5..40 leaves yChartMin at -10 and sets yChartMax to 0.
        if (lineData.yMax > 0.0f) {
            yChartMax = 0.0f
        }
        if (lineData.yMin < 0.0f) {
            yChartMin = 0.0f
        }
        // With those numbers, a set spanning 2..8 returns -10 and a set spanning -8..-2 returns 0.
        if (limitLine.yMin >= 0.0f) {
            return yChartMin
        }
        return yChartMax
    }

    companion object {
        @JvmField
        var instance: RestartCautionHelper? = null

        /**
         * Stores the preview type in PreviewHelper's shared state, then recomputes the cell width
         * and height from that type's size map. It reads the SizeFlag(2) entry for width and the
         * SizeFlag(8) entry for height, and a missing map or entry falls back to 52 and 130.
         */
        @JvmStatic
        fun setActiveType(type: Int) {
            val state = PreviewHelper.Companion
            // This must come first, because both lookups below are keyed by currentPreviewType.
            state.currentPreviewType = type
            val sizeMap1 = state.sizeMaps.get(state.currentPreviewType) as Map<*, *>?
            val size1 = sizeMap1?.get(SizeFlag(2)) as Dimension?
            state.cellWidth = if (size1 != null) Dimension.resolve(size1.value) else 52f
            val sizeMap2 = state.sizeMaps.get(state.currentPreviewType) as Map<*, *>?
            val size2 = sizeMap2?.get(SizeFlag(8)) as Dimension?
            state.cellHeight = if (size2 != null) Dimension.resolve(size2.value) else 130f
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openGetConnection(url: String): ConnectionResult {
            // A malformed string throws MalformedURLException, an IOException, and connect errors
            // propagate the same way. The connection is opened and connected here but never
            // disconnected; the result wraps the live connection.
            val urlConnection = URL(url).openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.connect()
            return ConnectionResult(urlConnection)
        }

        @JvmStatic
        fun createLinePath(f1: Float, f2: Float, f3: Float, f4: Float): Path {
            val path = Path()
            path.moveTo(f1, f2)
            path.lineTo(f3, f4)
            return path
        }

        @JvmStatic
        fun deleteSpanAtCursor(
            connection: InputConnection,
            editable: Editable?,
            before: Int,
            after: Int,
            countCodePoints: Boolean
        ): Boolean {
            if (editable != null && before >= 0 && after >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Only a collapsed cursor qualifies; -1 means there is no selection.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var length: Int
                    if (countCodePoints) {
                        var max = Math.max(before, 0)
                        val length1 = editable.length
                        // Step back by code points; -1 marks an invalid range or unpaired surrogate
                        run findStart@{
                            if (selectionStart >= 0 && length1 >= selectionStart && max >= 0) {
                                walkBack@ while (true) {
                                    var seenLowSurrogate = false
                                    while (true) {
                                        // Budget spent: selectionStart now sits before code points
                                        // to the left of the cursor.
                                        if (max == 0) {
                                            return@findStart
                                        }
                                        // Reaching the text start ends the walk early at 0, so
                                        // fewer code points than requested is accepted. A pending
                                        // low surrogate there is unpaired and fails instead.
                                        if (--selectionStart < 0) {
                                            if (seenLowSurrogate) {
                                                break@walkBack
                                            }
                                            selectionStart = 0
                                            return@findStart
                                        }
                                        val charAt = editable[selectionStart]
                                        // A low surrogate must follow a high one, and the pair
                                        // counts as one code point. For "a😀" with the cursor at 3
                                        // and before 1, the walk steps to 2 (low), then to 1
                                        // (high), and selectionStart ends at 1.
                                        if (seenLowSurrogate) {
                                            if (!Character.isHighSurrogate(charAt)) {
                                                break@walkBack
                                            }
                                            max--
                                            break
                                        }
                                        if (!Character.isSurrogate(charAt)) {
                                            max--
                                            continue
                                        }
                                        // A high surrogate met first has no low partner after it,
                                        // so it is unpaired.
                                        if (Character.isHighSurrogate(charAt)) {
                                            break@walkBack
                                        }
                                        seenLowSurrogate = true
                                    }
                                }
                            }
                            // Reached only by failing the range check or breaking out of walkBack.
                            selectionStart = -1
                        }
                        var max1 = Math.max(after, 0)
                        length = editable.length
                        // Step forward by code points; -1 marks an invalid range or unpaired surrogate
                        run findEnd@{
                            if (selectionEnd >= 0 && length >= selectionEnd && max1 >= 0) {
                                walkForward@ while (true) {
                                    var seenHighSurrogate = false
                                    while (true) {
                                        if (max1 == 0) {
                                            // From here on, length holds the end index of the
                                            // range, not the text length.
                                            length = selectionEnd
                                            return@findEnd
                                        }
                                        // At the text end the walk stops early with length left
                                        // equal to selectionEnd. A high surrogate still waiting
                                        // for its partner fails instead.
                                        if (selectionEnd >= length) {
                                            if (seenHighSurrogate) {
                                                break@walkForward
                                            }
                                            return@findEnd
                                        }
                                        val charAt = editable[selectionEnd]
                                        if (seenHighSurrogate) {
                                            if (!Character.isLowSurrogate(charAt)) {
                                                break@walkForward
                                            }
                                            max1--
                                            selectionEnd++
                                            break
                                        }
                                        if (!Character.isSurrogate(charAt)) {
                                            max1--
                                            selectionEnd++
                                            continue
                                        }
                                        if (Character.isLowSurrogate(charAt)) {
                                            break@walkForward
                                        }
                                        // Step over the high surrogate; the next char must be its
                                        // low partner.
                                        selectionEnd++
                                        seenHighSurrogate = true
                                    }
                                }
                            }
                            length = -1
                        }
                        if (selectionStart == -1 || length == -1) {
                            return false
                        }
                    } else {
                        // Char counts are clamped to the text: a cursor at 5 with before 10 and
                        // after 3 in 6 chars gives 0..6.
                        selectionStart = Math.max(selectionStart - before, 0)
                        length = Math.min(selectionEnd + after, editable.length)
                    }
                    // Each span that intersects the range pulls the range out to its full extent,
                    // so every span found is deleted whole.
                    val spans = editable.getSpans(selectionStart, length, GlyphSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            selectionStart = Math.min(spanStart, selectionStart)
                            length = Math.max(spanEnd, length)
                        }
                        val max = Math.max(selectionStart, 0)
                        val min = Math.min(length, editable.length)
                        // The batch edit groups the deletion into one update for the input method.
                        connection.beginBatchEdit()
                        editable.delete(max, min)
                        connection.endBatchEdit()
                        return true
                    }
                }
            }
            return false
        }
    }
}

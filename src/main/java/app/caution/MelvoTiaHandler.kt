/*
 * Holds constant answers for a restart caution item, plus a set of static helpers for the auto
 * care feature. One MelvoTiaHandler serves many interfaces, and its type value picks the branch
 * taken in createCollection, toString and computeLimit. The secondary constructors fix that type
 * at 25 or 15. Most overrides return fixed numbers or string resource IDs. The companion object
 * keeps process-wide state outside any instance: a registry of action handlers guarded by a shared
 * lock, the widget preview cell sizes, and long and boolean settings in the private pref_auto_care
 * preferences file.
 */
package app.caution

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import animation.MotionMath
import app.glance.actions.ActionLambda
import com.github.mikephil.charting.charts.CombinedChart
import com.google.android.material.internal.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.samsung.android.lool.R
import com.samsung.android.sdk.bixby2.provider.CapsuleProvider
import intents.DebugInfoFormatter
import app.battery.usage.UriSource
import app.routines.ConditionValidator
import conditions.ResultException
import config.ConfigurationDao
import definitions.ActionDefinition
import errors.ErrorHandler
import app.compat.DcFeatureConfig
import handlers.ActionHandler
import items.ItemProvider
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import app.menu.util.LocaleCode
import ltc.HardPhase
import phases.PhaseHandler
import app.preview.SizeFlag
import v1.g_2
import app.preview.WidgetPreviewHelper
import app.provider.contract.ForcedAppStandbyColumns
import results.SuccessResult
import scatter.GrowableIntList
import scatter.HashSetLite
import app.scoreboard.ScoreBoardAction
import app.state.AppState
import tabitem.TabItemView

class MelvoTiaHandler(
    @JvmField val type: Int
) : ActionHandler,
    UriSource,
    HardPhase,
    PhaseHandler,
    ConditionValidator,
    ItemProvider,
    ErrorHandler,
    ActionDefinition,
    ScoreBoardAction,
    v7.FillFormatter {

    /**
     * Yields type 25, so createCollection returns a TreeMap, toString falls back to the default
     * and computeLimit throws.
     */
    constructor(dao: ConfigurationDao?, samWithReceiverResolvers: List<*>) : this(25) {
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    /**
     * Yields type 15. Like type 25, it takes the else branch of every type switch in this class.
     */
    constructor() : this(15) {
        GrowableIntList(16)
        HashSetLite()
    }

    /**
     * Both the icon and the colour here are string resource IDs, not drawables or colours.
     */
    override fun getIconRes(): Int = R.string.eventID_ScoreBoardItem_Skip_Restart

    override fun getColorRes(): Int = R.string.eventID_ScoreBoardItem_Restart

    override fun getDefaultDelay(): Long = 0L

    /**
     * Type 18 gives a sorted set, 19 a list and any other type a sorted map. The TreeSet and
     * TreeMap have no comparator, so their elements or keys must be mutually comparable, or
     * inserts throw ClassCastException.
     */
    override fun createCollection(): Any = when (this.type) {
        18 -> TreeSet<Any?>()
        19 -> ArrayList<Any?>()
        else -> TreeMap<Any?, Any?>()
    }

    /**
     * Calls HardPhase's default implementation by name, choosing it over the defaults of any other
     * supertype.
     */
    override fun start(context: Context) = super<HardPhase>.start(context)

    override fun checkConditions(context: Context): LinkedHashMap<String, String> = super<HardPhase>.checkConditions(context)

    override fun getDelay(): Long = 0L

    /**
     * The feature property is checked on every call, and the result is a string resource ID for
     * tablet or phone text, not a sort rank.
     */
    override fun getOrder(): Int =
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            R.string.auto_care_caution_notification_content_tablet
        } else {
            R.string.auto_care_caution_notification_content_phone
        }

    override fun getGroupId(): Int = R.string.restart

    override fun getUri(): Uri? = ForcedAppStandbyColumns.CONTENT_URI

    override fun getNotificationId(): Int = 15

    fun getOffset(chart: CombinedChart, usage: u7.ChartDataSet2): Float = 0.0f

    /** Type 23 is a chart's default fill formatter (where a filled line's area ends). */
    override fun computeLimit(chart: CombinedChart, dataSet: u7.ChartDataSet2): Float {
        // Any other type fails here instead of returning a limit, so this can serve as a fill
        // formatter only when the handler was built with type 23.
        if (type != 23) throw UnsupportedOperationException("MelvoTiaHandler type $type has no fill limit")
        return androidx.compose.runtime.i_2.defaultFillLimit(chart, dataSet)
    }

    /**
     * Each horizontal edge is interpolated by fraction between the two views' indicator bounds and
     * truncated to Int. Top and bottom keep the drawable's current values. A null view counts as
     * an all-zero rect, so moving from or to it uses x 0.
     */
    fun drawIndicator(layout: TabLayout, view: View?, view1: View?, fraction: Float, drawable: Drawable) {
        val startBounds = getIndicatorBounds(layout, view)
        val endBounds = getIndicatorBounds(layout, view1)
        drawable.setBounds(
            MotionMath.standardInterpolatorInt(fraction, startBounds.left.toInt(), endBounds.left.toInt()),
            drawable.getBounds().top,
            MotionMath.standardInterpolatorInt(fraction, startBounds.right.toInt(), endBounds.right.toInt()),
            drawable.getBounds().bottom
        )
    }

    override fun toString(): String = when (this.type) {
        7 -> "CompositionErrorContext"
        else -> super.toString()
    }

    /**
     * A new intent is built on every call. It carries only an action, with no extras or component.
     */
    override fun execute(context: Context) {
        val intent = Intent("com.samsung.android.sm.ACTION_HANDLE_CAUTION_DASHBOARD_REBOOT")
        DebugInfoFormatter.startServiceIntent(context, intent, intent)
    }

    override fun getPriority(): Int = R.string.dashboard_restart_needed_title

    override fun getTimeout(): Int = 30

    /**
     * Every ResultException is only printed, and nothing is rethrown. The caller always gets
     * SuccessResult(true).
     */
    override fun onError(e: ResultException): Any {
        e.printStackTrace()
        return SuccessResult(true)
    }

    override fun createIntent(context: Context): Intent? = null

    companion object {
        /**
         * Nothing in this class assigns this field, so it must be set from outside; getInstance
         * throws while it is null.
         */
        @JvmField
        var instance: MelvoTiaHandler? = null

        /**
         * Stores the key as the preview helper's host key and looks up that host's size map. The
         * SizeFlag(2) entry sets cellWidthDp and the SizeFlag(8) entry sets cellHeightDp. If the
         * map or an entry is missing, the width falls back to 52 and the height to 130. An entry
         * of any type other than g_2 makes the cast throw ClassCastException.
         */
        @JvmStatic
        fun applyTheme(sizeMapKey: Int) {
            WidgetPreviewHelper.hostKey = sizeMapKey
            val widthSizes: Map<*, *>? = WidgetPreviewHelper.sizeMaps[WidgetPreviewHelper.hostKey]
            val widthSize = widthSizes?.get(SizeFlag(2)) as g_2?
            WidgetPreviewHelper.cellWidthDp = if (widthSize != null) {
                g_2.width(widthSize.a)
            } else {
                52.0f
            }
            val heightSizes: Map<*, *>? = WidgetPreviewHelper.sizeMaps[WidgetPreviewHelper.hostKey]
            val heightSize = heightSizes?.get(SizeFlag(8)) as g_2?
            WidgetPreviewHelper.cellHeightDp = if (heightSize != null) {
                g_2.height(heightSize.a)
            } else {
                130.0f
            }
        }

        /**
         * Registers a handler only when the key has no entry yet. A second registration for the
         * same key is ignored, and the first handler stays. The new AppState starts with isReady
         * false. All of this runs while holding the shared lock. When the key equals the stored
         * waitKey, notify wakes one thread waiting on that lock.
         */
        @JvmStatic
        fun addActionHandler(key: String, handler: ActionLambda) {
            // An empty key is rejected before the lock is taken.
            if (TextUtils.isEmpty(key))
                throw IllegalArgumentException("Action handler is NULL. pass valid app action handler implementation.")
            val lock = CapsuleProvider.u
            synchronized(lock) {
                val handlers = CapsuleProvider.c
                if (handlers[key] == null) {
                    val handlerInfo = AppState()
                    handlerInfo.handler = handler
                    handlerInfo.isReady = false
                    handlers[key] = handlerInfo
                    val waitKey = CapsuleProvider.v
                    if (waitKey != null && waitKey == key) {
                        Log.i("CapsuleProvider_1.1.3", "handler added: $key")
                        (lock as Object).notify()
                    }
                }
            }
        }

        /**
         * A null view gives an all-zero rect. In the general case the result is the view's own
         * bounds. For a TabItemView, when the layout's V flag is false, the result is a box
         * centred on the tab, as tall as the tab's content and as wide as it but at least 24 dp.
         */
        @JvmStatic
        fun getIndicatorBounds(layout: TabLayout, view: View?): RectF {
            if (view == null) {
                return RectF()
            }
            if (!layout.V && view is TabItemView) {
                val tabView = view
                val contentWidth = tabView.getContentWidth()
                val contentHeight = tabView.getContentHeight()
                val minWidth = ViewUtils.dpToPx(tabView.getContext(), 24).toInt()
                // Example: take a tab from 100 to 300 across and 0 to 48 down, with content 30
                // wide and 20 tall, and 24 dp = 72 px. The width is 72, the centre is (200, 24)
                // and the half width is 36, so the result is RectF(164, 14, 236, 34).
                val width = if (contentWidth < minWidth) {
                    minWidth
                } else {
                    contentWidth
                }
                val left = tabView.getLeft()
                val centerX = (left + tabView.getRight()) / 2
                val centerY = (tabView.getTop() + tabView.getBottom()) / 2
                // Integer halving drops odd pixels: a width of 73 gives 36 on each side, so the
                // rect is 72 wide.
                val halfWidth = width / 2
                return RectF(
                    (centerX - halfWidth).toFloat(),
                    (centerY - (contentHeight / 2)).toFloat(),
                    (centerX + halfWidth).toFloat(),
                    (centerY + (contentHeight / 2)).toFloat()
                )
            }
            return RectF(
                view.getLeft().toFloat(),
                view.getTop().toFloat(),
                view.getRight().toFloat(),
                view.getBottom().toFloat()
            )
        }

        /**
         * Synchronized on the companion object. It throws IllegalStateException instead of
         * returning null until instance has been set.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): MelvoTiaHandler = instance
            ?: throw IllegalStateException("The Obnerel instance is NULL. do initialize Obnerel before accessing instance.")

        /**
         * A key with no stored value reads as 0.
         */
        @JvmStatic
        fun getLongPref(context: Context, s: String): Long =
            context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).getLong(s, 0L)

        /**
         * A key with no stored value returns the caller's z.
         */
        @JvmStatic
        fun getBooleanPref(context: Context, s: String, z: Boolean): Boolean =
            context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).getBoolean(s, z)

        /**
         * Reads as off until the switch has been written, since the default passed here is false.
         */
        @JvmStatic
        fun isMelvoTiaSwitchOn(context: Context): Boolean =
            getBooleanPref(context, "key_auto_care_switch", false)

        /** Turns the auto care switch that isMelvoTiaSwitchOn reads on or off. */
        @JvmStatic
        fun setMelvoTiaSwitch(context: Context, on: Boolean) =
            putBooleanPref(context, "key_auto_care_switch", on)

        /**
         * Compares the default locale's language with each LocaleCode's languageCode, ignoring
         * case and in declaration order, and takes the first match. With no match it takes NONE.
         * The answer is whether that value is in SUPPORTED, so an unknown language counts as
         * supported only if SUPPORTED holds NONE.
         */
        @JvmStatic
        fun isSupportedLanguage(): Boolean {
            var resolved: LocaleCode? = null
            val language = Locale.getDefault().getLanguage()
            val entries = LocaleCode.values().iterator()
            var found: Any? = null
            while (true) {
                if (entries.hasNext()) {
                    val candidate = entries.next()
                    if (candidate.languageCode.equals(language, ignoreCase = true)) {
                        found = candidate
                        break
                    } else continue
                } else {
                    break
                }
            }
            if (found as LocaleCode? != null) {
                resolved = found as LocaleCode?
            } else {
                resolved = LocaleCode.NONE
            }
            return resolved in LocaleCode.SUPPORTED
        }

        /**
         * commit writes synchronously, so the calling thread blocks until the preferences file is
         * written.
         */
        @JvmStatic
        fun putBooleanPref(context: Context, s: String, z: Boolean) {
            val edit: SharedPreferences.Editor =
                context.getSharedPreferences("pref_auto_care", Context.MODE_PRIVATE).edit()
            edit.putBoolean(s, z)
            edit.commit()
        }
    }
}

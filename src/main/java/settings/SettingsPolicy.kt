/*
 * One class fills many interface roles. Most members return fixed resource ids, strings and
 * numbers, and the kind set at construction picks the collection that createCollection builds. The
 * companion holds argument checks, mapping between item codes and categories, and a lazily created
 * singleton together with the single-thread executor that submitTask uses, so getSingleton must
 * run before submitTask. prepare and onConfirm gate a DetailUpdateTask behind dialogs. The widget
 * helpers write integers into per-widget SharedPreferences files.
 */
package settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.j1_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.e_2
import animation.AnimationScaleValue
import app.battery.usage.UriSource
import app.common.ui.CallbackDispatcher
import app.compat.DcFeatureConfig
import app.compat.HiddenApiCompat
import app.dashboard.DetailUpdateTask
import app.powermode3.PowerModeCallback
import app.provider.contract.ForcedAppStandbyColumns
import app.pritaren.createToggleIntent
import app.pritaren.isPritaRenEnabled
import app.pritaren.isPritaRenSupported
import app.scoreboard.ScoreBoardAction
import app.scoreboard.ScoreBoardItem
import chartdata.LineValues
import com.github.mikephil.charting.charts.CombinedChart
import com.samsung.android.lool.R
import com.samsung.android.sm.common.dialog.DeepSleepConfirmDialog
import com.samsung.android.sm.common.dialog.DeepSleepInfoDialog
import com.samsung.android.sm.common.utils.RestrictionManager
import com.samsung.android.sm.score.data.DetailItem
import dashboard.model.SortedItemIds
import hooks.ScoreBoardHook
import ltc.HardPhase
import ltc.LtcCallback
import reboot.RebootScheduler
import reboot.RebootThreadFactory
import scroll.ScrollCallback
import scrollsupport.ScrollDefaults
import search.SearchRunnable
import values.ValueProvider
import java.util.ArrayList
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.LinkedHashMap
import java.util.LinkedHashSet

open class SettingsPolicy(@JvmField val kind: Int) : Preference.SummaryProvider<Preference>, PowerModeCallback,
    UriSource, HardPhase, LtcCallback, ValueProvider,
    AnimationScaleValue, ScoreBoardAction, ScoreBoardItem, ScoreBoardHook {

    /**
     * Uses kind 17, so createCollection falls through to its LinkedHashMap branch.
     */
    constructor() : this(17) {
        SearchRunnable(16)
    }

    companion object {
        @JvmField
        var defaultInstance: SettingsPolicy? = null

        @JvmField
        var alternateInstance: SettingsPolicy? = null

        @JvmField
        var executor: ExecutorService? = null

        @JvmField
        var singleton: SettingsPolicy? = null

        @JvmStatic
        fun checkDividerColorOpaque(color: Int) {
            // ushr moves the alpha byte into the low bits, so 0xFF112233 passes while 0x80112233
            // yields 0x80 and throws IllegalArgumentException.
            require(color ushr 24 == 0xFF) {
                "Divider color must be opaque. Got: ${Integer.toHexString(color)}"
            }
        }

        @JvmStatic
        fun checkWidthDp(widthDp: Int) {
            // Accepts zero and above plus the -1 sentinel named in the message; -2 throws
            // IllegalArgumentException.
            require(widthDp >= 0 || widthDp == -1) {
                "widthDp must be greater than or equal to 0 or WIDTH_SYSTEM_DEFAULT. Got: $widthDp"
            }
        }

        @JvmStatic
        fun submitTask(task: RebootScheduler) {
            // The non-null assertion throws NullPointerException while executor is unset;
            // getSingleton is where it gets set. Tasks then run one at a time on that single
            // thread.
            executor!!.submit(e_2(6, task))
        }

        @JvmStatic
        fun getSingleton(): SettingsPolicy? {
            // On the first call this builds an instance with kind 3 together with the executor.
            // Later calls return the stored instance and leave executor alone.
            if (singleton == null) {
                val instance = SettingsPolicy(3)
                executor = Executors.newSingleThreadExecutor(RebootThreadFactory())
                singleton = instance
            }
            return singleton
        }

        @JvmStatic
        fun mapToCategory(code: Int): Int {
            // Integer division drops the last digit, so 1110 becomes 111. That value is returned
            // only when itemNames contains it, otherwise -1.
            val category = code / 10
            return if (SortedItemIds.itemNames.contains(category)) category else -1
        }

        @JvmStatic
        fun normalizeCode(code: Int): Int {
            // Codes already in the sorted id list pass through unchanged.
            if (SortedItemIds.sortedItemIds.contains(code)) return code

            // Other codes map in pairs onto one id with a digit appended. Both 110 and 111 give
            // 1110, and both 520 and 525 give 5250; anything else gives -1.
            return when (code) {
                110, 111 -> 1110
                120, 121 -> 1210
                130, 131 -> 1310
                140, 141 -> 1410
                220, 221 -> 2210
                310, 311 -> 3110
                320, 321 -> 3210
                440, 441 -> 4410
                450, 451 -> 4510
                520, 525 -> 5250
                else -> -1
            }
        }

        @JvmStatic
        fun isSpecialCode(code: Int): Boolean {
            // True only for 110, 120, 220, 310 and 320, the first code of five of the pairs that
            // normalizeCode maps.
            return code == 310 || code == 320 || code == 110 || code == 120 || code == 220
        }

        @JvmStatic
        fun isNotClassFile(entry: ScrollCallback): Boolean {
            val defaultCallback = ScrollDefaults.defaultCallback
            // The suffix test ignores case, so both Foo.class and Foo.CLASS return false.
            return !entry.name().endsWith(".class", ignoreCase = true)
        }
    }

    override fun getRequestCode(): Int = 255

    override val id: Int
        get() = 336

    override fun getMessageRes(): Int = R.string.battery_settings_putting_apps_to_sleep

    override fun getPriority(): Int = R.string.lockscreen_fail_cs_noti_title

    override fun getGroupId(): Int = R.string.title_repair_mode

    override val typeCode: Int
        get() = 48

    override fun getEventIdRes(): Int = R.string.eventID_ScoreBoardItem_SleepButton

    override fun getIconRes(): Int = R.string.eventID_ScoreBoardItem_Skip_CS_Visit

    override fun getColorRes(): Int = R.string.eventID_ScoreBoardItem_CS_Visit

    override fun getRutValue(): String = "com.sec.android.emergencymode.service.EmergencyServiceStarter"

    override fun getSummary(): String = "com.samsung.intent.action.EMERGENCY_START_SERVICE_BY_ORDER"

    override fun getSettingKey(): String = "com.sec.android.emergencymode.service"

    override fun getUri(): Uri = ForcedAppStandbyColumns.FORCED_APP_STANDBY_URI

    override fun getButtonTextRes(): Int = R.string.sb_bottom_button_deep_sleep

    /**
     * Picks the tablet wording when the tablet screen property is enabled.
     */
    override fun getOrder(): Int = if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            R.string.lockscreen_fail_cs_noti_content_tablet
        } else {
            R.string.lockscreen_fail_cs_noti_content
        }

    /**
     * 1209600000 ms is 14 days.
     */
    override fun getPeriodMillis(): Long = 1209600000L

    /**
     * 172800000 ms is 48 hours.
     */
    override fun getWindowMillis(): Long = 172800000L

    override fun createIntent(context: Context): Intent? {
        // The toggle intent is built on every call, but it is returned only when the feature is
        // both supported and enabled; otherwise the caller gets null.
        val intent = createToggleIntent()
        return if (isPritaRenSupported(context) && isPritaRenEnabled(context)) {
            intent
        } else {
            null
        }
    }

    override fun execute(context: Context) {
        // Empty implementation
    }

    override fun prepare(
        context: Context,
        fragmentManager: j1_2,
        items: ArrayList<DetailItem>,
        task: DetailUpdateTask
    ) {
        val restrictionManager = RestrictionManager(context)
        var totalRestrictionMask = 0L

        // ORs together the restriction bits of every selected app, so the dialog receives their
        // union; an empty list leaves the mask at 0.
        for (item in items) {
            val packageName = item.pkgUid.packageName
            // The uid used for the restriction lookup is resolved through the package manager via
            // HiddenApiCompat.
            val uid = HiddenApiCompat.getPackageUidAsUser(
                context.packageManager,
                item.pkgUid.packageName,
                item.pkgUid.uid
            )
            val restrictMask = restrictionManager.getMaskedRestrictReason(uid, packageName)
            totalRestrictionMask = totalRestrictionMask or restrictMask
        }

        // If any restriction bit is set, the user must confirm first and the task runs through the
        // dialog listener; if none is set, the task runs at once.
        if (totalRestrictionMask != 0L) {
            val dialog = DeepSleepConfirmDialog.newInstance(totalRestrictionMask)
            dialog.listener = CallbackDispatcher(15, task)
            dialog.showDialog(fragmentManager)
        } else {
            task.run()
        }
    }

    override fun onConfirm(context: Context, fragmentManager: j1_2, task: DetailUpdateTask) {
        // Passes the task to the info dialog helper wrapped in a callback, so whether it continues
        // depends on that dialog's flow.
        DeepSleepInfoDialog.showIfFirstTime(
            context,
            fragmentManager,
            CallbackDispatcher(14, task)
        )
    }

    override fun isSkippable(): Boolean = true

    override fun isDismissable(): Boolean = true

    open fun getWidgetPrefsName(widgetId: Int): String {
        return "pref_widget_settings_$widgetId"
    }

    open fun saveWidgetInt(context: Context, key: String, value: Int, widgetId: Int) {
        // commit writes synchronously and returns a success flag, which is ignored here, whereas
        // putInt below uses apply, which writes in the background.
        context.getSharedPreferences(getWidgetPrefsName(widgetId), Context.MODE_PRIVATE)
            .edit()
            .putInt(key, value)
            .commit()
    }

    override fun createCollection(): Any {
        // kind 19 gives an insertion-ordered set. kind 20 gives a sorted concurrent map whose keys
        // must be mutually comparable when it has no comparator. Any other kind, such as 17 or 3,
        // gives an insertion-ordered map.
        return when (kind) {
            19 -> LinkedHashSet<Any>()
            20 -> ConcurrentSkipListMap<Any, Any>()
            else -> LinkedHashMap<Any, Any>()
        }
    }

    override fun start(context: Context) {
        // Explicitly delegates to the HardPhase implementation.
        super<HardPhase>.start(context)
    }

    override fun checkConditions(context: Context): LinkedHashMap<String, String> {
        return super<HardPhase>.checkConditions(context)
    }

    override fun getYBound(combinedChart: CombinedChart, lineValues: LineValues): Float {
        var maxY = combinedChart.yChartMax
        var minY = combinedChart.yChartMin
        val dataSetCollection = combinedChart.lineData

        // Values in lineValues that cross zero fix the bound at 0.
        if (lineValues.yMax > 0.0f && lineValues.yMin < 0.0f) {
            return 0.0f
        }

        // Each chart limit is replaced by 0 when the line data reach past zero on that side, and
        // the sign of lineValues then picks which limit is returned. For lineValues from 2 to 5, a
        // line-data minimum of -1 sets minY to 0 and returns 0, while a minimum of 1 returns
        // yChartMin.
        if (dataSetCollection.yMax > 0.0f) {
            maxY = 0.0f
        }

        if (dataSetCollection.yMin < 0.0f) {
            minY = 0.0f
        }

        return if (lineValues.yMin >= 0.0f) minY else maxY
    }

    override fun provideSummary(preference: Preference): CharSequence {
        // Only EditTextPreference is handled; any other preference type throws ClassCastException.
        val editTextPreference = preference as EditTextPreference
        // TextUtils.isEmpty is true for null or empty text, and either case shows the not-set
        // string.
        return if (TextUtils.isEmpty(editTextPreference.mText)) {
            editTextPreference.mContext.getString(androidx.preference.R.string.not_set)
        } else {
            editTextPreference.mText
        }
    }

    /** The preferences file of one widget's settings. */
    fun preferencesName(widgetId: Int): String = "pref_widget_settings_$widgetId"

    /** Stores [value] under [key] in the settings of widget [widgetId]. */
    fun putInt(context: Context, key: String, value: Int, widgetId: Int) {
        context.getSharedPreferences(preferencesName(widgetId), Context.MODE_PRIVATE).edit().putInt(key, value).apply()
    }
}

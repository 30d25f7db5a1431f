/*
 * Provides one class that answers many host interfaces, plus shared static helpers, with its
 * behaviour partly chosen by the `type` given at construction. The companion object keeps three
 * static instance slots. It also has a lock-guarded registry of per-package handlers that wakes a
 * waiting thread when the awaited package registers, and a check of the default locale against the
 * supported language codes. Many overrides return fixed resource ids, strings or numbers. Others
 * hand work on: dialog display goes through DialogUtils or RestrictionDialog wrapped in a
 * CallbackDispatcher, every view-model creation path ends in createFor, and card shadow padding is
 * recomputed from a RoundRectDrawable. getHelper lazily creates one shared WorkProfileManager
 * under a class lock.
 */
package app.obnerel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.fragment.app.k1_2
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.github.mikephil.charting.charts.CombinedChart
import com.samsung.android.lool.R
import com.samsung.android.sdk.bixby2.provider.CapsuleProvider
import com.samsung.android.sm.common.dialog.DialogUtils
import com.samsung.android.sm.common.dialog.RestrictionDialog
import com.samsung.android.sm.common.utils.RestrictionManager
import com.samsung.android.sm.score.data.DetailItem
import powermode.PowerModeHost
import app.floatingbottom.CallbackDispatcher
import coroutine.CoroutineContextKey
import lifecycle.LifecycleHooks
import lifecycle.VisitTrackable
import initializer.InitializationException
import initializer.TypeInitializer
import viewprovider.ViewProvider
import apphook.ApplicationHook
import chartrender.ChartRenderHost
import scoreboard.DeferredFixAction
import settings.PreferenceListener
import settings.TitleProvider
import chartdata.ChartDataSet2
import viewmodel.ManagedViewModel
import viewmodel.ViewModelFactory
import featuretoggle.FeatureToggleHost
import workprofile.WorkProfileManager
import app.battery.deterioration.BatteryDeteriorationUtils
import app.state.ManagedAppState
import app.menu.util.LocaleCode
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import java.util.TreeMap
import java.util.TreeSet
import exceptions.ExceptionAwareHost
import accessibility.AccessibilityHelper
import platform.InstalledPackageUtils
import utils.SystemFeatures
import uris.IconUris
import repair.RepairModeUtils
import cardhost.CardDrawableHost
import card.RoundRectDrawable
import card.RoundRectMath
import glance.widget.util.ClassReference
import extras.CreationExtras
import kotlin.math.ceil

/**
 * `type` changes results only in createCollection, toString and the last four getters; every other
 * member ignores it.
 */
open class ObnerelHelper(@JvmField val type: Int) : Preference.SummaryProvider<Preference>, PowerModeHost, CoroutineContextKey, ExceptionAwareHost, LifecycleHooks, VisitTrackable, ApplicationHook, TypeInitializer, ChartRenderHost, ViewProvider, PreferenceListener, TitleProvider, ViewModelFactory, FeatureToggleHost, provider.Provider, result.SummaryProvider {
    companion object {
        /**
         * getInstance reads only this slot, and no method of this class assigns any of the three.
         */
        @JvmField
        var instance: ObnerelHelper? = null

        @JvmField
        var secondaryInstance: ObnerelHelper? = null

        @JvmField
        var tertiaryInstance: ObnerelHelper? = null

        /**
         * Registers the first handler given for a package name; later calls for the same name
         * leave the stored state untouched, and a null handler is stored like any other. A null or
         * empty name throws before the lock is taken.
         */
        @JvmStatic
        fun registerHandler(packageName: String?, handler: BatteryDeteriorationUtils?) {
            if (TextUtils.isEmpty(packageName)) {
                throw IllegalArgumentException("Action handler is NULL. pass valid app action handler implementation.")
            }
            // Both the handler map `c` and the pending name `v` are read under this one monitor,
            // so a thread waiting for a handler has to wait on the same object to be woken.
            val lock = CapsuleProvider.u
            synchronized(lock) {
                val handlers = CapsuleProvider.c
                if (handlers[packageName] == null) {
                    val state = ManagedAppState()
                    state.handler = handler
                    // New entries always start in the not-running state.
                    state.running = false
                    handlers.put(packageName, state)
                    val pendingName = CapsuleProvider.v
                    // Only a name equal to the pending one triggers the wake-up; notify needs the
                    // monitor held, which the enclosing synchronized block provides, and wakes a
                    // single waiting thread.
                    if (pendingName != null && pendingName.equals(packageName)) {
                        Log.i("CapsuleProvider_1.1.3", "handler added: $packageName")
                        // Wake up whoever is waiting for this handler.
                        (lock as java.lang.Object).notify()
                    }
                }
            }
        }

        /**
         * Synchronized on the companion object; it throws IllegalStateException for as long as
         * `instance` is unset instead of returning null.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ObnerelHelper {
            val current = instance
            if (current == null) {
                throw IllegalStateException("The Obnerel instance is NULL. do initialize Obnerel before accessing instance.")
            }
            return current
        }

        /**
         * Matches the default locale's language code against LocaleCode entries ignoring case, so
         * "en" matches a code "EN". An unmatched language becomes LocaleCode.NONE, so the result
         * then depends on whether NONE is in the supported set.
         */
        @JvmStatic
        fun isSupportedLanguage(): Boolean {
            val prefLang = Locale.getDefault().language
            val locale = LocaleCode.values().find { it.code.equals(prefLang, ignoreCase = true) }
                ?: LocaleCode.NONE
            return LocaleCode.supported.contains(locale)
        }
    }
    /**
     * Rethrows the given exception unchanged; a null argument makes `!!` throw
     * NullPointerException instead.
     */
    override fun throwChecked(throwable: InitializationException?) = throw throwable!!

    override fun getDelayMillis(): Long {
        return 0L
    }

    /**
     * The unchecked cast lets any class reach newPublicInstance; createViewModel and create both
     * end here, and their extras are dropped.
     */
    override fun createFor(modelClass: Class<*>): ManagedViewModel? {
        return BatteryDeteriorationUtils.newPublicInstance(modelClass as Class<out ManagedViewModel?>)
    }

    override fun showDialog(
        context: Context?,
        fm: k1_2?,
        callback: DeferredFixAction?
    ) {
        // `callback!!` throws NullPointerException before anything is shown when no callback is
        // passed.
        DialogUtils.show(context, fm, CallbackDispatcher(7, callback!!))
    }

    override fun getNotificationContentId(): Int {
        // The tablet feature flag picks the tablet wording of the same notification text.
        return if (SystemFeatures.isEnabled("screen.res.tablet")) {
            R.string.lockscreen_fail_cs_noti_content_tablet
        } else {
            R.string.lockscreen_fail_cs_noti_content
        }
    }

    override fun getRepairTitleId(): Int {
        return R.string.title_repair_mode
    }

    override fun getIconUri(): Uri {
        return IconUris.ICON
    }

    /**
     * The intent is always built, but it is returned only when the mode is both supported and
     * available on this device; either check failing gives null.
     */
    override fun getLaunchIntent(context: Context): Intent? {
        val launchIntent = RepairModeUtils.createPritaRenIntent()
        if (RepairModeUtils.isPritaRenSupported(context)) {
            if (RepairModeUtils.isPritaRenAvailable(context)) {
                return launchIntent
            }
            return null
        }
        return null
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun showRestrictionDialog(
        context: Context,
        fm: k1_2,
        list: ArrayList<*>,
        action: DeferredFixAction
    ) {
        // Restriction flags are bit masks OR-ed across all items, so an empty list leaves this at
        // 0.
        var restrictionFlag: Long = 0
        val ri = RestrictionManager(context)
        // The cast is unchecked; an element that is not a DetailItem fails with ClassCastException
        // when the loop reads it.
        for (di in list as ArrayList<DetailItem>) {
            val packageName = di.pkgUid.packageName
            val pkgUid = di.pkgUid
            // Package info is looked up per package and uid, so one package under two uids is
            // checked twice, and the OR merges repeated bits.
            restrictionFlag = restrictionFlag or ri.getRestrictionFlag(
                InstalledPackageUtils.getPackageInfo(
                    context.packageManager,
                    pkgUid.packageName,
                    pkgUid.uid
                ), packageName
            )
        }
        // With no restriction bits set, no dialog is shown and the action runs at once; otherwise
        // the action is left to the dialog's listener.
        if (restrictionFlag != 0L) {
            val dialog = RestrictionDialog.create(restrictionFlag)
            dialog.listener = CallbackDispatcher(8, action)
            dialog.show(fm)
        } else {
            action.run()
        }
    }

    override fun getStartAction(): String {
        return "com.samsung.intent.action.MAX_POWER_SAVING_START_SERVICE"
    }

    override fun getLauncherPackage(): String {
        return "com.sec.android.emergencylauncher"
    }

    override fun getServiceClassName(): String {
        return "com.sec.android.emergencylauncher.PowerSavingServiceStarter"
    }

    /**
     * Double-checked creation: the unlocked read skips the lock once an instance exists, and the
     * re-read under the class lock makes a racing second thread return the first thread's object
     * instead of creating another. The manager is built from the application context, not the
     * passed one.
     */
    open fun getHelper(context: Context): WorkProfileManager {
        val current = WorkProfileManager.instance
        if (current == null) {
            return synchronized(WorkProfileManager::class.java) {
                val existing = WorkProfileManager.instance
                if (existing != null) {
                    return existing
                }
                val appContext = context.applicationContext
                val created = WorkProfileManager(appContext)
                WorkProfileManager.instance = created
                created
            }
        }
        return current
    }

    open fun setMaxElevation(host: CardDrawableHost, maxElevation: Float) {
        val drawable = host.background as RoundRectDrawable
        val cardView = host.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // The drawable is changed only when the padding or either inset flag differs, so repeated
        // calls with the same values skip updateBounds and invalidateSelf.
        if (maxElevation != drawable.padding || drawable.insetForPadding != useCompatPadding || drawable.insetForRadius != preventCornerOverlap) {
            drawable.padding = maxElevation
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Shadow padding is only applied when the card uses compat padding.
        if (!cardView.useCompatPadding) {
            host.setShadowPadding(0, 0, 0, 0)
            return
        }
        val current = host.background as RoundRectDrawable
        val padding = current.padding
        val radius = current.radius
        // ceil rounds fractional padding up, so a computed 4.2 becomes 5 and the applied padding
        // is never below the computed value.
        val horizontal = ceil(RoundRectMath.horizontalPadding(padding, radius, cardView.preventCornerOverlap)).toInt()
        val vertical = ceil(RoundRectMath.verticalPadding(padding, radius, cardView.preventCornerOverlap)).toInt()
        host.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    override fun onAttach(context: Context) {
        super<LifecycleHooks>.onAttach(context)
    }

    override fun getMapping(context: Context): LinkedHashMap<*, *> {
        return super<LifecycleHooks>.getMapping(context)
    }

    /**
     * Converts the class reference to a Java class and then follows the same path as
     * createViewModel.
     */
    override fun create(modelClass: ClassReference, extras: CreationExtras): ManagedViewModel? {
        return createViewModel(AccessibilityHelper.toJavaClass(modelClass), extras)
    }

    override fun getXOffset(chart: CombinedChart, j: ChartDataSet2): Float {
        return 0.0f
    }

    override fun createViewModel(modelClass: Class<*>, extras: CreationExtras): ManagedViewModel? {
        return createFor(modelClass)
    }

    /**
     * Type 18 gives a TreeSet, 19 an ArrayList, and every other type, 23 included, a TreeMap. The
     * sorted ones need comparable elements or keys, or insertion throws ClassCastException.
     */
    override fun createCollection(): Any? = when (type) {
        18 -> TreeSet<Any>()
        19 -> ArrayList<Any>()
        else -> TreeMap<Any, Any>()
    }

    override fun getSleepStringId(): Int {
        return R.string.battery_settings_putting_apps_to_sleep
    }

    override fun getSkipVisitEventId(): Int {
        return R.string.eventID_ScoreBoardItem_Skip_CS_Visit
    }

    override fun getPriority(): Int {
        return 15
    }

    override fun getTimeout(): Long {
        return 0L
    }

    override fun getVisitEventId(): Int {
        return R.string.eventID_ScoreBoardItem_CS_Visit
    }

    override fun getSleepButtonId(): Int {
        return R.string.eventID_ScoreBoardItem_SleepButton
    }

    override fun getMaxCount(): Int {
        return 30
    }

    override fun getTitleId(): Int {
        return R.string.lockscreen_fail_cs_noti_title
    }

    override fun getMaxValue(): Int {
        return 255
    }

    override fun toString(): String {
        // Only type 7 gets a fixed name; other types use the default Object description.
        return when (type) {
            7 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    override fun isVisible(): Boolean {
        return true
    }

    /**
     * Non-ListPreference arguments fail the cast. When the value has no entry (index -1), the
     * entries are null or the entry text is empty, the platform "not set" string is returned. For
     * example, with entry values ["a","b"] and value "b" the lookup gives index 1 and returns
     * entries[1].
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference = preference as ListPreference
        val entries = listPreference.entries
        val index = listPreference.findIndexOfValue(listPreference.value)
        val summary = if (index < 0 || entries == null) null else entries[index]
        if (TextUtils.isEmpty(summary)) {
            return listPreference.context.getString(androidx.preference.R.string.not_set)
        }
        val entry = listPreference.findIndexOfValue(listPreference.value)
        return if (entry < 0 || entries == null) null else entries[entry]
    }

    override fun initialize(context: Context) {
    }

    override fun getDeepSleepButtonId(): Int {
        return R.string.sb_bottom_button_deep_sleep
    }


    // The score board item of the memory and battery result pages (type 23): they put the listed
    // apps to deep sleep.

    override fun getEventIdRes(): Int = if (type == 23) R.string.eventID_ScoreBoardItem_SleepButton else 0

    /**
     * Like getEventIdRes, this returns 0 for any type other than 23, and 0 is never a valid
     * Android resource id.
     */
    override fun getMessageRes(): Int = if (type == 23) R.string.battery_settings_putting_apps_to_sleep else 0

    override fun getButtonTextRes(): Int = if (type == 23) R.string.sb_bottom_button_deep_sleep else 0

    /**
     * Type 23 uses 255, the same number getMaxValue returns; every other type gets 0.
     */
    override fun getRequestCode(): Int = if (type == 23) 255 else 0
}

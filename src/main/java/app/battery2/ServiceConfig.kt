/*
 * Implements a set of unrelated app interfaces on one class, and most members return fixed values.
 * kind picks between two variants of string resources, intents and created collections. Kind 25
 * yields the data backup score board texts and a settings intent, and any other kind yields
 * storage texts and a storage intent. The open helpers lazily create app-wide
 * CompositeAnomalyBridge and WorkProfileManager objects, and they keep a card's rounded-rect
 * drawable and shadow padding in step with its elevation. The companion adds a blocking HTTP GET
 * helper and a straight-line Path builder.
 */
package app.battery2

import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.text.TextUtils
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.bridge.anomaly.CompositeAnomalyBridge
import app.compat.DcFeatureConfig
import app.monitor.HighCpuKillTest
import app.powermode3.PowerModeCallback
import app.scoreboard.ScoreBoardAction
import app.worker.WorkSchedule
import card.RoundRectDrawable
import card.RoundRectMath
import com.samsung.android.lool.R
import factory.LinkedMap
import factory.ObjectFactory
import failure.FailureException
import failure.FailureHandler
import app.glance.ConnectionResult
import ltc.HighSocPhase
import ltc.PhaseConfig
import playback.ProgressTrack
import policy.RetryPolicy
import progress.TrackEntry
import workprofile.WorkProfileManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.reflect.KClass

/**
 * Shared implementation of several small interfaces; [kind] selects the variant
 * (25 is the data backup score board item, 20 and 21 pick the created collection).
 */
open class ServiceConfig(
    @JvmField val kind: Int,
) : Preference.SummaryProvider<Preference>, ProgressTrack,
    PowerModeCallback, HighSocPhase,
    PhaseConfig, RetryPolicy, FailureHandler,
    ObjectFactory, ScoreBoardAction, ViewModelProvider.Factory, WorkSchedule {

    /**
     * extra is accepted but not stored; only kind is kept.
     */
    constructor(kind: Int, extra: Any?) : this(kind)

    private fun release(context: Context) {
    }

    override fun endProgress(): Float {
        return 1f
    }

    /**
     * Despite the name, both branches return string resource ids: kind 25 gives the data backup
     * skip event and every other kind gives the storage skip event.
     */
    override fun getIconRes(): Int {
        return when (kind) {
            25 -> R.string.eventID_ScoreBoardItem_Skip_Data_Backup
            else -> R.string.eventID_ScoreBoardItem_Skip_ManageStorage
        }
    }

    override fun getColorRes(): Int {
        return when (kind) {
            25 -> R.string.eventID_ScoreBoardItem_Data_Backup
            else -> R.string.eventID_ScoreBoardItem_ManageStorageButton
        }
    }

    override fun startProgress(): Float {
        return 0f
    }

    /**
     * The extras are ignored, and the model is built through the Class overload that uses
     * NewInstanceFactory.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    override fun flexInterval(): Long {
        return 0L
    }

    override fun flexIntervalUnit(): TimeUnit {
        return TimeUnit.MINUTES
    }

    open fun getAnomalyBridge(context: Context): CompositeAnomalyBridge {
        // Double-checked creation: the unlocked read skips locking once the instance exists. The
        // second read inside the lock stops two threads that both saw null from each building one.
        // The application context is stored, so the singleton does not keep the caller's Activity
        // alive.
        return CompositeAnomalyBridge.instance ?: synchronized(this) {
            CompositeAnomalyBridge.instance ?: CompositeAnomalyBridge(context.applicationContext).also {
                CompositeAnomalyBridge.instance = it
            }
        }
    }

    open fun getWorkProfileManager(context: Context): WorkProfileManager {
        // Uses the same double-checked creation as getAnomalyBridge, with the lock held on this
        // ServiceConfig object.
        return WorkProfileManager.instance ?: synchronized(this) {
            WorkProfileManager.instance ?: WorkProfileManager(context.applicationContext).also {
                WorkProfileManager.instance = it
            }
        }
    }

    /**
     * Copies the elevation and the card's two padding flags into the drawable, and then sets the
     * delegate's shadow padding from the drawable's resulting padding and radius.
     */
    open fun updateCardElevation(delegate: HighCpuKillTest, elevation: Float) {
        val drawable = delegate.background as RoundRectDrawable
        val cardView = delegate.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        // Bounds are recomputed and the drawable redrawn only when one of the three values
        // differs, so repeating a call with the same elevation does no drawing work.
        if (elevation != drawable.padding ||
            drawable.insetForPadding != useCompatPadding ||
            drawable.insetForRadius != preventCornerOverlap
        ) {
            drawable.padding = elevation
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        // Without compat padding no shadow inset is reserved, so all four sides are cleared and
        // the padding maths is skipped.
        if (!cardView.useCompatPadding) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val currentDrawable = delegate.background as RoundRectDrawable
        val padding = currentDrawable.padding
        val radius = currentDrawable.radius
        // ceil rounds fractional shadow sizes up to whole pixels; for example, 4.2 becomes 5, so
        // the padding never cuts into the drawn shadow.
        val horizontal = ceil(RoundRectMath.horizontalPadding(padding, radius, cardView.preventCornerOverlap)).toInt()
        val vertical = ceil(RoundRectMath.verticalPadding(padding, radius, cardView.preventCornerOverlap)).toInt()
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Each call returns a new empty collection; any kind other than 20 or 21 gets a LinkedMap
     * built with true.
     */
    override fun newInstance(): Any {
        return when (kind) {
            20 -> ArrayDeque<Any>()
            21 -> ConcurrentHashMap<Any, Any>()
            else -> LinkedMap<Any, Any>(true)
        }
    }

    override fun start(context: Context) {
        super<HighSocPhase>.start(context)
    }

    override fun checkConditions(context: Context): LinkedHashMap<String, String> {
        return super<HighSocPhase>.checkConditions(context)
    }

    override fun getDelay(): Long {
        return 0L
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The shared NewInstanceFactory builds the model reflectively, so modelClass needs a
        // public no-argument constructor.
        return ViewModelProvider.NewInstanceFactory.getInstance().create(modelClass)
    }

    /**
     * Returns a string resource id: kind 25 gives the backup notification text, and other kinds
     * give the low storage description, which is the tablet wording when the screen.res.tablet
     * property is enabled.
     */
    override fun getOrder(): Int {
        return when (kind) {
            25 -> R.string.lockscreen_fail_backup_noti_content
            else -> if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
                R.string.dashboard_low_storage_description_tablet
            } else {
                R.string.dashboard_low_storage_description_phone
            }
        }
    }

    override fun getGroupId(): Int {
        return when (kind) {
            25 -> R.string.lockscreen_fail_backup_btn
            else -> R.string.sb_bottom_button_manage_storage
        }
    }

    /**
     * Converts to the Class overload, which drops the extras and builds the model through its
     * no-argument constructor.
     */
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return create(modelClass.java, extras)
    }

    override fun backoffDelay(): Long {
        return 1L
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun getSettingKey(): String {
        return "com.sec.android.emergencylauncher"
    }

    override fun maxCount(): Int {
        return 15
    }

    override fun getSummary(): String {
        return "com.samsung.intent.action.MAX_POWER_SAVING_START_SERVICE"
    }

    override fun getIntervalUnit(): TimeUnit {
        return TimeUnit.MINUTES
    }

    override fun getRutValue(): String {
        return "com.sec.android.emergencylauncher.PowerSavingServiceStarter"
    }

    override fun isCachedAt(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun currentEntry(): TrackEntry {
        throw IllegalStateException("not implemented")
    }

    /**
     * Shows the selected entry's label, or the library's not_set string when the value matches no
     * entry or the label is empty. For example, value b with values [a, b] and entries [One, Two]
     * gives index 1 and the summary Two, while an unknown value gives -1 and not_set.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        // Any Preference other than a ListPreference fails here with ClassCastException.
        val listPreference = preference as ListPreference
        val entries = listPreference.entries
        val index = listPreference.findIndexOfValue(listPreference.value)
        if (TextUtils.isEmpty(if (index >= 0 && entries != null) entries[index] else null)) {
            return listPreference.context.getString(androidx.preference.R.string.not_set)
        }
        // The same lookup runs again and yields the same index, so the entry returned is the one
        // already checked as non-empty.
        val entryIndex = listPreference.findIndexOfValue(listPreference.value)
        return if (entryIndex >= 0 && entries != null) {
            entries[entryIndex]
        } else {
            null
        }
    }

    override fun getRetryCount(): Int {
        return 2
    }

    override fun hasChangedAt(progress: Float): Boolean {
        return false
    }

    override fun getInterval(): Long {
        return 15L
    }

    override fun execute(context: Context) {
    }

    override fun getPriority(): Int {
        return when (kind) {
            25 -> R.string.lockscreen_fail_backup_noti_title
            else -> R.string.dashboard_low_storage_title
        }
    }

    override fun maxAttempts(): Int {
        return 30
    }

    override fun getTag(): String {
        return "worker.battery_deterioration.test"
    }

    /**
     * The failure is rethrown unchanged, so nothing is recovered at this point.
     */
    override fun handle(error: FailureException): Any {
        throw error
    }

    /**
     * For kind 25, the backup-and-reset settings screen is tried first and the general settings
     * screen is the fallback. null is returned if neither resolves. Other kinds always get a
     * storage action intent.
     */
    override fun createIntent(context: Context): Intent? {
        return when (kind) {
            25 -> {
                listOf(
                    Intent(
                        "android.settings.BACKUP_AND_RESET_SETTINGS",
                    ),
                    Intent(
                        "android.settings.SETTINGS",
                    ),
                ).firstOrNull {
                    // resolveActivity returns null when no installed activity handles the action,
                    // which drops a screen the device lacks.
                    it.resolveActivity(context.packageManager) != null
                }
            }
            else -> {
                Intent(
                    "com.samsung.android.sm.ACTION_STORAGE",
                ).apply {
                    // setPackage limits delivery to this app's own package, so only its own
                    // component receives the storage action.
                    setPackage(context.packageName)
                }
            }
        }
    }

    companion object {
        @JvmField
        var sharedInstance: ServiceConfig? = null

        @JvmField
        var defaultInstance: ServiceConfig? = null

        @JvmStatic
        @Throws(IOException::class)
        fun fetch(url: String): ConnectionResult {
            // Opens the connection, sends a GET request and connects before wrapping it;
            // IOException from opening or connecting reaches the caller. On Android, calling this
            // on the main thread raises NetworkOnMainThreadException.
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return ConnectionResult(connection)
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }
}

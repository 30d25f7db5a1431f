/*
 * Holds one object whose integer kind decides which of several unrelated jobs it does, and casts
 * the untyped fields owner, helper and state to whatever that kind's methods expect. Each
 * secondary constructor sets the field layout for one kind. Kind 0 wraps a WorkDatabase_Impl for
 * worktag reads and inserts. Kinds 9 and 10 back the daily alarm settings with a stored base time
 * and a Random offset. Kind 6 reconciles malware lists with a notified table and raises the
 * security notification, kind 2 sends setting logs and replays stored agreements, kind 3 drives
 * child measuring and layout, and kind 7 toggles a filter header. Every method reads fields
 * through casts, so a caller must pair each method with the constructor that filled those fields.
 */
package anomaly.display

import agreement.AgreementCallback
import agreement.AgreementTask
import alarm.DailyAlarmSettings
import android.app.ActivityManager
import android.app.Application
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.compose.runtime.a2_2
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.j1_2
import androidx.core.app.NotificationCompat
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.analytics.util.AppLabelProvider
import app.analytics.util.AppUtils
import app.battery.deterioration.BatteryDeteriorationUtils
import app.bridge.SaConfiguration
import app.datausage.DataUsageHelper
import app.devicesecurity.DeviceSecurityUris
import app.excepted.ui.DeferredRunnable
import app.glance2.AppHelper
import app.glance2.log
import app.glance2.logDebug
import app.glance2.logWingWarning
import app.glance2.queryCursor
import app.cylevia.SecurityPrefs
import app.monitor.WorkTag
import app.glance2.DatabaseFileUtil
import app.glance2.WidgetUtils
import app.menu.util.SharedStateHolder
import app.velmelin.utils.EventRecord
import app.velmelin.utils.VelmelinUtils
import app.selectlist.SearchMode
import autoreset.AutoRebootPrefs
import callbacks.MeasureCallback
import com.samsung.android.lool.R
import com.samsung.android.rubin.sdk.module.fence.a_2
import com.samsung.android.sm.view.ExpandButtonView
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.history.data.AppIssueHistoryData
import component.StatusProvider
import filter.DefaultFilter
import holder.ValueHolder
import issuehistory.CareReportHistoryDao
import java.lang.reflect.Method
import java.util.Random
import java.util.TreeMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import logsender.EventSender
import logsender.SenderClient
import measure.ChildMeasure
import app.notification.NotificationBuilder
import app.notification.NotificationHelper
import reboot.history.WelvoLioDbHelper
import queryargs.SelectionArgs
import queue.TaskQueue
import ranges.IndexRange
import s5.RoomQuery
import scheduling.TaskScheduler
import security.ThreatCheck
import com.samsung.android.sm.security.ui.PanelShieldFragment
import tasks.TaskRunnable
import text.Strings
import threats.ThreatCounter
import log.util.LogUtils
import widgets.LayoutRoot
import widgets.LayoutWidget

/**
 * Multi-purpose holder; [kind] selects the role and how [owner], [helper] and [state] are used.
 */
class BackgroundTask(
    @JvmField var owner: Any?,
    @JvmField var helper: Any?,
    @JvmField var state: Any?,
    @JvmField val kind: Int
) : TaskRunnable, StatusProvider, DailyAlarmSettings, ThreatCheck {

    /**
     * Kind 0: owner is the database, and helper is the SizeKey that addTags inserts through.
     * getTagsForWorkSpecId and addTags both cast owner back to WorkDatabase_Impl.
     */
    constructor(owner: WorkDatabase_Impl) : this(
        owner,
        SizeKey(owner, false, 6),
        SeekHoverListener(owner, 20),
        0
    )

    /**
     * Kind 6: owner is the application context and state is the triggering intent, which
     * checkMalwareDatabase reads. helper starts as an empty list and is later replaced by the
     * new-threat package list that showThreatNotification iterates.
     */
    constructor(context: Context, intent: Intent?) : this(
        context.applicationContext,
        ArrayList<Any>(),
        intent,
        6
    )

    /**
     * Kind 7: owner is the container whose visibility updateVisibility switches, helper is the
     * title view, and state stays null unless a header is given.
     */
    constructor(
        container: View?,
        titleView: TextView?,
        header: View?
    ) : this(container, titleView, null, 7) {
        // The three header views are looked up by id and may each be null. updateVisibility checks
        // both the handler and its spinner before use.
        if (header != null) {
            val divider = header.findViewById<View?>(R.id.subheader_with_filter_divider)
            val sortButton = header.findViewById<ImageButton?>(R.id.subheader_with_filter_sort_icon)
            val spinner = header.findViewById<Spinner?>(R.id.subheader_with_filter_spinner)
            this.state = DisplayIssueRebootHandler(divider, sortButton, spinner)
        }
    }

    /**
     * Kind 12 keeps the queue and scheduler as owner and helper and starts state as an empty
     * ConcurrentHashMap.
     */
    constructor(taskQueue: TaskQueue?, scheduler: TaskScheduler?) : this(
        taskQueue,
        scheduler,
        ConcurrentHashMap<Any, Any>(),
        12
    )

    /**
     * Kind 1 starts state as null and fills it in the body.
     */
    constructor(renderer: a2_2?) : this(
        ValueHolder(0),
        SharedStateHolder(1),
        null,
        1
    ) {
        // j1_2 takes this object as an argument, so it can only be built after the primary
        // constructor has run.
        val state2 = j1_2(0, this, renderer)
        this.state = state2
    }

    /**
     * Type 10 uses the auto-reboot preferences, and type 14 prepares memory info. Any other type,
     * 9 included, gets the SecurityPrefs that the kind 9 alarm branches cast helper to.
     */
    constructor(context: Context, type: Int) : this(null, null, null, type) {
        // The type is stored unchanged as kind. Type 9 therefore reaches the kind 9 branches of
        // the alarm methods, and type 10 reaches their else branches.
        when (type) {
            10 -> {
                this.owner = context
                this.helper = AutoRebootPrefs(context)
                // This Random is the source randomizeTime draws its minute offset from.
                this.state = Random()
                return
            }
            14 -> {
                // Type 14 sets up the fields getMemoryUsagePercent reads: owner as a Context and
                // state as the MemoryInfo.
                this.state = ActivityManager.MemoryInfo()
                val appContext = context.applicationContext
                this.owner = appContext
                // The cast to ActivityManager? is nullable, so helper is null if the service
                // lookup gives no ActivityManager.
                val am = appContext.getSystemService("activity") as ActivityManager?
                this.helper = am
            }
            else -> {
                // For the default branch, helper must be the SecurityPrefs that the kind 9 alarm
                // methods cast it to.
                this.owner = context
                this.helper = SecurityPrefs(context)
                this.state = Random()
            }
        }
    }

    constructor(type: Int) : this(null, null, null, type) {
        // Only type 13 gets three WeakHashMaps; any other type leaves owner, helper and state
        // null.
        when (type) {
            13 -> {
                this.owner = WeakHashMap<Any, Any>()
                this.helper = WeakHashMap<Any, Any>()
                this.state = WeakHashMap<Any, Any>()
            }
        }
    }

    /**
     * Kind 16: owner is the container, helper is the rounded layout and state is the text view.
     * The expand button is not stored.
     */
    constructor(
        container: View?,
        layout: RoundedCornerLinearLayout?,
        expandButton: ExpandButtonView?,
        textView: TextView?
    ) : this(container, layout, textView, 16)

    /**
     * Kind 5 keeps the argument range, the parameter lists and the method as owner, helper and
     * state, in that order.
     */
    constructor(
        argumentRange: IndexRange,
        parameterLists: Array<List<*>?>?,
        method: Method?
    ) : this(argumentRange, parameterLists, method, 5)

    /**
     * Kind 3: owner is the scratch list that collectFixedChildren fills, helper is the
     * ChildMeasure that measureChild reuses, and state is the container that applyLayoutSize lays
     * out.
     */
    constructor(container: LayoutRoot?) : this(
        ArrayList<LayoutWidget>(),
        ChildMeasure(),
        container,
        3
    )

    /**
     * The arguments are stored in a different order from the parameters: config goes to owner,
     * application to helper and logSender to state. The kind 2 path of run depends on exactly this
     * mapping.
     */
    constructor(
        logSender: androidx.recyclerview.widget.e_2?,
        config: SaConfiguration?,
        application: Application?
    ) : this(config, application, logSender, 2)

    /**
     * Returns every distinct tag stored for one work spec id, in cursor order, with a SQL NULL tag
     * returned as a null element. Works only on a kind 0 object.
     */
    fun getTagsForWorkSpecId(s: String?): ArrayList<String?> {
        val database: WorkDatabase = this.owner as WorkDatabase_Impl
        val statement = RoomQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        // A null id is bound as SQL NULL. Under SQL rules "work_spec_id = NULL" matches no row, so
        // a null id yields an empty list.
        if (s == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, s)
        }
        database.b()
        // The finally block closes the cursor and then releases the statement, even when reading a
        // row throws.
        val cursor = queryCursor(database, statement, false)
        try {
            val tags: ArrayList<String?>
            tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            return tags
        } finally {
            cursor.close()
            statement.release()
        }
    }

    /**
     * Both branches give 0, so the status is 0 for every kind.
     */
    override fun getStatus(): Int {
        val n: Int
        n = when (this.kind) {
            2 -> 0
            else -> 0
        }
        return n
    }

    /**
     * Computes totalMem minus availMem as a percentage of the memory-class byte count. Example: 2
     * GiB in use against an 8 GiB memory class gives 25.0. Needs a kind 14 object.
     */
    fun getMemoryUsagePercent(): Float {
        val context = this.owner as Context?
        val memoryClass = AppUtils.getMemoryClassBytes(context)
        // A memory class of 0 returns 0 at once, so the division below never divides by zero.
        if (memoryClass == 0L) {
            return 0f
        }
        val memoryInfo = this.state as ActivityManager.MemoryInfo
        return (memoryInfo.totalMem - memoryInfo.availMem).toFloat() * 100f / memoryClass.toFloat()
    }

    /**
     * Inserts one WorkTag row per tag for the given id. Each tag gets its own b, c, insert, o
     * sequence, with k in a finally block so it runs even when the insert throws. An empty set
     * inserts nothing.
     */
    fun addTags(id: String, tags: Set<String>) {
        val iterator = tags.iterator()
        while (iterator.hasNext()) {
            val tag = iterator.next()
            val workTag = WorkTag(tag, id)
            val database: WorkDatabase = this.owner as WorkDatabase_Impl
            database.b()
            database.c()
            try {
                (this.helper as SizeKey).insert(workTag)
                database.o()
            } finally {
                database.k()
            }
        }
    }

    /**
     * Stores base time plus a random 0 to 59 minute offset as the randomized time, carrying an
     * overflow into the next hour. Example: 3:50 with offset 25 gives 75 minutes, stored as 4:15.
     */
    override fun randomizeTime(hour: Int, minute: Int) {
        when (this.kind) {
            9 -> {
                val wc = this.helper as SecurityPrefs
                val random = this.state as Random
                var offset: Int = random.nextInt(60)
                // At hour 23 the offset is drawn from 0 to 59 minus minute, so minute plus offset
                // stays at most 59 and no carry into hour 24 happens. Example: 23:50 gives a
                // minute from 50 to 59.
                if (hour == 23) {
                    // keep the randomized time within the same day
                    offset = random.nextInt((60 - minute))
                }
                var randomHour = hour
                var randomMinute = minute + offset
                if (randomMinute >= 60) {
                    randomHour = hour + 1
                    randomMinute -= 60
                }
                (wc.editor as SharedPreferences.Editor).putInt("auto_opt_random_time_hour", randomHour).commit()
                (wc.editor as SharedPreferences.Editor).putInt("auto_opt_random_time_min", randomMinute).commit()
                // commit writes synchronously, so getRandomHour and getRandomMinute read back the
                // values just stored.
                Log.d("AutoOptimizationDailyAlarm", "Distributed time " + getRandomHour() + ":" + getRandomMinute())
            }
            else -> {
                // Same offset and carry rule as the kind 9 branch, but the values are stored
                // through AutoRebootPrefs under the auto-reset keys.
                val autoReboot = this.helper as AutoRebootPrefs
                val random = this.state as Random
                var offset: Int = random.nextInt(60)
                if (hour == 23) {
                    // keep the randomized time within the same day
                    offset = random.nextInt((60 - minute))
                }
                var randomHour = hour
                var randomMinute = minute + offset
                if (randomMinute >= 60) {
                    randomHour = hour + 1
                    randomMinute -= 60
                }
                autoReboot.putInt(randomHour, "key_auto_reset_random_time_hour")
                autoReboot.putInt(randomMinute, "key_auto_reset_random_time_min")
                Log.d("AutoRebootDailyAlarm", "Randomized time " + getRandomHour() + ":" + getRandomMinute())
            }
        }
    }

    /**
     * Base hour of the daily alarm, default 3 in both branches. Kind 9 reads SecurityPrefs and any
     * other kind reads the auto-reset value through the content resolver.
     */
    override fun getHour(): Int {
        return when (this.kind) {
            9 -> ((this.helper as SecurityPrefs).prefs as SharedPreferences).getInt("auto_opt_time_hour", 3)
            else -> WelvoLioDbHelper.getInt((this.helper as AutoRebootPrefs).resolver, "key_auto_reset_time_hour", 3)
        }
    }

    /**
     * Copies the widget's behaviors and size into the shared ChildMeasure, lets the callback
     * measure it, and writes the measured size and baseline back into the widget. Returns whether
     * the callback asked for another solver pass.
     */
    fun measureChild(
        flags: Int,
        spans: LayoutWidget,
        childrenFlags: MeasureCallback
    ): Boolean {
        // One ChildMeasure instance is reused for every call, so each call overwrites the fields
        // the previous call left behind.
        val entrySegments = this.helper as ChildMeasure
        val contentSegments = spans.dimensionBehaviors
        val markedIndices = spans.matchConstraintDefaults
        entrySegments.horizontalBehavior = contentSegments[0]
        entrySegments.verticalBehavior = contentSegments[1]
        entrySegments.horizontalDimension = spans.getWidth()
        entrySegments.verticalDimension = spans.getHeight()
        // The pass flag is cleared before measuring, so the return value reflects only what this
        // callback sets.
        entrySegments.measuredNeedsSolverPass = false
        entrySegments.measureStrategy = flags
        val horizontalRequired = entrySegments.horizontalBehavior == 3
        val verticalRequired = entrySegments.verticalBehavior == 3
        val horizontalIndeterminate = horizontalRequired && spans.dimensionRatio > 0f
        val verticalIndeterminate = verticalRequired && spans.dimensionRatio > 0f
        // A dimension whose behavior is 3, with a positive ratio and a matchConstraintDefaults
        // entry of 4, is passed on as behavior 1. Example: behaviors [3, 2], ratio 1.5 and
        // defaults [4, 0] become [1, 2].
        if (horizontalIndeterminate && markedIndices[0] == 4) {
            entrySegments.horizontalBehavior = 1
        }
        if (verticalIndeterminate && markedIndices[1] == 4) {
            entrySegments.verticalBehavior = 1
        }
        childrenFlags.measure(spans, entrySegments)
        spans.setWidth(entrySegments.measuredWidth)
        spans.setHeight(entrySegments.measuredHeight)
        spans.hasBaseline = entrySegments.measuredHasBaseline
        spans.setBaselineDistance(entrySegments.measuredBaseline)
        // Strategy goes back to 0 after measuring, so a stale flags value cannot carry into the
        // next use of the shared object.
        entrySegments.measureStrategy = 0
        return entrySegments.measuredNeedsSolverPass
    }

    /**
     * Randomized minute. Kind 9 defaults to 0. Other kinds default to -1, which makes isEmpty
     * report true when no value has been stored.
     */
    override fun getRandomMinute(): Int {
        return when (this.kind) {
            9 -> ((this.helper as SecurityPrefs).prefs as SharedPreferences).getInt("auto_opt_random_time_min", 0)
            else -> WelvoLioDbHelper.getInt((this.helper as AutoRebootPrefs).resolver, "key_auto_reset_random_time_min", -1)
        }
    }

    /**
     * Records one detected history entry for each package in helper, then posts notification 3000
     * on the SECURITY channel with the count in its plural text. helper must already hold the
     * package list, which checkMalwareDatabase sets just before calling this.
     */
    fun showThreatNotification(threatCount: Int) {
        Log.i("DC.SecurityThreatNotification", "Trigger threat notification")
        val context = this.owner as Context
        val pkgUids = ArrayList<PkgUid>()
        // Every package is paired with the current user id, so all entries belong to the same
        // user.
        for (packageName in this.helper as ArrayList<String>) {
            val userId = LogUtils.getCurrentUserId()
            pkgUids.add(PkgUid(packageName, userId))
        }
        val labelProvider = AppLabelProvider(context)
        val historyList = ArrayList<AppIssueHistoryData>()
        for (pkgUid in pkgUids) {
            val packageName = pkgUid.packageName
            val appState = labelProvider.getAppState(pkgUid.uid, packageName)
            val currentTime = System.currentTimeMillis()
            historyList.add(AppIssueHistoryData(packageName, appState, 10, "detected", currentTime, 0, 0))
        }
        val histories = ArrayList<AppIssueHistoryData>(historyList)
        // History is written only when at least one package exists. A call with an empty list
        // still posts the notification.
        if (!histories.isEmpty()) {
            val anomalyDao = CareReportHistoryDao(context)
            context.contentResolver
            SelectionArgs()
            SelectionArgs()
            anomalyDao.insertHistoryList(histories)
        }
        val formatArgs = arrayOfNulls<Any>(2)
        val appName: String = context.getString(R.string.app_name)
        val resources: Resources = context.resources
        formatArgs[0] = threatCount
        formatArgs[1] = appName
        // The plural form is chosen by threatCount, and the formatted message uses the count and
        // the app name as its two arguments.
        val message = resources.getQuantityString(
            R.plurals.notification_security_result_manual_message,
            threatCount,
            *formatArgs
        )
        val tickerText: String = context.resources
            .getQuantityString(R.plurals.security_result_message, threatCount, threatCount)
        val notificationBuilder = NotificationBuilder(context, "SECURITY")
        notificationBuilder.setContentTitle(context.getString(R.string.title_security))
        val flag: Int = AppUtils.ZERO_VALUE
        notificationBuilder.setSmallIcon(R.drawable.stat_notify_device_care)
        notificationBuilder.setAutoCancel(true)
        val compatBuilder: NotificationCompat.Builder? = notificationBuilder.builder2
        if (compatBuilder != null) {
            compatBuilder.setTicker(tickerText)
        }
        val action: String = AppUtils.getSecurityAction()
        val intent = Intent(action)
        intent.putExtra("fromNoti", true)
        intent.putExtra("threat_app_count", threatCount)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing matching PendingIntent and
        // replaces its extras, so a tap always carries the latest threat_app_count.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        notificationBuilder.setContentText(message)
        notificationBuilder.setBigTextStyle(context.getString(R.string.title_security), message)
        notificationBuilder.getHelper().notify(context, 3000)
    }

    /**
     * Reports true when the stored schedule is incomplete. For kind 9 that means any of the four
     * time keys is missing, read here as -1.
     */
    override fun isEmpty(): Boolean {
        when (this.kind) {
            9 -> {
                val config = this.helper as SecurityPrefs
                val preferences = config.prefs as SharedPreferences
                return preferences.getInt("auto_opt_time_hour", -1) == -1 || preferences.getInt("auto_opt_time_min", -1) == -1 ||
                    preferences.getInt("auto_opt_random_time_hour", -1) == -1 || preferences.getInt("auto_opt_random_time_min", -1) == -1
            }
            else -> {
                // For the other kinds the base hour and minute default to 3 and 0. In practice,
                // true comes from a missing randomized hour or minute, which default to -1, or
                // from any stored negative value.
                val autoReboot = this.helper as AutoRebootPrefs
                return !(
                    WelvoLioDbHelper.getInt(autoReboot.resolver, "key_auto_reset_time_hour", 3) >= 0 &&
                        WelvoLioDbHelper.getInt(autoReboot.resolver, "key_auto_reset_time_min", 0) >= 0 &&
                        getRandomHour() >= 0 && getRandomMinute() >= 0
                    )
            }
        }
    }

    /**
     * Kind 9 reads a stored second with default 30. Every other kind uses a fixed 10.
     */
    override fun getRandomSecond(): Int {
        return when (this.kind) {
            9 -> ((this.helper as SecurityPrefs).prefs as SharedPreferences).getInt("auto_opt_random_time_second", 30)
            else -> 10
        }
    }

    /**
     * Kind 2 sends the setting log and replays stored agreements. Any other kind sends one
     * EventRecord from owner through the SenderClient in helper, using the tracking id from the
     * configuration in state.
     */
    override fun run() {
        val kind = this.kind
        val count = 2
        if (kind != count) {
            val config = this.state as SaConfiguration?
            try {
                val client = this.helper as SenderClient
                val appId = config!!.trackingId
                val record = this.owner as EventRecord
                val event = a_2.a(record.type)
                val timestamp = record.timestamp
                val payload = record.payload
                (client as EventSender).send(appId, event, timestamp, payload)
            } catch (ex: Exception) {
                val message = ex.message
                logWingWarning("failed to send log$message")
            }
            return
        }
        val config = this.owner as SaConfiguration?
        val logSender = this.state as androidx.recyclerview.widget.e_2
        val context2 = logSender.t as Context
        // When e_2.b returns false the method returns before the version check, so neither the
        // setting log nor the agreement replay runs.
        if (!androidx.recyclerview.widget.e_2.b(logSender)) {
            return
        }
        val currentVersion = DatabaseFileUtil.getAppVersion(context2)
        val savedVersion = WidgetUtils.getPreferences(context2).getString("appVersionForInit", "")
        // On the first run after a version change, or when no version is saved, only the current
        // version is stored and the setting log is skipped. The agreement replay below still runs.
        if (!TextUtils.isEmpty(savedVersion) && savedVersion == currentVersion) {
            Trace.beginSection("SettingLogSender sendLog")
            val userAgreement = config!!.userAgreement.isAgreed()
            // Settings are sent when the agent version code is at or above 710000000, or when the
            // user has agreed.
            if (710000000 <= DatabaseFileUtil.getAgentVersionCode(context2) || userAgreement) {
                // At most one successful send per day: the last send time in status_sent_date must
                // be at least one day old.
                if (!DatabaseFileUtil.isDaysPassed(1, WidgetUtils.getPreferences(context2).getLong("status_sent_date", 0L))) {
                    logDebug("do not send setting < 1day")
                } else {
                    // AppPrefs lists the preference file names to report. An empty list leaves
                    // settings null, which ends in the "No status log" branch.
                    val packageNames: Set<String> =
                        WidgetUtils.getPreferences(context2).getStringSet("AppPrefs", HashSet<String>())!!
                    val settings: ArrayList<String>?
                    if (packageNames.isEmpty()) {
                        settings = null
                    } else {
                        settings = ArrayList<String>()
                        // The chunk buffer is declared outside the file loop, so entries from
                        // different preference files can share one chunk.
                        var setting = ""
                        for (prefName in packageNames) {
                            val all: Map<String, *> = context2.getSharedPreferences(prefName, Context.MODE_PRIVATE).all
                            // TreeMap keeps the keys sorted, so each file's entries are sent in
                            // key order.
                            val defaults = TreeMap<String, String>()
                            // each entry is "key\u0006default value"
                            for (tuple in WidgetUtils.getPreferences(context2).getStringSet(prefName, HashSet<String>())!!) {
                                val parts = tuple.split("\u0006", limit = 2)
                                // The split stops at the first separator. A tuple with no
                                // separator gets an empty default.
                                defaults[parts[0]] = if (parts.size == 2) parts[1] else ""
                            }
                            for (entry in defaults.entries) {
                                val stored: Any? = all[entry.key]
                                var value: String
                                // A missing stored value falls back to the default. A string set
                                // is joined with the separator, stopping once the joined text
                                // reaches 1024 characters. Any other value uses toString.
                                if (stored == null) {
                                    value = entry.value
                                } else if (stored is Set<*>) {
                                    value = ""
                                    for (item in stored as Set<String>) {
                                        if (!TextUtils.isEmpty(value)) {
                                            value = value + "\u0006"
                                        }
                                        value = Strings.concat(value, item)
                                        if (value.length >= 1024) {
                                            break
                                        }
                                    }
                                } else {
                                    value = stored.toString()
                                }
                                // The key is cut to 100 characters and the value to 1024 before
                                // they are joined.
                                val line = BatteryDeteriorationUtils.truncateString(100, entry.key) + "\u0005" +
                                    BatteryDeteriorationUtils.truncateString(1024, value)
                                // pack entries into chunks of at most 512 characters
                                if (!TextUtils.isEmpty(setting)) {
                                    // Example: a 400-character chunk plus a 150-character line
                                    // would exceed 512, so the chunk is flushed and the line
                                    // starts a new one. A 300-character chunk instead grows to 451
                                    // with the separator. A line that starts an empty chunk is
                                    // never split, even when it is longer than 512.
                                    if (line.length + setting.length > 512) {
                                        settings.add(setting)
                                        setting = ""
                                    } else {
                                        setting = setting + "\u0004"
                                    }
                                }
                                setting = Strings.concat(setting, line)
                            }
                        }
                        // The last partly filled chunk is added after all files are processed.
                        if (!setting.isEmpty()) {
                            settings.add(setting)
                        }
                    }
                    if (settings != null && !settings.isEmpty()) {
                        logDebug("Send Setting Log")
                        val logProcessor = DataUsageHelper.cachedIndex
                        var sent: Boolean
                        // Sender type 3 inserts each chunk as a row into the log content provider.
                        // Types 2 and 0 go through VelmelinUtils. Any other value counts as a
                        // failed send.
                        if (logProcessor == 3) {
                            val time = System.currentTimeMillis().toString()
                            val fields = ContentValues()
                            fields.put("tcType", 0)
                            fields.put("tid", config.trackingId)
                            fields.put("logType", "uix")
                            fields.put("timeStamp", time)
                            fields.put("agree", if (config.userAgreement.isAgreed()) 1 else 0)
                            // When the network type is not supported, extra info is added and
                            // networkType is set to -1.
                            if (!DatabaseFileUtil.isNetworkTypeSupported(context2)) {
                                DatabaseFileUtil.putExtraInfo(context2, fields, config)
                            }
                            if (!DatabaseFileUtil.isNetworkTypeSupported(context2)) {
                                fields.put("networkType", -1)
                            }
                            // The ts, t, v and tz entries are shared by every chunk. Only sti is
                            // replaced before each body is rebuilt.
                            val values = HashMap<String, String>()
                            values.put("ts", time)
                            values.put("t", "st")
                            values.put("v", "6.05.083")
                            values.put("tz", DatabaseFileUtil.getTimeZoneOffset().toString())
                            val wingUri = Uri.parse("content://com.sec.android.log.diagmonagent.sa/log")
                            sent = true
                            for (chunk in settings) {
                                values.put("sti", chunk)
                                fields.put("body", DatabaseFileUtil.makeDelimitedString(1, values))
                                val resultUri = try {
                                    context2.contentResolver.insert(wingUri, fields)
                                } catch (e: IllegalArgumentException) {
                                    logWingWarning("failed to send setting log" + e.message)
                                    null
                                }
                                // A null result, including one after the caught
                                // IllegalArgumentException, marks the send failed and stops the
                                // remaining chunks.
                                if (resultUri == null) {
                                    sent = false
                                    break
                                }
                                // The result code is parsed from the last path segment of the
                                // returned uri.
                                val resultCode = Integer.parseInt(resultUri.lastPathSegment)
                                // 0 and 2 mean the log was accepted
                                if (resultCode != 0 && resultCode != 2) {
                                    sent = false
                                    break
                                }
                            }
                        } else if (logProcessor == 2 || logProcessor == 0) {
                            val time = System.currentTimeMillis().toString()
                            val logMap = HashMap<String, String>()
                            logMap.put("ts", time)
                            logMap.put("t", "st")
                            sent = true
                            for (chunk in settings) {
                                logMap.put("sti", chunk)
                                // If getInstance returns null, the safe call gives null, which is
                                // not 0, so a missing sender also counts as a failure.
                                if (VelmelinUtils.getInstance(context2, DataUsageHelper.cachedIndex, config)
                                        ?.sendLog(logMap) != 0
                                ) {
                                    sent = false
                                    break
                                }
                            }
                        } else {
                            logWingWarning("Sender type is invalid : $logProcessor")
                            sent = false
                        }
                        // Success stores the current time, which starts the one-day wait. Failure
                        // stores 0.
                        if (sent) {
                            WidgetUtils.getPreferences(context2).edit()
                                .putLong("status_sent_date", System.currentTimeMillis()).apply()
                        } else {
                            WidgetUtils.getPreferences(context2).edit()
                                .putLong("status_sent_date", 0L).apply()
                        }
                        logDebug("Send Setting Log Result = $sent")
                    } else {
                        log("Setting Sender", "No status log")
                    }
                }
            } else {
                logDebug("user do not agree setting")
            }
            Trace.endSection()
            // Buffered logs are flushed after the trace section whenever the saved version
            // matched, whether or not the setting log was sent.
            DatabaseFileUtil.flushBufferedLogs(context2, config)
        } else {
            WidgetUtils.getPreferences(context2).edit().putString("appVersionForInit", currentVersion).apply()
        }
        val application = this.helper as Application
        Trace.beginSection("RegisterLogSender sendLog")
        // Every entry in the SATerms preference file is replayed as an AgreementTask. Each value
        // must be a Long, or the cast throws.
        val sApi = g1_2(application, config)
        for ((key, value) in application.getSharedPreferences(WidgetUtils.getPrefName("SATerms"), Context.MODE_PRIVATE).all) {
            val id: String = key
            val time = value as Long
            logDebug("Send previous agreement, timestamp : $time")
            DefaultFilter.getInstance()
            val entity = AgreementTask(config!!.trackingId, id, time, AgreementCallback(sApi, id, time))
            DefaultFilter.execute(entity)
        }
        Trace.endSection()
    }

    /**
     * Needs a kind 6 object. Rebuilds the notified-package table from the current malware lists,
     * sets helper to the newly found packages, and then cancels, refreshes or posts threat
     * notification 3000 depending on the counts and the intent action. A null intent does nothing.
     */
    override fun checkMalwareDatabase() {
        val intent = this.state as Intent?
        if (intent != null) {
            val context = this.owner as Context
            val action = intent.action
            // Notifications 3001 and 3002 are cancelled every time this runs with an intent.
            NotificationHelper.cancelNotification(context, 3001)
            NotificationHelper.cancelNotification(context, 3002)
            val counters = ArrayList<ThreatCounter>()
            val threatCounter = ThreatCounter(1)
            threatCounter.context = context.applicationContext
            counters.add(threatCounter)
            val threatCounter1 = ThreatCounter(0)
            threatCounter1.context = context.applicationContext
            counters.add(threatCounter1)
            var threatCount = 0
            // The total threat count is the sum of the two ThreatCounter instances, types 1 and 0.
            // It drives the notification, while the lists below drive only the table and the
            // history.
            for (counter in counters) {
                threatCount += counter.count()
            }
            val newThreats = ArrayList<String>()
            val removedThreats = ArrayList<String>()
            val notified = ArrayList<String?>()
            // Failures reading the notified table are only logged, leaving the list empty. The two
            // malware queries below have no such catch.
            try {
                context.contentResolver.query(PanelShieldFragment.NOTIFIED_URI, null, null, null, null)?.use { cursor ->
                    while (cursor.moveToNext()) {
                        notified.add(cursor.getString(cursor.getColumnIndex("package_name")))
                    }
                }
            } catch (e: Exception) {
                Log.e("DC.MalwareNotifiedDB", "error", e)
            }
            val aasaMalware = ArrayList<String?>()
            context.contentResolver.query(DeviceSecurityUris.aasaUri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        aasaMalware.add(cursor.getString(cursor.getColumnIndex("package_name")))
                    } while (cursor.moveToNext())
                }
            }
            val threatMalware = ArrayList<String?>()
            context.contentResolver.query(DeviceSecurityUris.threatUri, null, null, null, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    threatMalware.add(cursor.getString(cursor.getColumnIndex("package_name")))
                }
            }
            // Packages are compared by name, and null names are skipped. Example: notified {A, B},
            // aasa {A, C} and threat {C, D} give new [C, D] and removed [B].
            for (packageName in aasaMalware) {
                Log.d("DC.MalwareNotifiedDB", "aasa malware : $packageName")
                if (packageName != null && !notified.contains(packageName)) {
                    Log.i("DC.MalwareNotifiedDB", "aasa malware added : $packageName")
                    newThreats.add(packageName)
                }
            }
            for (packageName in threatMalware) {
                Log.d("DC.MalwareNotifiedDB", "threat malware : $packageName")
                // The threat list also checks newThreats, so a package found in both lists is
                // added only once.
                if (packageName != null && !notified.contains(packageName) && !newThreats.contains(packageName)) {
                    Log.i("DC.MalwareNotifiedDB", "threat malware added : $packageName")
                    newThreats.add(packageName)
                }
            }
            for (packageName in notified) {
                if (packageName != null && !aasaMalware.contains(packageName) && !threatMalware.contains(packageName)) {
                    Log.i("DC.MalwareNotifiedDB", "malware removed : $packageName")
                    removedThreats.add(packageName)
                }
            }
            if (!newThreats.isEmpty()) {
                val valuesList = ArrayList<ContentValues>()
                for (packageName in newThreats) {
                    val values = ContentValues()
                    values.put("package_name", packageName)
                    valuesList.add(values)
                }
                context.contentResolver.bulkInsert(PanelShieldFragment.NOTIFIED_URI, valuesList.toTypedArray())
            }
            if (!removedThreats.isEmpty()) {
                val iterator = removedThreats.iterator()
                while (iterator.hasNext()) {
                    val selectionArgs = arrayOf(iterator.next())
                    // Each removed package is deleted with its own call, using package_name as the
                    // selection argument.
                    context.contentResolver.delete(PanelShieldFragment.NOTIFIED_URI, "package_name=?", selectionArgs)
                }
            }
            // The new-package list becomes helper before any notification call, because
            // showThreatNotification reads its packages from helper.
            this.helper = newThreats
            val empty = newThreats.isEmpty()
            // A zero count cancels the notification even when table rows were just added or
            // removed.
            if (threatCount == 0) {
                Log.i("DC.SecurityThreatNotification", "cancel notification with no threat")
                NotificationHelper.cancelNotification(context, 3000)
                return
            }
            // With threats present but none new, the notification is refreshed only for the
            // package-removed action while it is still showing. The error log after it runs in
            // every case of this branch.
            if (empty) {
                if ("com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_REMOVED" == action &&
                    NotificationHelper.isNotificationActive(context, "SECURITY", 3000)
                ) {
                    Log.i("DC.SecurityThreatNotification", "update threat notification")
                    NotificationHelper.cancelNotification(context, 3000)
                    this.showThreatNotification(threatCount)
                }
                Log.e("DC.SecurityThreatNotification", "get threat intent but no threats for notification!!")
                return
            }
            // Reached only when at least one new package exists and the count is positive, so
            // history entries are written for the new packages.
            if (threatCount > 0) {
                this.showThreatNotification(threatCount)
            }
        }
    }

    /**
     * Randomized hour. Kind 9 defaults to 3. Other kinds default to -1, which isEmpty treats as
     * unset.
     */
    override fun getRandomHour(): Int {
        return when (this.kind) {
            9 -> ((this.helper as SecurityPrefs).prefs as SharedPreferences).getInt("auto_opt_random_time_hour", 3)
            else -> WelvoLioDbHelper.getInt((this.helper as AutoRebootPrefs).resolver, "key_auto_reset_random_time_hour", -1)
        }
    }

    /**
     * Base minute, default 0 in both branches.
     */
    override fun getMinute(): Int {
        return when (this.kind) {
            9 -> ((this.helper as SecurityPrefs).prefs as SharedPreferences).getInt("auto_opt_time_min", 0)
            else -> WelvoLioDbHelper.getInt((this.helper as AutoRebootPrefs).resolver, "key_auto_reset_time_min", 0)
        }
    }

    /**
     * Builds the service PendingIntent for the alarm. Kind 9 uses request code 2352 and any other
     * kind uses 2345, so the two alarms never replace each other. setPackage limits the intent to
     * this app's own package.
     */
    override fun createPendingIntent(): PendingIntent {
        when (this.kind) {
            9 -> {
                val intent = Intent()
                intent.setAction("com.samsung.android.sm.ACTION_AUTO_OPT_SERVICE")
                val context = this.owner as Context
                val packageName = context.getPackageName()
                intent.setPackage(packageName)
                // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code
                // and intent before the new one is created.
                val pendingService = PendingIntent.getService(context, 2352, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                return pendingService
            }
            else -> {
                val intent = Intent("com.samsung.android.sm.ACTION_AUTO_REBOOT")
                val context = this.owner as Context
                val packageName = context.getPackageName()
                intent.setPackage(packageName)
                val pendingService = PendingIntent.getService(context, 2345, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                return pendingService
            }
        }
    }

    /**
     * Both branches are the same. setTime stores 3:00 first, then randomizeTime(3, 0) adds an
     * offset from 0 to 59, so the randomized time is always within 3:00 to 3:59 with no carry.
     */
    override fun resetToDefault() {
        when (this.kind) {
            9 -> {
                setTime(3, 0)
                randomizeTime(3, 0)
            }
            else -> {
                setTime(3, 0)
                randomizeTime(3, 0)
            }
        }
    }

    /**
     * Kind 9 commits the hour and the minute as two separate synchronous writes. Other kinds
     * delegate both values to AutoRebootPrefs in one call.
     */
    override fun setTime(hour: Int, minute: Int) {
        when (this.kind) {
            9 -> {
                val wc = this.helper as SecurityPrefs
                (wc.editor as SharedPreferences.Editor).putInt("auto_opt_time_hour", hour).commit()
                (wc.editor as SharedPreferences.Editor).putInt("auto_opt_time_min", minute).commit()
            }
            else -> {
                (this.helper as AutoRebootPrefs).setResetTime(hour, minute)
            }
        }
    }

    /**
     * Zeroes the minimum sizes while the new width and height are set, then restores them, with
     * any negative saved minimum restored as 0. After that it lays out the container held in
     * state, not the layout passed in, at the given optimization level.
     */
    fun applyLayoutSize(
        layout: LayoutRoot,
        optimizationLevel: Int,
        width: Int,
        height: Int
    ) {
        val minWidth = layout.minWidth
        val minHeight = layout.minHeight
        layout.minWidth = 0
        layout.minHeight = 0
        layout.setWidth(width)
        layout.setHeight(height)
        if (minWidth < 0) {
            layout.minWidth = 0
        } else {
            layout.minWidth = minWidth
        }
        if (minHeight < 0) {
            layout.minHeight = 0
        } else {
            layout.minHeight = minHeight
        }
        val container = this.state as LayoutRoot
        container.optimizationLevel = optimizationLevel
        container.layout()
    }

    /**
     * Refills the owner list, cleared first so earlier calls leave nothing behind, with the
     * children whose horizontal or vertical behavior is 3. It then flags the container's
     * dependency graph for a rebuild.
     */
    fun collectFixedChildren(container: LayoutRoot) {
        val fixedChildren = this.owner as ArrayList<LayoutWidget>
        fixedChildren.clear()
        val size = container.children.size
        var index = 0
        while (index < size) {
            val child = container.children.get(index) as LayoutWidget
            val behaviors = child.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                fixedChildren.add(child)
            }
            index += 1
        }
        container.dependencyGraph.needsRebuild = true
    }

    /**
     * Shows the container only when the mode is not NORMAL, the counter is positive and hidden is
     * false, and hides it with GONE otherwise. A null container does nothing.
     */
    fun updateVisibility(mode: SearchMode?, hot: Int, counter: Int, hidden: Boolean) {
        val container = this.owner as View?
        if (container != null) {
            if (mode != SearchMode.NORMAL && counter > 0 && !hidden) {
                container.visibility = View.VISIBLE
                val handler = this.state as DisplayIssueRebootHandler?
                if (handler != null) {
                    // The handler's third value is read as the spinner. Posting to the spinner
                    // runs DeferredRunnable(hot, 7, handler) later on the spinner's message queue
                    // instead of during this call.
                    handler.setMode(mode)
                    val spinner: View? = handler.third as Spinner?
                    if (spinner != null) {
                        spinner.post(DeferredRunnable(hot, 7, handler))
                        return
                    }
                }
            } else {
                container.visibility = View.GONE
            }
        }
    }
}

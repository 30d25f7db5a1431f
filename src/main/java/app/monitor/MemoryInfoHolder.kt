/*
 * Gives one class several unrelated jobs, chosen by the constructor and recorded in kind: an
 * auto-reboot schedule backed by AutoRebootPrefs, a CPU anomaly source, a work-tag reader and
 * writer for a WorkDatabase_Impl, layout measuring helpers, a pass-through to a CanvasDrawScope's
 * draw parameters, a toolbar and spinner binding, and a Runnable that sends logs. The three
 * untyped slots first, second and third hold whatever that constructor stored, and each method
 * casts them back to those types. A method therefore only works on an instance built by the
 * constructor that stores the types it expects; on other instances the casts throw. run() and
 * getType() are the only members that branch on kind themselves.
 */
package app.monitor

import android.app.ActivityManager
import android.app.Application
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.j1_2 as i1
import androidx.compose.runtime.z1_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.accessibility.viva.AnomalyGroup
import welnetix.WelnetixAppAnomalyBridge
import appinfo.AppInfo
import autoreboot.RebootScheduler
import autoreset.AutoRebootPrefs
import views.ViewLookup
import agreement.AgreementCallback
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.anomaly.service.HighCPUUsageService
import com.samsung.android.sm.core.data.AppData
import common.Utils
import tables.CpuUsageTable
import cpu.CpuUsageRepository
import bixbydata.AnomalyItem
import filter.DefaultFilter
import drawcontext.ScopedDrawContext
import drawscope.CanvasDrawScope
import encoding.PayloadEncoder
import graphics.Canvas
import limits.TextLimits
import listeners.ClickAction
import app.bridge.SaConfiguration
import logutil.LogUtils
import measure.ChildMeasure
import callbacks.MeasureCallback
import app.analytics.util.AppUtils
import app.selectlist.SearchMode
import app.notification.NotificationHelper
import prefs.LogPrefs
import providers.ContextLazyInit
import s5.RoomQuery
import senders.SenderConfig
import app.velmelin.utils.EventRecord
import sending.SenderFactory
import boot.BootTimeStore
import reboot.history.WelvoLioDbHelper
import sorting.SortListener
import agreement.AgreementTask
import text.Strings
import holder.ValueHolder
import app.menu.util.SharedStateHolder
import transport.BaseLogTransport
import transport.LogTransport
import v1.j_2 as Direction
import v1.Density
import widgets.LayoutWidget
import widgets.LayoutRoot
import anomaly.display.SeekHoverListener
import anomaly.display.SizeKey
import androidx.compose.runtime.g1_2 as RegisterLogSender
import java.util.Random
import java.util.TreeMap
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class MemoryInfoHolder : RebootScheduler, WelnetixAppAnomalyBridge, Runnable {

    /**
     * Set once by every constructor; run() uses it to pick the settings-log path (3) or the
     * single-event path (any other value).
     */
    @JvmField
    val kind: Int

    // What the slots hold depends on kind; see the constructors.
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    var third: Any? = null

    /**
     * Only ids 7 and 11 get eager objects; every other id gets three lazy providers, so the
     * context is touched only when a provider is first read.
     */
    constructor(context: Context, id: Int) {
        this.kind = id
        when (id) {
            // Auto-reboot layout: createRebootIntent reads the context, the schedule methods read
            // the prefs, and randomizeTime draws from the Random.
            7 -> {
                first = context
                second = AutoRebootPrefs(context)
                third = Random()
            }
            // Memory layout used by getMemoryUsagePercent: the application context rather than the
            // passed context is kept, so the holder does not keep an Activity alive.
            11 -> {
                third = ActivityManager.MemoryInfo()
                val applicationContext = context.applicationContext
                first = applicationContext
                second = applicationContext.getSystemService("activity") as ActivityManager
            }
            else -> {
                // Used by every id other than 7 and 11. Each object is created on first access of
                // value. getAnomalyApps reads second and third, and performAction reads first.
                first = lazy(ContextLazyInit(context, 17))
                second = lazy(ContextLazyInit(context, 18))
                third = lazy(ContextLazyInit(context, 19))
            }
        }
    }

    /**
     * Kind 5 binds the edit controls used by attachClickListener, setupSpinner and updateEditMode.
     */
    constructor(view: View, editButton: ImageButton, sortSpinner: Spinner) {
        this.kind = 5
        first = view
        second = editButton
        third = sortSpinner
        // With state saving off, the framework does not restore a saved selection onto the
        // spinner, so the selection comes from the defaultPosition given to setupSpinner.
        sortSpinner.isSaveEnabled = false
    }

    /**
     * Kind 1 stores two holders created with 0 and an i1 that receives this holder and the source.
     */
    constructor(source: z1_2) {
        this.kind = 1
        first = ValueHolder(0)
        second = SharedStateHolder(0)
        third = i1(0, this, source)
    }

    /**
     * Kind 0 serves getTagsForWorkSpecId and insertTags; second is the inserter that insertTags
     * calls inside each transaction.
     */
    constructor(database: WorkDatabase_Impl) {
        this.kind = 0
        first = database
        second = SizeKey(database, false, 6)
        third = SeekHoverListener(database, 20)
    }

    /**
     * Kind 10 is built by bind, which passes the same layout as both root and
     * floatingToolbarLayout.
     */
    constructor(root: FloatingToolbarLayout, floatingToolbarLayout: FloatingToolbarLayout, toolbar: Toolbar) {
        this.kind = 10
        first = root
        second = floatingToolbarLayout
        third = toolbar
    }

    /**
     * Only kind 9 fills the slots, with three WeakHashMaps whose entries can be dropped once their
     * keys are no longer strongly reachable; any other kind leaves all three slots null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }
            else -> {
            }
        }
    }

    /**
     * Kind 8 keeps the draw scope in third, which getSurface, getSize and the setters read; first
     * is a ScopedDrawContext that receives this holder.
     */
    constructor(state: CanvasDrawScope) {
        this.kind = 8
        third = state
        first = ScopedDrawContext(this)
    }

    /**
     * Kind 2 serves collectMatchingWidgets, measureWidget and restoreLayout: first collects
     * widgets, second is the one ChildMeasure reused by every measure, third is the root that
     * restoreLayout lays out.
     */
    constructor(viewModelFactory: LayoutRoot) {
        this.kind = 2
        first = ArrayList<LayoutWidget>()
        second = ChildMeasure()
        third = viewModelFactory
    }

    /**
     * Kind 3 is the settings-log Runnable; run() reads the configuration from first, the
     * application from second and the mapper from third.
     */
    constructor(sdkLogMapper: androidx.recyclerview.widget.e_2, dataManager: SaConfiguration, context: Application) {
        this.kind = 3
        third = sdkLogMapper
        first = dataManager
        second = context
    }

    /**
     * The listener is attached only when both the button and the spinner were bound, so a layout
     * missing either control gets no click handling.
     */
    fun attachClickListener() {
        val imageButton = second as ImageButton?
        if (imageButton != null && third as Spinner? != null) {
            imageButton.setOnClickListener(ClickAction(11, this))
        }
    }

    /**
     * Does nothing when no spinner was bound. Setting the selection after the listener lets that
     * listener see the default selection.
     */
    fun setupSpinner(context: Context, defaultPosition: Int, listener: SortListener, arrayId: Int) {
        val spinner = third as Spinner?
        if (spinner == null) {
            return
        }
        spinner.adapter = ArrayAdapter.createFromResource(context.applicationContext, arrayId,
            android.R.layout.simple_spinner_dropdown_item)
        spinner.onItemSelectedListener = androidx.preference.c_2(2, listener)
        spinner.setSelection(defaultPosition)
    }

    /**
     * Sets the container's size while keeping its minimums, then lays out the root held in third,
     * which need not be the container passed in.
     */
    fun restoreLayout(container: LayoutRoot, level: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        // The minimums are cleared first so the new width and height are applied without being
        // held up by the old minimums.
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        // A negative saved minimum is restored as 0, so the minimums never end up negative.
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val target = third as LayoutRoot
        target.optimizationLevel = level
        target.layout()
    }

    /**
     * Rebuilds the list in first from scratch: a child is kept when either its horizontal or
     * vertical behavior equals 3.
     */
    fun collectMatchingWidgets(container: LayoutRoot) {
        val widgets = first as ArrayList<LayoutWidget>
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as LayoutWidget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        // Marks the dependency graph stale so the next layout pass rebuilds it.
        container.dependencyGraph.needsRebuild = true
    }

    /**
     * Both branches return 0, so the result does not depend on kind.
     */
    override fun getType(): Int {
        when (kind) {
            3 -> return 0
            else -> return 0
        }
    }

    /**
     * Stores a time at least minute and under 60 minutes past the given time. For 10:30 with a
     * draw of 45, the sum 75 is at least 60, so 11:15 is stored.
     */
    override fun randomizeTime(hour: Int, minute: Int) {
        val schedule = second as AutoRebootPrefs
        val random = third as Random
        val nextInt = random.nextInt(60)
        // At hour 23 the draw is limited to 60 - minute, so the sum stays under 60 and the hour
        // never rolls to 24. For 23:20 the draw is 0 to 39, giving 23:20 to 23:59.
        val randomMinute = minute + (if (hour == 23) random.nextInt(60 - minute) else nextInt)
        if (randomMinute >= 60) {
            schedule.putInt(hour + 1, "key_auto_reset_random_time_hour")
            schedule.putInt(randomMinute - 60, "key_auto_reset_random_time_min")
        } else {
            schedule.putInt(hour, "key_auto_reset_random_time_hour")
            schedule.putInt(randomMinute, "key_auto_reset_random_time_min")
        }
        // Reads the values back from the prefs, so the log shows what was actually stored.
        Log.d("AutoRebootDailyAlarm", "Randomized time " + getRandomHour() + ":" + getRandomMinute())
    }

    override fun getResetHour(): Int {
        return WelvoLioDbHelper.getInt((second as AutoRebootPrefs).prefs, "key_auto_reset_time_hour", 3)
    }

    fun getSurface(): Canvas {
        return (third as CanvasDrawScope).drawParams.canvas!!
    }

    override fun getRandomMinute(): Int {
        return WelvoLioDbHelper.getInt((second as AutoRebootPrefs).prefs, "key_auto_reset_random_time_min", -1)
    }

    /**
     * Puts the base time back to 03:00 and draws a new random time from it.
     */
    override fun resetToDefault() {
        setResetTime(3, 0)
        randomizeTime(3, 0)
    }

    /**
     * True when any of the four stored values is negative. The random hour and minute default to
     * -1, so a schedule whose random time was never drawn counts as empty.
     */
    override fun isEmpty(): Boolean {
        val schedule = second as AutoRebootPrefs
        return WelvoLioDbHelper.getInt(schedule.prefs, "key_auto_reset_time_hour", 3) < 0
                || WelvoLioDbHelper.getInt(schedule.prefs, "key_auto_reset_time_min", 0) < 0
                || getRandomHour() < 0 || getRandomMinute() < 0
    }

    fun getSize(): Long {
        return (third as CanvasDrawScope).drawParams.size
    }

    override fun setResetTime(hour: Int, minute: Int) {
        (second as AutoRebootPrefs).setTime(hour, minute)
    }

    /**
     * Reports at most one REBOOT item per group name that belongs to the CPU anomaly group; other
     * names are skipped. An empty list gives an empty result.
     */
    override fun getAnomalyApps(groupName: String?, anomalyGroup: List<*>): ArrayList<AnomalyItem> {
        val usageStore = second as Lazy<*>
        val anomalies = ArrayList<AnomalyItem>()
        for (name in anomalyGroup as List<String>) {
            if (AnomalyGroup.CPU_ANOMALY.members.contains(name)) {
                val store = usageStore.value as CpuUsageRepository
                val args = arrayOfNulls<String>(1)
                val currentTimeMillis = System.currentTimeMillis()
                val unit = TimeUnit.DAYS
                args[0] = (currentTimeMillis - unit.toMillis(1L)).toString()
                // Rows whose time is one day old or older are deleted before loading, so the
                // records cover only the last day.
                store.database.delete(CpuUsageTable.NAME, "time <=?", args)
                val entries = (usageStore.value as CpuUsageRepository).loadRecords()
                // lastRebootTime is never before the boot time after this step.
                var lastRebootTime = ((third as Lazy<*>).value as BootTimeStore).lastResetTime()
                // Wall-clock time minus time since boot gives the boot time. Taking the later of
                // that and the stored reset time means a reboot that the store did not record
                // still counts.
                val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                if (bootTime > lastRebootTime) {
                    lastRebootTime = bootTime
                }
                // An item is made only when the records hold reboot data and more than one day has
                // passed since the later of the two reboot times.
                if (HighCPUUsageService.containsRebootData(entries) && System.currentTimeMillis() - lastRebootTime > unit.toMillis(1L)) {
                    val item = AnomalyItem()
                    item.groupName = name
                    val startTime = entries.last().startTime
                    // Seconds elapsed since the start time of the last record.
                    item.elapsedSeconds = (System.currentTimeMillis() - startTime) / 1000
                    item.action = "REBOOT"
                    item.linkTypes = arrayListOf("SINGLE")
                    WelnetixAppAnomalyBridge.applyItemDefaults(item)
                    anomalies.add(item)
                }
            }
        }
        return anomalies
    }

    /**
     * Each call builds a service PendingIntent for the auto-reboot action, limited to this app's
     * package.
     */
    override fun createRebootIntent(): PendingIntent {
        val intent = Intent("com.samsung.android.sm.ACTION_AUTO_REBOOT")
        val context = first as Context
        intent.setPackage(context.packageName)
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code and
        // intent, so only the newest stays valid; FLAG_IMMUTABLE stops other apps from changing
        // the intent.
        return PendingIntent.getService(context, 2345, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun getScheduleId(): Int {
        return 10
    }

    override fun getRandomHour(): Int {
        return WelvoLioDbHelper.getInt((second as AutoRebootPrefs).prefs, "key_auto_reset_random_time_hour", -1)
    }

    /**
     * The lazy context in first is created here on first access. The parameters are not read; the
     * method clears notification 2000 when notification 2002 under "BATTERY" is active, then shows
     * the reboot dialog.
     */
    override fun performAction(data: AppData?, utilityType: String, anomalyGroupName: String, linkType: String) {
        val applicationContext = first as Lazy<*>
        if (NotificationHelper.isNotificationActive(applicationContext.value as Context, "BATTERY", 2002)) {
            NotificationHelper.cancelNotification(applicationContext.value as Context, 2000)
        }
        val value = applicationContext.value as Context
        app.accessibility.viva.AnomalyReporter.showRebootDialog(value)
    }

    /**
     * Returns the distinct tags stored for the work spec id, in cursor order. A null id is bound
     * as SQL NULL, and since = never matches NULL in SQL, that gives an empty list.
     */
    fun getTagsForWorkSpecId(uid: String?): ArrayList<String?> {
        val database: WorkDatabase = first as WorkDatabase_Impl
        val query = RoomQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (uid == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, uid)
        }
        // The query runs on the caller's thread and outside any suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = Utils.query(database, query, false)
        val tags: ArrayList<String?>
        try {
            tags = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
        } finally {
            // Closing the cursor and releasing the query in finally keeps both from leaking when
            // reading a row throws.
            cursor.close()
            query.release()
        }
        return tags
    }

    override fun getResetMinute(): Int {
        return WelvoLioDbHelper.getInt((second as AutoRebootPrefs).prefs, "key_auto_reset_time_min", 0)
    }

    /**
     * Kind 3 sends a batched settings log, then resends stored agreements; every other kind sends
     * the single EventRecord in first.
     */
    override fun run() {
        when (kind) {
            3 -> {
                val config = first as SaConfiguration
                val logMapper = third as androidx.recyclerview.widget.e_2
                val context = logMapper.c as Context
                // Nothing below runs, agreement resend included, unless this check on the mapper
                // passes.
                if (androidx.recyclerview.widget.e_2.b(logMapper)) {
                    val versionName = AppInfo.getVersionName(context)
                    val savedVersion = LogPrefs.get(context).getString("appVersionForInit", "")
                    // Sending happens only when the version saved earlier equals the current
                    // version name; otherwise the else branch only saves the version, so the first
                    // run after a version change sends nothing.
                    if (!TextUtils.isEmpty(savedVersion) && savedVersion == versionName) {
                        Trace.beginSection("SettingLogSender sendLog")
                        val agreed = config.userAgreement.isAgreed()
                        // Sending goes ahead when the user agreed or when the version code is at
                        // least 710000000.
                        if (710000000 <= AppInfo.getVersionCode(context) || agreed) {
                            // At most one send per day, measured from the time saved after the
                            // last successful send.
                            if (!LogUtils.isDaysPassed(1, LogPrefs.get(context).getLong("status_sent_date", 0L))) {
                                Utils.logDebug("do not send setting < 1day")
                            } else {
                                // AppPrefs names the preference files to report. When it is empty,
                                // chunks stays null and "No status log" is logged below.
                                val prefNames = LogPrefs.get(context).getStringSet("AppPrefs", HashSet())
                                val chunks: ArrayList<String>?
                                if (prefNames.isEmpty()) {
                                    chunks = null
                                } else {
                                    chunks = ArrayList()
                                    var chunk = ""
                                    for (prefName in prefNames) {
                                        val all = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).all
                                        val defaults = TreeMap<String, String>()
                                        for (item in LogPrefs.get(context).getStringSet(prefName, HashSet())) {
                                            val parts = item.split("\u0006", limit = 2)
                                            defaults[parts[0]] = if (parts.size == 2) parts[1] else ""
                                        }
                                        for (entry in defaults.entries) {
                                            val stored = all[entry.key]
                                            var value: String
                                            if (stored == null) {
                                                value = entry.value
                                            } else if (stored is Set<*>) {
                                                value = ""
                                                for (element in stored as Set<String>) {
                                                    if (!TextUtils.isEmpty(value)) {
                                                        value = value + "\u0006"
                                                    }
                                                    value = Strings.concat(value, element)
                                                    if (value.length >= 1024) {
                                                        break
                                                    }
                                                }
                                            } else {
                                                value = stored.toString()
                                            }
                                            val line = TextLimits.truncate(100, entry.key) + "\u0005" +
                                                    TextLimits.truncate(1024, value)
                                            if (!TextUtils.isEmpty(chunk)) {
                                                val length = chunk.length
                                                if (line.length + length > 512) {
                                                    chunks.add(chunk)
                                                    chunk = ""
                                                } else {
                                                    chunk = chunk + "\u0004"
                                                }
                                            }
                                            chunk = Strings.concat(chunk, line)
                                        }
                                    }
                                    // Stores the last, partly filled chunk.
                                    if (!chunk.isEmpty()) {
                                        chunks.add(chunk)
                                    }
                                }
                                if (chunks != null && !chunks.isEmpty()) {
                                    Utils.logDebug("Send Setting Log")
                                    val senderType = SenderConfig.senderType
                                    var sent: Boolean
                                    // Type 3 inserts one row per chunk through a content provider.
                                    // Each row carries the same shared fields and differs only in
                                    // its body.
                                    if (senderType == 3) {
                                        val timestamp = System.currentTimeMillis().toString()
                                        val values = ContentValues()
                                        values.put("tcType", 0)
                                        values.put("tid", config.trackingId)
                                        values.put("logType", "uix")
                                        values.put("timeStamp", timestamp)
                                        values.put("agree", if (config.userAgreement.isAgreed()) 1 else 0)
                                        // Device info and the network type are added only when
                                        // LogUtils does not report the context as restricted.
                                        if (!LogUtils.isRestricted(context)) {
                                            LogUtils.putDeviceInfo(context, values, config)
                                        }
                                        if (!LogUtils.isRestricted(context)) {
                                            values.put("networkType", -1)
                                        }
                                        val map = HashMap<String, String>()
                                        map["ts"] = timestamp
                                        map["t"] = "st"
                                        map["v"] = "6.05.083"
                                        map["tz"] = LogUtils.timeZoneOffset().toString()
                                        val uri = Uri.parse("content://com.sec.android.log.diagmonagent.sa/log")
                                        // All chunks must be accepted (result 0 or 2) for the send to count
                                        sent = true
                                        val iterator = chunks.iterator()
                                        while (iterator.hasNext()) {
                                            map["sti"] = iterator.next()
                                            values.put("body", LogUtils.serialize(1, map))
                                            var insertedUri: Uri?
                                            try {
                                                insertedUri = context.contentResolver.insert(uri, values)
                                            } catch (e: IllegalArgumentException) {
                                                Utils.logError("failed to send setting log" + e.message)
                                                insertedUri = null
                                            }
                                            if (insertedUri == null) {
                                                sent = false
                                                break
                                            }
                                            // The provider's answer is the last path segment of
                                            // the returned URI, read as an integer.
                                            val result = Integer.parseInt(insertedUri.lastPathSegment)
                                            if (result != 0 && result != 2) {
                                                sent = false
                                                break
                                            }
                                        }
                                    } else if (senderType == 2 || senderType == 0) {
                                        val timestamp = System.currentTimeMillis().toString()
                                        val map = HashMap<String, String>()
                                        map["ts"] = timestamp
                                        map["t"] = "st"
                                        sent = true
                                        val iterator = chunks.iterator()
                                        while (iterator.hasNext()) {
                                            map["sti"] = iterator.next()
                                            // Types 2 and 0 create a sender for each chunk; any
                                            // result other than 0 stops the loop and marks the
                                            // send failed.
                                            if (SenderFactory.create(context, SenderConfig.senderType, config).send(map) != 0) {
                                                sent = false
                                                break
                                            }
                                        }
                                    } else {
                                        Utils.logError("Sender type is invalid : " + senderType)
                                        sent = false
                                    }
                                    // Only a full success saves the current time, which starts the
                                    // one-day wait.
                                    if (sent) {
                                        LogPrefs.get(context).edit().putLong("status_sent_date", System.currentTimeMillis())
                                            .apply()
                                    } else {
                                        // On failure the saved time is set to 0 rather than to
                                        // now, so the failed attempt does not start the one-day
                                        // wait.
                                        LogPrefs.get(context).edit().putLong("status_sent_date", 0L).apply()
                                    }
                                    Utils.logDebug("Send Setting Log Result = " + sent)
                                } else {
                                    Utils.logTagged("Setting Sender", "No status log")
                                }
                            }
                        } else {
                            Utils.logDebug("user do not agree setting")
                        }
                        Trace.endSection()
                        LogUtils.sendPending(context, config)
                    } else {
                        LogPrefs.get(context).edit().putString("appVersionForInit", versionName).apply()
                    }
                    // Runs whether or not the settings log was sent, as long as the mapper check
                    // passed.
                    val application = second as Application
                    Trace.beginSection("RegisterLogSender sendLog")
                    val sender = RegisterLogSender(application, config)
                    // Every entry in the SATerms preferences is read as a key with a Long
                    // timestamp, and one AgreementTask is queued through DefaultFilter for each.
                    for (entry in application.getSharedPreferences(LogPrefs.nameOf("SATerms"), Context.MODE_PRIVATE).all.entries) {
                        val key = entry.key
                        val longValue = entry.value as Long
                        Utils.logDebug("Send previous agreement, timestamp : " + longValue)
                        DefaultFilter.getInstance()
                        val task = AgreementTask(config.trackingId, key, longValue, AgreementCallback(sender, key, longValue))
                        DefaultFilter.execute(task)
                    }
                    Trace.endSection()
                }
            }
            else -> {
                // Any exception here, including a failed cast, is caught and logged, so the
                // Runnable never throws.
                val config = third as SaConfiguration?
                try {
                    val transport = second as LogTransport
                    val trackingId = config!!.trackingId
                    val entry = first as EventRecord
                    val body = PayloadEncoder.encode(entry.payload)
                    val timestamp = entry.timestamp
                    val logType = entry.type
                    (transport as BaseLogTransport).send(trackingId, body, timestamp, logType)
                } catch (e: Exception) {
                    Utils.logError("failed to send log" + e.message)
                }
            }
        }
    }

    /**
     * The result is a percent. The used amount comes from MemoryInfo and the divisor from
     * AppUtils, and a zero total returns 0 instead of dividing. For example, a total of 8000
     * with 2000 available gives 75.0.
     */
    fun getMemoryUsagePercent(): Float {
        val totalMemory = AppUtils.getMemoryClassBytes(first as Context)
        if (totalMemory == 0L) {
            return 0.0f
        }
        val memoryInfo = third as ActivityManager.MemoryInfo
        return (memoryInfo.totalMem - memoryInfo.availMem) * 100.0f / totalMemory
    }

    /**
     * Each tag gets its own transaction, so a failing insert rolls back only that tag and leaves
     * tags already inserted in place. An empty set does nothing.
     */
    fun insertTags(id: String, tags: Set<*>) {
        for (tag in tags as Set<String>) {
            val workTag = WorkTag(tag, id)
            val database: WorkDatabase = first as WorkDatabase_Impl
            database.assertNotSuspendingTransaction()
            database.beginTransaction()
            try {
                (second as SizeKey).insert(workTag)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    }

    /**
     * Copies the widget's behaviors and size into the shared ChildMeasure, lets the measurer fill
     * in the results, then writes the width, height and baseline back to the widget. Returns
     * whether the measurer asked for a solver pass.
     */
    fun measureWidget(strategy: Int, widget: LayoutWidget, measurer: MeasureCallback): Boolean {
        val measure = second as ChildMeasure
        val behaviors = widget.dimensionBehaviors
        val matchConstraints = widget.matchConstraintDefaults
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        // When an axis has behavior 3, a positive dimension ratio and match-constraint default 4,
        // that axis is passed to the measurer as behavior 1; the widget's own behaviors stay
        // unchanged.
        if (horizontalRatio && matchConstraints[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalRatio && matchConstraints[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        // The strategy is reset to 0 after each measure, so the shared ChildMeasure does not carry it
        // into the next call.
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    /**
     * This and the setters below write straight into the draw scope's parameters. getSurface
     * throws if it runs before any canvas has been set.
     */
    fun setSurface(surface: Canvas) {
        (third as CanvasDrawScope).drawParams.canvas = surface
    }

    fun setDensity(density: Density) {
        (third as CanvasDrawScope).drawParams.density = density
    }

    /**
     * Both controls are shown only in ADD mode and hidden with GONE otherwise, so they take no
     * layout space. A control that was not bound is skipped.
     */
    fun updateEditMode(state: SearchMode) {
        val view = first as View?
        if (view != null) {
            view.visibility = if (state == SearchMode.ADD) View.VISIBLE else View.GONE
        }
        val imageButton = second as ImageButton?
        if (imageButton != null) {
            imageButton.visibility = if (state == SearchMode.ADD) View.VISIBLE else View.GONE
        }
    }

    fun setDirection(direction: Direction) {
        (third as CanvasDrawScope).drawParams.layoutDirection = direction
    }

    fun setSize(size: Long) {
        (third as CanvasDrawScope).drawParams.size = size
    }

    companion object {
        /**
         * Builds a kind-10 holder from an inflated root. The root must be a FloatingToolbarLayout,
         * or the cast throws.
         */
        @JvmStatic
        fun bind(rootView: View): MemoryInfoHolder {
            val floatingToolbarLayout = rootView as FloatingToolbarLayout
            val toolbar = ViewLookup.findChildViewById(R.id.toolbar, rootView) as Toolbar?
            if (toolbar == null) {
                // The exception names the missing view by its resource name, not by its numeric
                // id.
                val resourceName = rootView.resources.getResourceName(R.id.toolbar)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return MemoryInfoHolder(floatingToolbarLayout, floatingToolbarLayout, toolbar)
        }
    }
}

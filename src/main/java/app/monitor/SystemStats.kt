/*
 * SystemStats is one class playing many roles: the int kind fixes the role, and the untyped target
 * and delegate fields hold the two objects that role works on. They are filled either by the
 * kind-only constructor or by a typed constructor that picks the kind itself. Most methods cast
 * target and delegate to the types their role expects, so calling a method meant for another kind
 * fails at the cast. The roles include building a power-mode configuration, reading dependency
 * rows from a work database, registering method signatures, rendering a storage widget, wording
 * battery text, and handling debug preference clicks. The companion object needs no instance and
 * reports storage, VM memory and native heap sizes in MiB as JSON.
 */
package app.monitor

import anomaly.display.SizeKey
import analytics.events.AppUtils
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.graphics.Color
import android.os.Debug
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.util.SparseArray
import android.widget.EditText
import androidx.compose.runtime.q2_2
import androidx.compose.runtime.v_2
import androidx.core.util.Pair
import androidx.datastore.preferences.protobuf.j_2
import androidx.preference.Preference
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import app.analytics.ValueUtils
import app.battery.JalviBexHelper
import app.battery.SmHelper
import app.battery.usage.AppSortComparator
import anim.FrameInfo
import app.zalbemex.HistoryTestMenu
import app.core.CommandRegistry
import app.powermode3.AccessibilitySetting
import app.powermode3.AodSetting
import app.powermode3.AppStateCollector
import app.powermode3.BrightnessSetting
import app.powermode3.ChinaSetting
import app.powermode3.ClearDataAction4
import app.powermode3.ClearDataAction7
import app.powermode3.ClearDataActionMode
import app.powermode3.ClearDataResultFactory
import app.powermode3.DarkModeSetting
import app.powermode3.PowerModeConfig
import app.powermode3.PowerModeEbsSetting
import app.powermode3.PowerModeHandler
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ScreenTimeOutPowerMode
import app.util.TimeFormatUtils
import operation.FailureState
import app.util2.KeyValue
import app.util2.SharedUtils
import operation.SuccessState
import cache.ReferenceTable
import com.airbnb.lottie.j0_2
import com.samsung.android.lool.R
import com.samsung.android.sm.dev.DCPreference
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import s5.RoomQuery
import shortcut.ShortcutHandler
import shortcut.ShortcutType
import contract.PredicateFilter
import future.SettableResult
import issuehistory.CareReportHistoryDao
import live.ConfigLiveData
import live.HistoryResult
import org.json.JSONException
import org.json.JSONObject
import signature.MethodSignature
import signature.MethodBuilder
import sort.CollatorComparator
import sourceinfo.SourceInfoHelper
import state.OperationState
import operation.Operation
import suspicious.SuspiciousPrefs
import emoji.TextChangeWatcher
import emoji.WatcherEditableFactory
import widget.progress.AnimationProgressData
import widget.progress.WidgetProgressStyle
import widgetui.ResourceImage
import app.glance.WidgetModifier
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.text.Collator
import java.util.concurrent.ConcurrentHashMap

class SystemStats(
    @JvmField val kind: Int, @JvmField var target: Any?, @JvmField var delegate: Any?
) : KeyValue, PredicateFilter, Preference.OnPreferenceClickListener {
    /**
     * Only kinds 5, 6, 9, 11, 12 and 17 get values here; any other kind leaves target and delegate
     * null until something assigns them.
     */
    constructor(kind: Int) : this(kind, null, null) {
        when (kind) {
            5 -> {
                target = ""
                delegate = ""
            }

            6 -> {
                // Kind 6 starts with a 16-slot reference array in target and an empty queue in
                // delegate.
                target = ReferenceTable(arrayOfNulls<Reference<*>>(16))
                delegate = ReferenceQueue<Any>()
            }

            9 -> {
                target = Collator.getInstance()
                // The comparator receives this instance, so it can reach the Collator stored in
                // target just above.
                delegate = AppSortComparator(0, this)
            }

            11 -> {
                target = ConfigLiveData<Any?>()
                delegate = SettableResult()
                // Runs after both fields are set, because onEvent casts delegate and target and
                // would fail on null. The live data therefore starts out holding IN_PROGRESS.
                onEvent(Operation.IN_PROGRESS)
            }

            12 -> {
                target = FrameInfo(0)
                delegate = null
            }

            17 -> {
                target = Collator.getInstance()
                delegate = CollatorComparator(2, this)
            }
        }
    }

    /**
     * Kind 12 keeps a fresh FrameInfo in target for updateState to fill, and the given value in
     * delegate for getValue to return.
     */
    constructor(value: j0_2) : this(12, FrameInfo(0), value)

    constructor(registry: CommandRegistry, className: String) : this(4, className, registry)

    constructor(menu: HistoryTestMenu, context: Context) : this(15, context, menu)

    /**
     * Kind 0 holds the database in target; getDependentWorkSpecIds reads it back from there.
     */
    constructor(database: WorkDatabase_Impl) : this(0, database, SizeKey(database, false, 0))

    constructor(editText: EditText) : this(14, editText, null) {
        // The same watcher is kept in delegate and registered as a text listener, so it sees every
        // edit made through this EditText.
        val watcher = TextChangeWatcher(editText)
        delegate = watcher
        editText.addTextChangedListener(watcher)
        // Lazily creates the shared editable factory once
        if (WatcherEditableFactory.instance == null) {
            val lock = WatcherEditableFactory.lock
            synchronized(lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    // The class is loaded without initializing it. If loading fails, the error is
                    // dropped and the factory is still published below, with watcherClass left as
                    // it was.
                    try {
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // Runs even when another thread created the factory, so every EditText passed here shares
        // the one instance.
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    constructor(helper: SmHelper, themeProvider: j_2) : this(3, helper, themeProvider)

    /**
     * Kind 7 pairs the given function with an empty concurrent map in delegate.
     */
    constructor(factory: (String) -> Unit) : this(7, factory, ConcurrentHashMap<Any, Any>())

    /**
     * Only the application context is kept, so the config built below does not hold a
     * shorter-lived context such as an activity.
     */
    constructor(context: Context) : this(1, context.applicationContext, null) {
        val applicationContext = target as Context
        val config = PowerModeConfig().apply {
            settings = null
            version = "1"
            this.context = applicationContext
            val array = SparseArray<Any>()
            // The SparseArray is keyed by int slot; the same ClearDataActionMode class fills slot
            // 8 with mode 0 and slot 5 with mode 1. Slots 0 to 8 and 10 to 12 are set here, and
            // ValueUtils.putHelpers adds further entries to the same array.
            array.put(8, ClearDataActionMode(applicationContext, 0))
            array.put(1, BrightnessSetting(applicationContext))
            array.put(2, AodSetting(applicationContext))
            array.put(3, AppStateCollector(applicationContext))
            array.put(5, ClearDataActionMode(applicationContext, 1))
            array.put(6, PowerModeRefreshRate(applicationContext))
            array.put(7, ClearDataAction7(applicationContext))
            array.put(4, ClearDataAction4(applicationContext))
            array.put(12, PowerModeEbsSetting(applicationContext))
            array.put(0, AccessibilitySetting(applicationContext))
            array.put(10, ScreenTimeOutPowerMode(applicationContext))
            array.put(11, DarkModeSetting(applicationContext))
            ValueUtils.putHelpers(applicationContext, array, 14, applicationContext, 15)
            settings = array
            handler = PowerModeHandler(0).apply { this.context = applicationContext }
            // The result factory and the region setting get the same array object as settings, so
            // all three share one set of entries.
            resultFactory = ClearDataResultFactory(array)
            regionSetting = ChinaSetting(applicationContext, array)
        }
        delegate = config
    }

    companion object {
        /**
         * Held in the companion, so it is shared across all kinds. No code in this class assigns
         * it.
         */
        var instance: SystemStats? = null

        @JvmStatic
        fun getStorageStats(): JSONObject {
            val json = JSONObject()
            try {
                // Shifting right by 20 divides by 1,048,576, giving whole MiB. For example, a
                // block size of 4096 times 1,000,000 blocks is 4,096,000,000 bytes, which becomes
                // 3906.
                val st = StatFs(Environment.getDataDirectory().path).run {
                    (blockSizeLong * blockCountLong) shr 20
                }
                json.put("TOTAL", st)
                val st2 = StatFs(Environment.getDataDirectory().path).run {
                    (blockSizeLong * availableBlocksLong) shr 20
                }
                // Only JSONException is caught, so an exception thrown by StatFs leaves this
                // method uncaught.
                json.put("FREE", st2)
            } catch (e: JSONException) {
                AppUtils.logError(e.message)
            }
            return json
        }

        @JvmStatic
        fun getVmMemoryStats(): JSONObject {
            val runtime = Runtime.getRuntime()
            // All three values are whole MiB, rounded down by the shift.
            val memTotal = runtime.totalMemory() shr 20
            val memFree = runtime.freeMemory() shr 20
            val memMax = runtime.maxMemory() shr 20
            AppUtils.logDebug("[VM] TotalMemory : $memTotal FreeMemory : $memFree maxMemory : $memMax")
            val json = JSONObject()
            try {
                json.put("TOTAL", memTotal)
                json.put("FREE", memFree)
                json.put("MAX", memMax)
            } catch (e: JSONException) {
                AppUtils.logError(e.message)
            }
            return json
        }

        @JvmStatic
        fun getNativeHeapStats(): JSONObject {
            // The native heap figures are also turned into MiB by shifting right 20 bits.
            val nativeHeapFreeSize = Debug.getNativeHeapFreeSize() shr 20
            val nativeHeapSize = Debug.getNativeHeapSize() shr 20
            val nativeHeapAllocatedSize = Debug.getNativeHeapAllocatedSize() shr 20
            AppUtils.logDebug("[NativeHeap] nativeHeapSize : $nativeHeapSize nativeHeapFree : $nativeHeapFreeSize nativeHeapAllocatedSize : $nativeHeapAllocatedSize")
            val json = JSONObject()
            try {
                json.put("HEAP_SIZE", nativeHeapSize)
                json.put("HEAP_FREE", nativeHeapFreeSize)
                json.put("HEAD_ALLOC", nativeHeapAllocatedSize)
            } catch (e: JSONException) {
                AppUtils.logError(e.message)
            }
            return json
        }
    }

    fun renderStorageWidget(
        index: Int,
        widgetConfig: WidgetConfig,
        modifier: WidgetModifier,
        style: WidgetProgressStyle,
        value: Float,
        composer: v_2,
        changed: Int
    ) {
        composer.Y(-118081709)
        // Each input adds one of two bit values, the higher one when the composer's check on that
        // input returns true: 4 or 2 for index, 256 or 128 for modifier, and so on. With changed 0
        // and every check false, dirty is 2+128+1024+8192+65536 = 74882. Masked with 0x12483 that
        // is still 74882, so the second argument below is false.
        val dirty = changed or (if (composer.d(index)) 4 else 2) or (if (composer.f(modifier)) 256 else 128) or
                (if (composer.g(style)) 2048 else 1024) or (if (composer.c(value)) 16384 else 8192) or
                (if (composer.g(this)) 131072 else 65536)
        // Skips the content when none of the inputs changed
        if (composer.N(dirty and 1, (0x12483 and dirty) != 74882)) {
            // target must be the SmHelper and delegate the object passed as themeProvider, as set
            // by the kind 3 constructor.
            val progressData = AnimationProgressData((target as SmHelper).getStorageProgressData(), null, null)
            // Shifting dirty left 9 and masking with 0x1ff0000 keeps bits 7 to 15 as bits 16 to
            // 24. Modifier's 128 becomes 65536, style's 1024 becomes 524288 and value's 8192
            // becomes 4194304. The index bits and this instance's bits fall outside the mask.
            ProgressWidgetContent.render(
                delegate as j_2,
                R.layout.unified_widget_progress_gradient_storage,
                R.string.title_storage,
                ResourceImage(R.drawable.ic_storage),
                progressData,
                modifier,
                style,
                value,
                composer,
                (dirty shl 9) and 0x1ff0000
            )
        } else {
            // Taken when the composer allows the content to be skipped, so nothing is rendered on
            // this pass.
            composer.Q()
        }
        // When a scope is returned, it is given a lambda that calls this method again with the
        // same arguments and changed with bit 1 set.
        val scope = composer.r()
        if (scope != null) {
            scope.d = { restartComposer, _ ->
                renderStorageWidget(index, widgetConfig, modifier, style, value, restartComposer, changed or 1)
            }
        }
    }

    /**
     * For kind 4, target is the class name and delegate the CommandRegistry whose signatures
     * receive the new entry.
     */
    fun addFunction(name: String, descriptor: String, block: (MethodBuilder) -> Unit) {
        val signatures = (delegate as CommandRegistry).signatures
        val builder = MethodBuilder(this, name, descriptor)
        // The block runs before anything is read from the builder, so the parameters and return
        // type it sets are the ones recorded.
        block(builder)
        val className = target as String
        val parameters = builder.parameters
        val parameterTypes = parameters.map { it.first }
        val ret = builder.returnType.first
        val jvmDescriptor = StringBuilder()
            .append(name)
            .append('(')
            .append(parameterTypes.joinToString("") { if (it.length > 1) "L$it;" else it })
            .append(')')
            .append(if (ret.length > 1) "L$ret;" else ret)
            .toString()
        val signature = "$className.$jvmDescriptor"
        val returnInfo = builder.returnType.second
        val parameterInfos = parameters.map { it.second }
        // The key joins the class name to the descriptor, for example
        // a/B.foo(ILjava/lang/String;)V. A second call with the same key assigns a new value to
        // that same key.
        signatures[signature] = MethodSignature(returnInfo, parameterInfos, builder.fallbackInfo)
    }

    /**
     * target must be a Context. Phases 9, 2, 4, 5, 3 and 8 have text; any other phase yields an
     * empty string, and every result is logged.
     */
    fun getBatteryPhaseText(
        phase: Int, timeLeft: Int, saveText: Int
    ): String = (target as Context).let { context ->
        when (phase) {
            9 -> context.getString(R.string.battery_no_battery_mode_text)
            2 -> context.getString(R.string.charger_connected)
            4, 5 -> context.run {
                // For phases 4 and 5, a positive timeLeft is formatted as a duration; zero or a
                // negative value shows the learning message instead.
                if (timeLeft > 0) getString(
                    R.string.battery_graph_left, TimeFormatUtils.formatDuration(
                        this, timeLeft.toLong()
                    )
                ) else getString(R.string.battery_estimated_learning)
            }

            // Phase 3 first asks getChargeEstimate whether a charge limit applies. Inside the run
            // block, first is that flag and second the limit percent passed to the strings.
            3 -> getChargeEstimate().run {
                if (first) {
                    second.run {
                        if (saveText >= 0) {
                            val durationLong = saveText.toLong()
                            val hoursOfDay = TimeFormatUtils.getHoursOfDay(durationLong)
                            // Minutes within the hour come from saveText modulo 60. For example,
                            // 135 gives 15, while the hours come from
                            // TimeFormatUtils.getHoursOfDay. Whole hours with zero minutes use the
                            // hours-only string, and under one hour uses the minutes string.
                            val minutesOfHour = (durationLong % 60L).toInt()
                            if (hoursOfDay >= 1) {
                                if (minutesOfHour >= 1) {
                                    context.getString(
                                        R.string.hours_minutes_until_percent,
                                        hoursOfDay,
                                        minutesOfHour,
                                        this
                                    )
                                } else {
                                    context.getString(
                                        R.string.hours_until_percent, hoursOfDay, this
                                    )
                                }
                            } else {
                                context.getString(
                                    R.string.minutes_until_percent, minutesOfHour, this
                                )
                            }
                        } else {
                            // A negative saveText is shown as 0 minutes until the limit percent.
                            context.getString(R.string.minutes_until_percent, 0, this)
                        }
                    }
                } else {
                    // With no charge limit, the text is the formatted duration, a blank string
                    // resource, then the until-full string.
                    TimeFormatUtils.formatDuration(context, saveText.toLong()).run {
                        "$this${context.getString(R.string.dashboard_textview_blank)}${context.getString(R.string.until_full)}"
                    }
                }
            }

            8 -> context.getString(R.string.battery_estimated_learning)
            else -> ""
        }
    }.also { bText ->
        Log.d("BatteryInfoUtils", "batteryPhaseText : $bText")
    }

    override fun getItems(index: Int?): List<Any?> {
        // For this role, target is another PredicateFilter whose full list, fetched with a null
        // index, forms the tail of the result.
        val list = (target as PredicateFilter).getItems(null)
        val reader = delegate as q2_2
        val group = reader.v
        // A negative v on the reader means there is no group, so the list is returned without a
        // prefix. Otherwise the group info is placed before it.
        if (group < 0) {
            return list
        }
        return SourceInfoHelper.groupInfo(reader, index, group, reader.D(group, reader.b)) + list
    }

    fun getDependentWorkSpecIds(id: String?): ArrayList<String?> {
        val database: WorkDatabase = target as WorkDatabase_Impl
        // The query has one placeholder, and it is bound on the next lines before running.
        val query = RoomQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        // A null id binds SQL NULL. Because prerequisite_id = NULL is never true in SQL, that case
        // returns an empty list.
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        database.b()
        // Each non-null cell is read as a string, and a null cell becomes a null entry.
        val cursor: Cursor = SharedUtils.queryWithWindowCopy(database, query, false)
        val list = try {
            val result = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(if (cursor.isNull(0)) null else cursor.getString(0))
            }
            result
        } finally {
            // The finally block closes the cursor and releases the query even when reading a row
            // throws.
            cursor.close()
            query.release()
        }
        return list
    }

    /**
     * target must be a Context. Threshold setting 1 uses the user's max level, 2 uses the fixed
     * max threshold, and any other value reports no limit with a percent of 0.
     */
    fun getChargeEstimate(): Pair<Boolean, Int> {
        val context = target as Context
        return when (JalviBexHelper.getThresholdSetting(context)) {
            1 -> Pair(true, JalviBexHelper.getMaxLevelSetting(context))
            2 -> Pair(true, JalviBexHelper.getMaxThreshold())
            else -> Pair(false, 0)
        }
    }

    /**
     * Returns delegate, which the j0_2 constructor set for kind 12.
     */
    fun getValue(thiz: FrameInfo?): Any? {
        return delegate as j0_2?
    }

    fun updateState(
        newState: Float, prevState: Float, key: Any?, state: Any?, paint: Float, lightColor: Float, otherColor: Float
    ): Any? {
        // Copies the seven arguments into the FrameInfo held in target, in order: start and end
        // frame, start and end value, then the three progress values.
        val holder = target as FrameInfo
        holder.startFrame = newState
        holder.endFrame = prevState
        holder.startValue = key
        holder.endValue = state
        holder.linearKeyframeProgress = paint
        holder.interpolatedKeyframeProgress = lightColor
        holder.overallProgress = otherColor
        return getValue(holder)
    }

    fun onEvent(event: OperationState?) {
        // Every event, null included, is posted to the live data. Only success or failure
        // completes the future, so IN_PROGRESS and other states leave it pending.
        val future = delegate as SettableResult
        (target as ConfigLiveData<Any?>).postValue(event)
        when (event) {
            is SuccessState -> future.set(event)
            is FailureState -> future.setException(event.throwable)
        }
    }

    override fun onPreferenceClick(preference: Preference): Boolean {
        // Kind 15 runs the history test path; every other kind takes the suspicious-mode toggle
        // path.
        return when (kind) {
            15 -> {
                val context = target as Context
                // The flag 128 is PackageManager.GET_META_DATA.
                val installedApplications = context.packageManager.getInstalledApplications(128)
                val packageNames = ArrayList<String>()
                for (info: ApplicationInfo in installedApplications) {
                    packageNames.add(info.packageName)
                }
                val historyItems = ArrayList<com.samsung.android.sm.history.data.AppIssueHistoryData>()
                var count = 0
                // The check runs before each add, so items are built for counts 0 to 20. That is
                // at most 21 fake history entries, in installed-application order.
                for (packageName in packageNames) {
                    val next = count + 1
                    if (count > 20) {
                        break
                    }
                    historyItems.add(HistoryTestMenu.buildFakeHistory(delegate as HistoryTestMenu, context, packageName))
                    count = next
                }
                val historyDao = CareReportHistoryDao(context)
                context.contentResolver
                HistoryResult<Any?>()
                HistoryResult<Any?>()
                // The collected entries are written through CareReportHistoryDao in one call.
                historyDao.insertHistoryList(historyItems)
                true
            }
            else -> {
                val suspicious = target as SuspiciousPrefs
                val prefs = suspicious.editor
                val sharedPreferences = suspicious.prefs
                // The flag is flipped. apply() writes to disk in the background but updates the
                // in-memory preferences at once, so the summary read below shows the new value.
                if (sharedPreferences.getBoolean("suspicious_test_mode", false)) {
                    prefs.putBoolean("suspicious_test_mode", false)
                    prefs.apply()
                } else {
                    prefs.putBoolean("suspicious_test_mode", true)
                    prefs.apply()
                }
                (delegate as DCPreference).H(
                    "Debug mode : " + sharedPreferences.getBoolean("suspicious_test_mode", false)
                )
                true
            }
        }
    }

    /** Kind 10, the end of a guiding light show: target is the light shown, delegate the show's context. */
    fun finish() {
        // Only logs the light held in target; no state changes.
        Log.i("AnimationManager", "Show animation finished: $target")
    }

    /** The show's end as the effect steps call it. */
    fun onNowBarShortcut() {
        finish()
    }

    fun onSearchShortcut() {
        // Only a target equal to NOW_BAR_SHORTCUT launches the handler. A null target, or any
        // other type, returns without acting.
        if (target as ShortcutType? != ShortcutType.NOW_BAR_SHORTCUT) return
        (delegate as ShortcutHandler).launch()
    }

    fun setColor(color: Int) {
        target = color
        Color.alpha(color)
        // delegate must be a FloatArray of at least three entries, which receive hue, saturation
        // and value.
        Color.colorToHSV(target as Int, delegate as FloatArray)
    }
}

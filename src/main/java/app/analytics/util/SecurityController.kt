/*
 * SecurityController keeps two untyped fields, primary and secondary, whose contents depend on
 * which constructor built the instance, and each method casts them back to the types its matching
 * constructor stored. The Context constructor backs an event log in a logs_v2 SQLite table used by
 * insertLog and queryLogs. The Int constructor sets up the map and counter for internId, and the
 * registry constructor serves registerMethod. Other roles cover several jobs. They dispatch
 * security intent actions to handlers, step a package scan through a uid list, attach a page
 * fragment's view to its container, render a widget and submit work. Calling a method on an
 * instance built by a different constructor fails at the cast.
 */
package app.analytics.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import androidx.compose.runtime.g1_2
import androidx.compose.runtime.v_2
import androidx.preference.Preference
import androidx.preference.p_2
import app.scheduler.ThreatUpdateHandler
import anomaly.display.SecurityAdapter
import app.restrict.MultiDelegate
import app.ebs.ui.EbsFragmentAdapter
import app.glance2.WidgetUtils
import app.monitor.ScanCloseHandler
import app.velmelin.utils.EventRecord
import o6.WorkProcessor
import workexec.WorkStopToken
import app.malware.TimaApplicationHandler
import app.malware.EulaNotificationHandler
import app.malware.AasaDetectionHandler
import app.powermode3.PowerModeHandler
import app.monitor.ServiceStatusHandler
import malware.ScanCallback
import security.scan.ScanListener
import app.malware.ScanProgressHandler
import app.malware.BridgeEventHandler
import app.shared.MultiTaskHolder
import app.testmenu.LoggingTestMenu
import app.ui.locals.ColorScheme
import app.ui.locals.TextStyle
import attributes.Attributes
import com.samsung.android.lool.R
import com.samsung.android.sm.core.data.PkgUid
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import app.compat.DcFeatureConfig
import dbhelper.IafdDbHelper
import descriptor.ClassNameEscaper
import scan.ScanController
import score.filter.ScoreFilterTask
import signature.MethodBuilder
import signature.MethodSignature
import signature.SignatureRegistry
import signature.TypeInfo
import widget.ThemeProvider
import widget.WidgetRecomposer
import widgetdata.WidgetData
import java.util.RandomAccess
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

class SecurityController : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks, ScanCallback, p_2 {
    constructor()
    constructor(access: RandomAccess?, o: Any?) {
        this.primary = access
        this.secondary = o
    }

    constructor(context: Context?) {
        val iafdDbHelper = IafdDbHelper(context, "SamsungAnalytics.db", null, 1, 1)
        // This queue is the reusable result buffer that queryLogs clears and refills on every
        // call.
        this.secondary = LinkedBlockingQueue<EventRecord>()
        this.primary = iafdDbHelper
        // Creating the table when missing lets insertLog and queryLogs work on a fresh database;
        // the cutoff used next is 432,000,000 ms before the current time.
        iafdDbHelper.getWritableDatabase().execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)")
        // This runs on each construction, so logs older than five days never survive the creation
        // of a new instance.
        iafdDbHelper.getWritableDatabase().delete("logs_v2", "timestamp <= ?", arrayOf((System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000).toString()))
    }

    /**
     * Holds the processor and executor that enqueueWork combines into a ScoreFilterTask.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: MultiTaskHolder) {
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    constructor(i: Int) {
        // Argument 4 sets up a Matrix and a two-element int array; every other value sets up the
        // map and counter that internId needs, with ids starting at 0.
        when (i) {
            4 -> {
                this.primary = Matrix()
                this.secondary = IntArray(2)
            }

            else -> {
                this.primary = ConcurrentHashMap<Any?, Any?>()
                this.secondary = AtomicInteger(0)
            }
        }
    }

    /**
     * The registry goes to secondary and the owner name string to primary, the order
     * registerMethod casts them in.
     */
    constructor(b: SignatureRegistry?, a: String) {
        this.secondary = b
        this.primary = a
    }

    constructor(e_: EbsFragmentAdapter?, a: androidx.fragment.app.Fragment?, b: FrameLayout?) {
        this.primary = a
        this.secondary = b
    }

    /**
     * Built by the page adapter for a page (fragment, container): once the page's view exists it
     * is placed in the page's container, and this callback is dropped.
     */
    override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: android.view.View, savedInstanceState: android.os.Bundle?) {
        // Identity comparison ensures only the page's own fragment triggers attachment;
        // unregistering first keeps this callback from firing again for later view creations.
        if (f === primary) {
            fm.unregisterFragmentLifecycleCallbacks(this)
            EbsFragmentAdapter.attachView(v, secondary as FrameLayout)
        }
    }

    /**
     * What these two fields hold depends on the constructor used; each method casts them to the
     * types its matching constructor stored.
     */
    @JvmField var primary: Any? = null
    @JvmField var secondary: Any? = null

    /**
     * Schedules the weekly test job from the LoggingTestMenu in secondary and the Context in
     * primary, and always returns true.
     */
    override fun N(preference: Preference): Boolean {
        LoggingTestMenu.scheduleWeeklyTestJob(this.secondary as LoggingTestMenu, this.primary as Context)
        return true
    }

    /**
     * Starts the scan only when both values are 0 and the uid list is non-empty, scanning the
     * first uid at progress 0; any other combination finishes the controller.
     */
    override fun onProgress(i: Int, i2: Int) {
        val b = this.secondary as ScanListener
        val uids = this.primary as ArrayList<PkgUid>
        if (i != 0 || i2 != 0 || uids.isEmpty()) {
            Log.w("SB_scan_fake", "wrong status " + i + ", " + i2 + " ," + uids.size)
            (b as ScanController).finish()
            return
        }
        (b as ScanController).scanPackage(0, uids.get(0))
    }

    /**
     * Advances the scan to the uid after the one just checked, and finishes it after the last uid;
     * a uid not in the list is logged and ignored. Progress is nextIndex / lastIndex * 100,
     * truncated: with 5 uids (lastIndex 4), after index 1 nextIndex is 2 and progress is 50.
     */
    override fun onPackageChecked(uid: PkgUid) {
        val listener = this.secondary as ScanListener
        val uids = this.primary as ArrayList<PkgUid>
        // indexOf matches by equality, so with duplicate uids the first occurrence decides the
        // position.
        var indexOf = uids.indexOf(uid)
        val nextIndex = indexOf + 1
        val lastIndex = uids.size - 1
        if (indexOf == -1 || indexOf > lastIndex) {
            Log.w("SB_scan_fake", "wrong index " + indexOf + " in " + lastIndex)
            return
        }
        if (indexOf == lastIndex) {
            Log.w("SB_scan_fake", "last one " + indexOf + " in " + lastIndex)
            (listener as ScanController).finish()
            return
        }
        Log.w("SB_scan_fake", "index " + indexOf + " in " + lastIndex)
        val nextUid = uids[nextIndex]
        val controller = listener as ScanController
        if (controller.isValidPackage(nextUid)) {
            if (lastIndex != 0) indexOf = ((nextIndex.toFloat() / lastIndex) * 100.0f).toInt()
            else indexOf = 0
            controller.scanPackage(indexOf, uids[nextIndex])
            return
        }
        Log.w("SB_scan_fake", "invalid package : " + nextUid)
        // An invalid next package is skipped by treating it as already checked, which recurses
        // until a valid uid or the end of the list is reached.
        onPackageChecked(nextUid)
    }

    companion object {
        @JvmField
        var instance: SecurityController? = null

        @JvmStatic
        fun wrapAttributes(attributes: MutableList<*>): Attributes {
            // An empty list maps to the shared Attributes.EMPTY instead of a new object.
            return if (attributes.isEmpty()) Attributes.EMPTY
            else Attributes(attributes)
        }
    }

    /**
     * Renders the RAM progress widget content with the ThemeProvider in secondary and the model
     * that primary returns for index i. Afterwards, when v_.s() returns an object, it receives a
     * WidgetRecomposer built from the same arguments.
     */
    fun renderRamProgress(
        i: Int,
        widgetConfig: WidgetConfig,
        n_: TextStyle?,
        c_: WidgetData?,
        f: Float,
        v_: v_2,
        i1: Int
    ) {
        v_.Z(401779527)
        // Compose changed-flags for the parameters
        val i2 = i1 or (if (v_.d(i)) 4 else 2) or (if (v_.f(n_)) 0x100 else 0x80) or (if (v_.h(c_)) 0x800 else 0x400) or (if (v_.c(f)) 0x4000 else 0x2000) or (if (v_.h(this)) 0x20000 else 0x10000)
        val shouldExecute = v_.O(
            i2 and 1, ((i2 and 0x12483) != 74882)
        )
        // When v_.O returns false the content is not rendered and v_.R() is called instead.
        if (!shouldExecute) {
            v_.R()
        } else {
            val widgetModel = (this.primary as g1_2).g(i)
            WidgetUtils.ThemedWidgetContent(
                this.secondary as ThemeProvider,
                R.layout.unified_widget_progress_gradient_ram,
                R.string.title_ram,
                ColorScheme(R.drawable.ic_memory),
                widgetModel,
                n_,
                c_,
                f,
                v_,
                (i2 shl 0x9) and 0x1ff0000
            )
        }
        val y1_ = v_.s()
        if (y1_ != null) y1_.d = WidgetRecomposer(
            this,
            i,
            widgetConfig,
            n_,
            c_,
            f,
            i1,
            0
        )
    }

    fun registerMethod(s: String, s2: String, k_: (MethodBuilder) -> Unit) {
        val map = (this.secondary as SignatureRegistry).methods
        val k = MethodBuilder(this, s, s2)
        k_.invoke(k)
        val str = this.primary as String
        val b = k.parameters as ArrayList<Pair<Any?, Any?>>
        val arrayList = ArrayList<String?>(b.size)
        for (pair in b) {
            arrayList.add(pair.first as String?)
        }
        val str2 = k.returnType.first
        val sb = StringBuilder()
        sb.append(s)
        sb.append('(')
        // A one-character return type is kept as is and longer ones are wrapped as "L...;", so "V"
        // stays "V" while "java/lang/String" becomes "Ljava/lang/String;".
        val jvmDescriptor = sb.append(
            arrayList.joinToString("", transform = ClassNameEscaper.INSTANCE)
        ).append(')').append(
            if (str2.length > 1) "L$str2;" else str2
        ).toString()
        val s4 = "$str.$jvmDescriptor"
        val b2 = k.returnType.second
        val arrayList2 = ArrayList<TypeInfo?>(b.size)
        for (pair2 in b) {
            arrayList2.add(pair2.second as TypeInfo?)
        }
        // Registering the same key again replaces the earlier signature.
        map.put(s4, MethodSignature(b2, arrayList2, k.info))
    }

    /**
     * Returns a stable id per string. The unlocked lookup serves known strings, and the
     * synchronized block checks again before drawing the next counter value. Two threads racing on
     * a new string therefore get the same id. On a fresh instance the first new string gets 0 and
     * the next gets 1.
     */
    fun internId(s: String?): Int {
        val map = this.primary as ConcurrentHashMap<String?, Int>
        var num = map.get(s)
        if (num != null) {
            return num
        }
        synchronized(map) {
            var num2 = map.get(s)

            if (num2 != null) return num2
            num2 = (this.secondary as AtomicInteger).getAndIncrement()
            map.putIfAbsent(s, num2)
            return num2
        }
    }

    /**
     * Created on first call and reused afterwards; the handler posts to the main thread.
     */
    fun getMainHandler(): Handler? {
        if (this.secondary == null) {
            this.secondary = Handler(Looper.getMainLooper())
        }
        return this.secondary as Handler?
    }

    /**
     * Only logs when the "security.antimalware.disable" property is enabled. Otherwise each known
     * action gets a freshly built handler whose handle() is called once. Several actions share one
     * handler type, and an unknown action is logged and dropped.
     */
    fun dispatchAction(b: Intent) {
        if (!DcFeatureConfig.isPropertyEnabled("security.antimalware.disable")) {
            val b2 = this.secondary as ScanCallback
            val context = this.primary as Context

            val action = b.action
            if (action == null) {
                Log.w("SB_Processor", "no action")
                return
            }
            Log.i("SB_Processor", "action : " + action)

            val f_: BridgeEventHandler? = when (action) {
                "samsung.intent.action.knox.TIMA_APPLICATION" -> {
                    val j_ = TimaApplicationHandler()
                    j_.context = context.applicationContext
                    j_
                }
                "com.samsung.android.sm.security.ACTION_UNBIND_DEVICE_SECURITY_SVC" -> {
                    MultiDelegate(14, b2)
                }
                "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE" -> ScanCloseHandler(
                    context,
                    b2
                )
                "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_STARTED", "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_ONGOING", "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITHOUT_THREAT" -> ScanProgressHandler(
                    context,
                    b,
                    b2
                )
                "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT", "com.samsung.android.sm.security.ACTION_WIDGET_UPDATE", "com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED", "com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_REMOVED" -> ThreatUpdateHandler(
                    context,
                    b
                )
                "com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED" -> {
                    val l_ = ServiceStatusHandler(7, false)
                    l_.context = context.applicationContext
                    l_.intent = b
                    l_
                }
                "com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION" -> EulaNotificationHandler(
                    context
                )
                "com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE" -> {
                    val g_ = AasaDetectionHandler()
                    g_.context = context.applicationContext
                    g_.intent = b
                    g_
                }
                "com.samsung.android.sm.security.ACTION_EUALA_IGNORE_BUTTON" -> {
                    val h1 = PowerModeHandler(1)
                    h1.context = context.applicationContext
                    h1
                }
                else -> {
                    Log.w("SB_Processor", "undefined action : " + action)
                    null
                }
            }
            f_?.handle()
            return
        }
        // On the disabled path, the log line tells a missing action apart from a disabled feature.
        if (b.action == null) Log.w("SB_Processor", "Intent or action is null")
        else Log.i("SB_Processor", "Feature disabled")
    }

    /**
     * Writes one row per call; the logtype column holds text derived from the record's type.
     */
    fun insertLog(c_: EventRecord) {
        val writableDatabase = (this.primary as IafdDbHelper).getWritableDatabase()
        val contentValues = ContentValues()
        contentValues.put("timestamp", c_.timestamp)
        contentValues.put("data", c_.payload)
        contentValues.put(
            "logtype", com.samsung.android.rubin.sdk.module.fence.a_2.a(c_.type)
        )
        writableDatabase.insert("logs_v2", null, contentValues)
    }

    /**
     * Runs s as raw SQL with no bind arguments. Every call returns the same queue instance,
     * cleared first, so a queue a caller still holds loses the rows of an earlier query. The query
     * must return the _id, data, timestamp and logtype columns.
     */
    fun queryLogs(s: String): LinkedBlockingQueue<EventRecord> {
        val b = this.secondary as LinkedBlockingQueue<EventRecord>
        b.clear()
        val rawQuery = (this.primary as IafdDbHelper).getReadableDatabase().rawQuery(s, null)
        while (rawQuery.moveToNext()) {
            val c_ = EventRecord()
            c_.id = rawQuery.getString(rawQuery.getColumnIndex("_id"))
            c_.payload = rawQuery.getString(rawQuery.getColumnIndex("data"))
            c_.timestamp = rawQuery.getLong(
                rawQuery.getColumnIndex("timestamp")
            )
            // Only "dvc" maps to type 1; any other logtype, including null, maps to 2.
            c_.type =
                if (rawQuery.getString(rawQuery.getColumnIndex("logtype")) == "dvc") 1 else 2
            b.add(c_)
        }
        rawQuery.close()
        return b
    }

    /**
     * Wraps the processor in primary, the given token and i in a ScoreFilterTask with false as its
     * third argument, and submits it through execute2 on the executor in secondary.
     */
    fun enqueueWork(workSpecId: WorkStopToken, i: Int) {
        (this.secondary as MultiTaskHolder).execute2(
            ScoreFilterTask(
                this.primary as WorkProcessor,
                workSpecId,
                false,
                i
            )
        )
    }
}

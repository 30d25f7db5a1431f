/*
 * Holds two untyped fields, primary and secondary, whose contents depend on the constructor used,
 * and the methods that use them cast them back to the types they need, so such a method works only
 * on an instance built with matching values. Built with kind 10, it keeps an SQLite log table and
 * a reusable queue that insertLog and queryLogs share. Built with a Context and WidgetConfig, it
 * builds RAM and storage widget progress. Built with mm.a0_2 and ff.a_2 values, it reads
 * annotation protos. The static getPririDexMessage turns power-share states into title and message
 * pairs, logging failures as analytics events.
 */
package app.battery

import android.app.Application
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Matrix
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.widget.memory.RamUsageData
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import d3.ProgressAnimation
import d3.TextAnimation
import app.ebs.ui.EbsFragmentAdapter
import app.restrict.MultiDelegate
import app.powermode3.PowerModeHandler
import app.malware.AasaDetectionHandler
import app.malware.EulaNotificationHandler
import app.malware.ScanProgressHandler
import app.malware.BridgeEventHandler
import malware.ScanCallback
import app.malware.TimaApplicationHandler
import java.util.LinkedList
import java.util.concurrent.LinkedBlockingQueue
import java.util.regex.Matcher
import app.util.BatteryIntentUtils
import shared.lib.app.core.device.SemDeviceUtil
import app.scheduler.ThreatUpdateHandler
import app.logging2.SALogger
import dalrerio.PririDexUtils
import dalrerio.WirelessTxStatus
import widget.progress.AnimationProgressData
import widget.progress.ProgressTextData
import app.monitor.ScanCloseHandler
import app.monitor.ServiceStatusHandler
import reading.DecimalUnits

/**
 * Implements several interfaces at once, but the fields hold only one constructor's pair of
 * values, so calling a method whose casts don't match that pair throws ClassCastException. The
 * type-query overrides further down mostly forward to eo.g_2 and use the fields only in r0.
 */
class SmHelper : OnApplyWindowInsetsListener, cl.a_2, `in`.g_2, eo.b_2, vm.a0_2 {
    @JvmField
    var primary: Any? = null
    /**
     * Stays null after the Matcher and no-argument constructors. getTypeList fills it lazily when
     * it finds it null, and every other reader casts it directly.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Kind 10 prepares the analytics log store for insertLog and queryLogs. Any other kind keeps
     * the context and its ContentResolver, which setAppPowerSwitch and getSpcmSwitchValue read
     * back.
     */
    constructor(context: Context, kind: Int) {
        when (kind) {
            10 -> {
                // The helper is opened with version 1. The table is then created with IF NOT
                // EXISTS, so building a second instance against an existing database does not fail
                // on the create.
                val helper: SQLiteOpenHelper = rg.a_2(context, "SamsungAnalytics.db", null, 1, 1)
                primary = helper
                // A single queue per instance, which queryLogs clears and refills on each call.
                val queue: LinkedBlockingQueue<jk.c_2> = LinkedBlockingQueue<jk.c_2>()
                secondary = queue
                // insertLog writes the timestamp, logtype and data columns, and queryLogs reads
                // all four columns back by name. _id is filled by AUTOINCREMENT.
                helper.writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS logs_v2 (_id INTEGER PRIMARY KEY AUTOINCREMENT, timestamp INTEGER, logtype TEXT, data TEXT)")
                // Prunes old rows every time this constructor runs. 5 × 24 × 60 × 60 × 1000 =
                // 432,000,000 ms, so at a current time of 1,000,000,000 ms the cutoff is
                // 568,000,000 and rows at or before it are deleted. The cutoff is passed as a
                // string bind argument.
                helper.writableDatabase.delete("logs_v2", "timestamp <= ?", arrayOf((System.currentTimeMillis() - 5L * 24 * 60 * 60 * 1000).toString()))
            }
            else -> {
                // Both fields come from the same context; secondary is that context's
                // ContentResolver.
                primary = context
                secondary = context.getContentResolver()
            }
        }
    }

    /**
     * buildRamProgressData and getStorageProgressData read primary as the Context and secondary as
     * this WidgetConfig.
     */
    constructor(context: Context, viewConfig: WidgetConfig) {
        primary = context
        secondary = viewConfig
    }

    /**
     * getPririDexMessage stores a title and a message here.
     */
    constructor(primary: Any?, value: Any?) {
        // handleSecurityIntent, onApplyWindowInsets and run read these same fields as their own
        // types. handleSecurityIntent expects a Context and a ScanCallback; onApplyWindowInsets
        // expects j8.a_2 and androidx.fragment.app.h2_2; run expects a nullable mutable map and
        // androidx.recyclerview.widget.e_2. An instance passed to them needs values of those
        // types.
        this.primary = primary
        this.secondary = value
    }

    /**
     * r0 reads primary as a nullable map between constructors and secondary as the eo.c_2 check it
     * consults first.
     */
    constructor(map: HashMap<*, *>?, equalityAxioms: eo.c_2) {
        this.primary = map
        this.secondary = equalityAxioms
    }

    /**
     * readAnnotation and isValidArgument cast primary to mm.a0_2, and readAnnotation also casts
     * secondary to ff.a_2. readAnnotationArgument uses only primary, to find array element types.
     */
    constructor(module: mm.a0_2, notFoundClasses: ff.a_2) {
        this.primary = module
        this.secondary = notFoundClasses
    }

    constructor(states: Map<*, *>) {
        // primary is assigned before secondary is built from an object that receives this, so the
        // map is already set at that point.
        this.primary = states
        this.secondary = bo.m_2("Java nullability annotation states").d(androidx.compose.runtime.g_2(17, this))
    }

    constructor(matcher: Matcher, input: CharSequence) {
        // Only the matcher is kept; secondary stays null.
        this.primary = matcher
    }

    /**
     * outer is not stored. Only the fragment and its FrameLayout container are kept.
     */
    constructor(outer: EbsFragmentAdapter, fragment: androidx.fragment.app.k0_2, container: FrameLayout) {
        this.primary = fragment
        this.secondary = container
    }

    /**
     * Kind 5 holds a Matrix with a two-int buffer. Every other kind holds a five-slot IntArray and
     * a five-slot FloatArray.
     */
    constructor(kind: Int) {
        when (kind) {
            5 -> {
                primary = Matrix()
                secondary = IntArray(2)
            }
            else -> {
                primary = IntArray(5)
                secondary = FloatArray(5)
            }
        }
    }

    /**
     * Leaves both fields null. getTypeList is the one method here that fills a null secondary by
     * itself.
     */
    constructor() {

    }

    companion object {
        /**
         * Maps a PririDex state to a (title, message) pair held in primary and secondary. Error
         * states first send a connection-failure analytics event tagged with their code.
         * TX_ENABLED sends no event. Returns null for null, for unlisted states, and for
         * ERROR_TX_5V_TA when supports5vTa() is false.
         */
        @JvmStatic
        fun getPririDexMessage(context: Context, state: WirelessTxStatus?): SmHelper? {
            // Logs code E2, then chooses the text by comparing the tx_battery_limit system setting
            // (30 when unset) with the current battery level.
            if (WirelessTxStatus.ERROR_TX_SOC_DRAIN == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Low battery : E2"
                )
                // This read only feeds the log line. Both messages below read the setting again
                // when they format.
                val limit = Settings.System.getInt(context.contentResolver, "tx_battery_limit", 30)
                com.samsung.android.rubin.sdk.module.fence.a_2.p(limit, "getBatteryLimit limit:", "PririDexUtils")
                // At the default limit of 30, the low-battery title is used with 30 filled in,
                // whatever the battery level.
                if (limit == 30) {
                    return SmHelper(
                        context.resources.getString(R.string.power_share_off_msg_low_battery_title),
                        String.format(context.resources.getString(R.string.power_share_off_msg_low_battery), 30)
                    )
                }
                // With a different limit, a battery level above 30 chooses the battery-limit text.
                // For example, limit 50 and level 45 gives the battery-limit message showing 50,
                // while limit 50 and level 20 gives the low-battery message showing 50.
                if (30 < BatteryIntentUtils.batteryPercentage(context).toInt()) {
                    val title = context.resources.getString(R.string.power_share_off_msg_battery_limit_title)
                    val message = context.resources.getString(R.string.power_share_off_msg_battery_limit)
                    // The setting is read once more at format time, so the message shows its value
                    // at that moment.
                    val currentLimit = Settings.System.getInt(context.contentResolver, "tx_battery_limit", 30)
                    Log.i("PririDexUtils", "getBatteryLimit limit:" + currentLimit)
                    return SmHelper(title, String.format(message, currentLimit))
                }
                val title = context.resources.getString(R.string.power_share_off_msg_low_battery_title)
                val message = context.resources.getString(R.string.power_share_off_msg_low_battery)
                val currentLimit = Settings.System.getInt(context.contentResolver, "tx_battery_limit", 30)
                Log.i("PririDexUtils", "getBatteryLimit limit:" + currentLimit)
                return SmHelper(title, String.format(message, currentLimit))
            }
            // Logs E4 and returns the fixed cable title and message.
            if (WirelessTxStatus.ERROR_TX_CABLE == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures),
                    "External device connected : E4"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_tx_cable_title),
                    context.resources.getString(R.string.power_share_off_msg_tx_cable)
                )
            }
            // The one listed state that logs no analytics event. It returns the searching text,
            // using the tablet or phone variant depending on the screen.res.tablet feature.
            if (WirelessTxStatus.TX_ENABLED == state) {
                return SmHelper(
                    context.resources.getString(R.string.power_share_progress_text),
                    context.getString(
                        if (SemDeviceUtil.isSupported("screen.res.tablet")) R.string.power_share_search_desc_tablet
                        else R.string.power_share_search_desc_phone
                    )
                )
            }
            // Both the title and the message switch between tablet and phone variants on the same
            // feature check.
            if (WirelessTxStatus.ERROR_TX_HIGH_TEMP == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Phone too hot : E5"
                )
                return SmHelper(
                    context.getString(
                        if (SemDeviceUtil.isSupported("screen.res.tablet")) R.string.power_share_off_msg_tx_high_temp_title_tablet
                        else R.string.power_share_off_msg_tx_high_temp_title_phone
                    ),
                    context.getString(
                        if (SemDeviceUtil.isSupported("screen.res.tablet")) R.string.power_share_off_msg_tx_high_temp_tablet
                        else R.string.power_share_off_msg_tx_high_temp_phone
                    )
                )
            }
            // Same tablet/phone pattern as the high-temperature branch, logged as E7.
            if (WirelessTxStatus.ERROR_TX_LOW_TEMP == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Your phone is too cold : E7"
                )
                return SmHelper(
                    context.getString(
                        if (SemDeviceUtil.isSupported("screen.res.tablet")) R.string.power_share_off_msg_tx_low_temp_title_tablet
                        else R.string.power_share_off_msg_tx_low_temp_title_phone
                    ),
                    context.getString(
                        if (SemDeviceUtil.isSupported("screen.res.tablet")) R.string.power_share_off_msg_tx_low_temp_tablet
                        else R.string.power_share_off_msg_tx_low_temp_phone
                    )
                )
            }
            // The title is shared; only the message differs between tablet and phone.
            if (WirelessTxStatus.ERROR_RX_UNSAFE_TEMP == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Check device temperature : E6"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_rx_unsafe_temp_title),
                    if (SemDeviceUtil.isSupported("screen.res.tablet"))
                        context.resources.getString(R.string.power_share_off_msg_rx_unsafe_temp_tablet)
                    else context.resources.getString(R.string.power_share_off_msg_rx_unsafe_temp_phone)
                )
            }
            // Each remaining branch logs one fixed detail text with its code, then returns a fixed
            // title and message pair.
            if (WirelessTxStatus.ERROR_TX_FOD == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Connection lost : E10"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_tx_fod_title),
                    context.resources.getString(R.string.power_share_off_msg_tx_fod)
                )
            }
            if (WirelessTxStatus.ERROR_RX_CHG_SWITCH == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Cable charger connected : E11"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_rx_chg_switch_title),
                    context.resources.getString(R.string.power_share_off_msg_rx_chg_switch)
                )
            }
            if (WirelessTxStatus.ERROR_RX_CS100 == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Device fully charged : E12"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_rx_cs100_title),
                    context.resources.getString(R.string.power_share_off_msg_rx_cs100)
                )
            }
            if (WirelessTxStatus.ERROR_TX_CAMERA_ON == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Camera opened : E9"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_tx_camera_open_title),
                    context.resources.getString(R.string.power_share_off_msg_tx_camera_open)
                )
            }
            if (WirelessTxStatus.ERROR_TX_ETC == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "Something went wrong : E15"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_tx_etc_title),
                    context.resources.getString(R.string.power_share_off_msg_tx_etc)
                )
            }
            if (WirelessTxStatus.ERROR_TX_OCP == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures),
                    "Your phone\u2019s busy right now : E13"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_tx_ocp_title),
                    context.resources.getString(R.string.power_share_off_msg_tx_ocp)
                )
            }
            if (WirelessTxStatus.ERROR_TX_MIS_ALIGN == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures),
                    "Check your device being charged : E14"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_tx_misalign_title),
                    context.resources.getString(R.string.power_share_off_msg_tx_misalign)
                )
            }
            // Matches only when 5V TA support is reported. Without it the state misses every
            // remaining check and null is returned. The title reuses the charger-switch title.
            if (WirelessTxStatus.ERROR_TX_5V_TA == state && PririDexUtils.is5vTaSupported()) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures),
                    "Check your device being charged : E16"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_off_msg_rx_chg_switch_title),
                    context.resources.getString(R.string.power_share_off_msg_tx_5v_ta)
                )
            }
            // Checked last, logged as E1, with the time-out title and message.
            if (WirelessTxStatus.ERROR_NO_DEVICE == state) {
                SALogger.insertEventLogWithDetail(
                    context.getString(R.string.screenID_PririDex),
                    context.getString(R.string.eventID_PririDex_Connection_Failures), "No device connected : E1"
                )
                return SmHelper(
                    context.resources.getString(R.string.power_share_time_out_title),
                    context.resources.getString(R.string.power_share_time_out)
                )
            }
            return null
        }
    }

    /**
     * Builds the list on the first call and caches it in secondary, so later calls return the same
     * instance. If secondary already holds something of another type, the cast throws.
     */
    fun getTypeList(): List<*> {
        if (secondary == null) {
            val list = ll.p0_2(1, this)
            secondary = list
        }
        return secondary as ll.p0_2
    }

    /**
     * Looks up the proto's kind through the switch map, with -1 when the proto has no type. Kind
     * 13 recurses element by element. Kind 10 defers to jm.i_2.b on the expected type's class
     * descriptor. Every other kind compares the value's resolved type with expectedType.
     */
    fun isValidArgument(value: qn.g_2, expectedType: co.x_2, proto: gn.e_2): Boolean {
        val module = primary as mm.a0_2
        val type = proto.c
        val kind = if (type == null) -1 else yn.b_2.`$SwitchMap$gn$d_2`[type.ordinal]
        if (kind != 10) {
            if (kind != 13) {
                return value.a(module) == expectedType
            }
            // The throw below is reached when the value is not a qn.b_2 or the two lists differ in
            // length. A missing element type returns false instead of throwing.
            if (value is qn.b_2) {
                val elements = value.a as List<*>
                val protoElements = proto.z as List<*>
                if (elements.size == protoElements.size) {
                    // A null result from the module's j().g(expectedType) ends validation as
                    // false.
                    val elementType = module.j().g(expectedType) ?: return false
                    // every element has to conform to the array's element type
                    return elements.indices.all {
                        isValidArgument(elements[it] as qn.g_2, elementType, protoElements[it] as gn.e_2)
                    }
                }
            }
            throw IllegalStateException("Deserialized ArrayValue should have the same number of elements as the original array value: " + value)
        }
        // When the descriptor is not an mm.e_2, the as? yields null and the argument counts as
        // valid.
        val classDescriptor = expectedType.w0().k() as? mm.e_2 ?: return true
        return jm.i_2.b(classDescriptor, jm.o_2.Q)
    }

    /**
     * Branches on the same switch-map kind as isValidArgument. The flag decoded from value.B
     * chooses qn.z_2 over the per-width wrapper for byte, short, int and long. Integer kinds,
     * chars and booleans all come from the long field d; floats and doubles come from t and u.
     */
    fun readAnnotationArgument(expectedType: co.x_2, value: gn.e_2, nameResolver: `in`.g_2): qn.g_2 {
        val booleanValue = `in`.e_2.N.e(value.B)
        val type = value.c
        when (if (type == null) -1 else yn.b_2.`$SwitchMap$gn$d_2`[type.ordinal]) {
            1 -> {
                // Narrowing wraps around. For example, d = 300 becomes the byte 44 (300 − 256),
                // while as a short it stays 300.
                val b: Byte = value.d.toInt().toByte()
                return if (booleanValue) qn.z_2(b) else qn.d_2(b)
            }

            2 -> {
                // d = 65 becomes the char 'A'.
                val c: Char = value.d.toInt().toChar()
                return qn.e_2(c)
            }

            3 -> {
                val shortValue: Short = value.d.toInt().toShort()
                return if (booleanValue) qn.z_2(shortValue) else qn.w_2(shortValue)
            }

            4 -> {
                val intValue: Int = value.d.toInt()
                return if (booleanValue) qn.z_2(intValue) else qn.k_2(intValue)
            }

            5 -> {
                val longValue: Long = value.d
                return if (booleanValue) qn.z_2(longValue) else qn.u_2(longValue)
            }

            6 -> {
                val floatValue: Float = value.t
                return qn.c_2(floatValue)
            }

            7 -> {
                val d: Double = value.u
                return qn.c_2(d)
            }

            8 -> {
                // Booleans are stored as a long, and any nonzero value, such as 2, reads as true.
                val b: Boolean = value.d != 0L
                return qn.c_2(b)
            }

            9 -> {
                // Strings are stored as indices into the name resolver's table, not as inline
                // text.
                val stringValue: String = nameResolver.getString(value.v)
                return qn.x_2(stringValue)
            }

            10 -> {
                val classId = ne.l_2.n(nameResolver, value.w)
                // The class literal keeps the count from field A alongside its class id.
                val arrayDimensionCount: Int = value.A
                return qn.t_2(classId, arrayDimensionCount)
            }

            11 -> {
                val enumClassId = ne.l_2.n(nameResolver, value.w)
                val enumEntryName = ne.l_2.u(nameResolver, value.x)
                return qn.i_2(enumClassId, enumEntryName)
            }

            12 -> {
                // Nested annotations recurse through readAnnotation, which needs both fields from
                // the mm.a0_2/ff.a_2 constructor.
                val annotation = readAnnotation(value.y, nameResolver)
                return qn.a_2(annotation as Any)
            }

            13 -> {
                // Each element is read against the type from the module's j().e(), not against
                // expectedType. expectedType is kept only on the resulting qn.y_2.
                val list = (value.z as List<gn.e_2>).map { item ->
                    val elementType = (primary as mm.a0_2).j().e()
                    readAnnotationArgument(elementType, item, nameResolver)
                }
                return qn.y_2(list, expectedType)
            }

            else -> throw IllegalStateException("Unsupported annotation argument type: " + value.c + " (expected " + expectedType + ")")
        }
    }

    fun readAnnotation(proto: gn.h, nameResolver: `in`.g_2): nm.c_2 {
        // The class id is resolved through mm.x_2.f using both fields.
        val classId = ne.l_2.n(nameResolver, proto.c)
        val annotationClass = mm.x_2.f(
            primary as mm.a0_2,
            classId,
            secondary as ff.a_2
        )

        // Arguments are read only when the proto has some, fo.l_2.f rejects the class, it is an
        // annotation class, and it has exactly one constructor. Any failing condition yields an
        // empty argument map rather than an error.
        val result =
            if (proto.d.size != 0 && !fo.l_2.f(annotationClass)) {
                if (on.e_2.n(annotationClass, mm.f_2.ANNOTATION_CLASS)) {
                    // singleOrNull gives null for zero constructors or for more than one, so a
                    // class with two constructors gets no arguments.
                    val annotationConstructor = annotationClass.h().singleOrNull() as pm.i_2?
                    if (annotationConstructor != null) {
                        // Parameters are keyed by name, so proto arguments match by name, not by
                        // position. An argument that names no parameter becomes null and is
                        // dropped by mapNotNull.
                        val parametersByName = (annotationConstructor as pm.t_2).N()
                            .associateBy { (it as pm.m_2).name }
                        (proto.d as List<gn.f_2>).mapNotNull { argument ->
                            val parameter = parametersByName[ne.l_2.u(nameResolver, argument.c)] as pm.q0_2?
                            if (parameter == null) {
                                null
                            } else {
                                val name = ne.l_2.u(nameResolver, argument.c)
                                val type: co.x_2 = (parameter as pm.r0_2).type
                                val argumentValue: gn.e_2 = argument.d
                                val resolved = readAnnotationArgument(type, argumentValue, nameResolver)
                                // A value that fails isValidArgument is not dropped. It is kept
                                // under its name as a qn.j_2 carrying the mismatch text.
                                Pair(
                                    name,
                                    if (isValidArgument(resolved, type, argumentValue)) resolved
                                    else qn.j_2("Unexpected argument value: actual type " + argumentValue.c + " != expected type " + type)
                                )
                            }
                        }.toMap()
                    } else {
                        emptyMap()
                    }
                } else {
                    emptyMap()
                }
            } else {
                emptyMap()
            }

        // The class's m() and the collected map are passed together with mm.o0_2.l.
        return nm.c_2(annotationClass.m(), result, mm.o0_2.l)
    }

    /** A tracker's queued event, stored as the same log row. */
    fun insertLog(log: analytics.events.StatEvent) {
        // Copies the timestamp, details and kind into row fields b, c and d, which is the layout
        // the row overload writes. Field a stays unset because the table assigns _id.
        val row = jk.c_2()
        row.b = log.timestamp
        row.c = log.details
        row.d = log.kind
        insertLog(row)
    }

    fun insertLog(log: jk.c_2) {
        // Requires the kind-10 constructor, with primary as the rg.a_2 helper.
        val db = (primary as rg.a_2).getWritableDatabase()

        val values = ContentValues()
        values.put("timestamp", log.b)
        values.put("data", log.c)
        // The kind is stored as text through jc.c_2.b. queryLogs maps it back by comparing it with
        // "dvc".
        values.put("logtype", jc.c_2.b(log.d))

        // SQLiteDatabase.insert reports a failed insert by returning -1 rather than by throwing.
        db.insert("logs_v2", null, values)
    }

    /**
     * Runs the given SQL as written. Its result must include the _id, data, timestamp and logtype
     * columns, or getColumnIndex returns -1 and reading that column fails.
     */
    fun queryLogs(sql: String): LinkedBlockingQueue<jk.c_2> {
        val mList = secondary as LinkedBlockingQueue<jk.c_2>

        // The shared queue is cleared first, so each call replaces the previous result. A caller
        // still holding an earlier result sees it emptied and refilled.
        mList.clear()

        val cursor = (primary as rg.a_2).getReadableDatabase().rawQuery(sql, null)
        while (cursor.moveToNext()) {
            val eventInfo = jk.c_2()
            eventInfo.a = cursor.getString(cursor.getColumnIndex("_id"))
            eventInfo.c = cursor.getString(cursor.getColumnIndex("data"))
            eventInfo.b = cursor.getLong(cursor.getColumnIndex("timestamp"))
            // Only "dvc" maps back to 1; every other stored type becomes 2.
            eventInfo.d =
                if (cursor.getString(cursor.getColumnIndex("logtype")).equals("dvc")) 1 else 2
            mList.add(eventInfo)
        }
        cursor.close()

        return mList
    }

    // Walks the qualified-name chain outwards from the given index.
    fun getNameParts(startIndex: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        // Each step reads entry index from the table in secondary and its short name from the
        // string table in primary, then moves to the parent index proto.c until it reaches -1.
        // Names are added at the front, so the lists read outermost first. For example, 5 "Inner"
        // (kind 0) → 3 "Outer" (kind 0) → 1 "pkg" (kind 1) → -1 gives packages [pkg] and classes
        // [Outer, Inner].
        val packages: LinkedList<String> = LinkedList<String>()
        val classesToAppend: LinkedList<String> = LinkedList<String>()
        var isLocal = false
        var index = startIndex
        while (index != -1) {
            val proto = (secondary as gn.m0_2).b.get(index) as gn.l0_2
            val string = (primary as gn.n0_2).b.get(proto.d) as String
            // Ordinal 2 adds a class segment and also sets the third result to true. An ordinal
            // above 2 throws.
            when (proto.t.ordinal) {
                0 -> classesToAppend.addFirst(string)
                1 -> packages.addFirst(string)
                2 -> {
                    classesToAppend.addFirst(string)
                    isLocal = true
                }
                else -> throw androidx.fragment.app.g0_2(0)
            }
            index = proto.c
        }
        return Triple(packages, classesToAppend, isLocal)
    }

    override fun A(index: Int): String {
        // Packages are joined by "/" and classes by ".". Packages [kotlin, collections] with
        // classes [Map, Entry] give kotlin/collections/Map.Entry; with no packages the result is
        // just Map.Entry.
        val nameParts = getNameParts(index)
        val packages: List<String> = nameParts.first
        val className: String = nameParts.second.joinToString(".")
        if (packages.isEmpty()) {
            return className
        }
        return packages.joinToString("/") + "/" + className
    }

    /**
     * True when any segment on the chain has ordinal 2, not only the innermost one.
     */
    override fun m0(index: Int): Boolean = getNameParts(index).third

    /**
     * A direct lookup in the string table, whereas A walks the parent chain.
     */
    override fun getString(index: Int): String = (primary as gn.n0_2).b.get(index) as String

    fun createTypeResolver(): co.l0_2 {
        return co.l0_2(true, true, this, eo.e_2.a, eo.f_2.a)
    }

    /**
     * The repository is refreshed before its usage arrays are read. Animations are built only when
     * widgetId is 3, and each is null when its start and end are exactly equal.
     */
    fun buildRamProgressData(widgetId: Int): AnimationProgressData {
        // Current values come from the repository's first and second entries after
        // updateProgressSizeArray. For widget 3, the animation endpoints come from the third and
        // fourth arrays of a second lookup, which is not refreshed here.
        val context = primary as Context
        val repository = app.widget.util2.AppUtils.getDiagLogReporter(context)
        val config = secondary as WidgetConfig
        repository.updateProgressSizeArray()
        val ramProgressData = (repository.first as RamUsageData).buildRamSizeInfo(config, repository.second as Array<LongArray>)
        Log.d("SmWidget.Glance.ProgressDataRepository", "getRamProgressData: " + ramProgressData)
        Log.i("SmWidget.Glance.ProgressDataHelper", "Memory Size : " + ramProgressData)
        var textAnimation: TextAnimation? = null
        val progressAnimation: ProgressAnimation?
        if (widgetId == 3) {
            val animationRepository = app.widget.util2.AppUtils.getDiagLogReporter(context)
            val sizeUtils = animationRepository.first as RamUsageData
            val from = sizeUtils.buildRamSizeInfo(config, animationRepository.third as Array<LongArray>)
            val to = sizeUtils.buildRamSizeInfo(config, animationRepository.fourth as Array<LongArray>)
            Log.d("SmWidget.Glance.ProgressDataRepository", "getAnimationProgressData")
            val textFrom: Float = from.sizeFloat
            val textTo: Float = to.sizeFloat
            Log.i("SmWidget.Glance.ProgressDataHelper", "Text animation from " + textFrom + ", to " + textTo)
            // Equal endpoints mean no text animation. For example, 3.2 to 3.2 gives null, while
            // 3.2 to 3.5 gives a TextAnimation.
            textAnimation = if (textFrom == textTo) null else TextAnimation(textFrom, textTo)
            val progressFrom: Float = from.percent
            val progressTo: Float = to.percent
            Log.i("SmWidget.Glance.ProgressDataHelper", "Progress animation from " + progressFrom + ", to " + progressTo)
            // Same rule for the bar: 0.40 to 0.40 gives null, and 0.40 to 0.55 animates.
            progressAnimation = if (progressFrom != progressTo) ProgressAnimation(progressFrom, progressTo) else null
        } else {
            progressAnimation = null
        }
        return AnimationProgressData(ramProgressData, textAnimation, progressAnimation)
    }

    fun getStorageProgressData(): ProgressTextData {
        // Refreshes the repository, then reads the usage arrays from its second entry and the
        // total from usableFileNodes.
        val repository = app.widget.util2.AppUtils.getDiagLogReporter(primary as Context)
        val config: WidgetConfig = secondary as WidgetConfig
        repository.updateProgressSizeArray()
        val sizeUtils = repository.first as RamUsageData
        val usageSizes = repository.second as Array<LongArray>

        // The shown size uses the widget's usage option at index 0. The percentage always uses
        // option 0 at index 0, whatever the option is.
        val storageSize = RamUsageData.getUsage(0, config.usageOption, usageSizes)
        val usedSize: Float = RamUsageData.getUsage(0, 0, usageSizes).toFloat()
        val totalSize: Float = sizeUtils.usableFileNodes.toFloat()
        // A fraction, not a percentage: 32 GB used of a 128 GB total gives 0.25. A zero total
        // gives Infinity or NaN from float division rather than an exception.
        val percent = usedSize / totalSize
        Log.i(
            "SmWidget.Glance.WidgetSizeUtils",
            "getStoragePercent, storageSize : " + usedSize + ", total :  " + totalSize + ", percent : " + percent
        )
        val context = sizeUtils.context as Context
        val optionSize = RamUsageData.getUsage(0, config.usageOption, usageSizes)
        val formatter = DecimalUnits.INSTANCE
        // The short text formats the option-selected size, and the full text formats the usable
        // total.
        val shortSizeString = formatter.formatByteSize(context, optionSize).text
        val fullSizeString = formatter.formatByteSize(context, sizeUtils.usableFileNodes).text
        val option = config.usageOption
        val builder = StringBuilder("-Storage usage option : ")
        builder.append(option)
        builder.append(", getStorageSize:  ")
        builder.append(storageSize)
        builder.append(", shortSizeString, ").append(shortSizeString)
            .append(", fullSizeString ").append(fullSizeString)
        Log.i("SmWidget.Glance.WidgetSizeUtils", builder.append(", sizePercent : ").append(percent).toString())

        // Only the fraction and the two size strings are filled. The second number is 0 and the
        // three other strings are empty.
        val data = ProgressTextData(percent, 0.0f, "", "", "", shortSizeString, fullSizeString)
        Log.d("SmWidget.Glance.ProgressDataRepository", "getStorageProgressData: " + data)
        Log.i("SmWidget.Glance.ProgressDataHelper", "Storage Size : " + data)
        return data
    }

    /** The storage progress of the widget rows, as the storage row calls it: [getStorageProgressData]. */
    fun storageProgress(): ProgressTextData = getStorageProgressData()

    fun getSpcmSwitchValue(): String? {
        val resolver = secondary as ContentResolver
        // Reads through the ContentResolver in secondary, so the instance must come from the
        // non-10 kind constructor.
        var sSpcmSwitchValue = BatteryDBUtils.getValue(resolver, "spcm_switch", null)
        // When spcm_switch is empty or missing, "1" is returned, or "3" if
        // appsleep_in_other_country is "1". Neither default is written back, and a stored value is
        // returned unchanged.
        if (TextUtils.isEmpty(sSpcmSwitchValue)) {
            val otherCountry = BatteryDBUtils.getValue(resolver, "appsleep_in_other_country", "0")
            sSpcmSwitchValue = "1"
            if ("1" == otherCountry) {
                return "3"
            }
        }
        return sSpcmSwitchValue
    }

    fun setAppPowerSwitch(switch: String) {
        val context = primary as Context
        // On devices with the chn.autorun feature, every call throws before anything is logged or
        // written.
        if (SemDeviceUtil.isSupported("chn.autorun")) throw UnsupportedOperationException(
            "SPCM master switch must be always on in CHN AUTORUN model. Do not update this. If turn off master switch, set SPCM_SWITCH VALUE to 9999999 (APP_POWER_SAVING_OFF_IN_AUTORUN"
        )

        Log.i("AppPowerSwitch", "updateAppPowerSwitch:".plus(switch))
        BatteryDBUtils.putValue(context.getContentResolver(), "spcm_switch", switch)

        // Writing "1" also resets the deepsleep notification time to "0". Other values only store
        // the switch.
        if ("1" == switch) {
            BatteryDBUtils.updateNotificationTime(context, "deepsleep", "0")
        }
    }

    /**
     * handle security intention
     */
    fun handleSecurityIntent(intent: Intent) {
        // When the antimalware-disable feature is absent, the action chooses one handler, built
        // fresh for each intent, and handle() is called on it directly. With the feature present
        // nothing is dispatched and only a log line is written.
        if (!SemDeviceUtil.isSupported("security.antimalware.disable")) {
            // Both casts happen before the action check, so an instance with other field types
            // fails even when the intent has no action.
            val binder = secondary as ScanCallback
            val context = primary as Context
            val action = intent.action
            if (action == null) {
                Log.w("SB_Processor", "no action")
                return
            }
            Log.i("SB_Processor", "action : $action")
            // Some handlers get the application context through setters after construction; others
            // take the caller's context and the intent in their constructor. An unknown action
            // gives null, and the safe call then does nothing.
            val handler: BridgeEventHandler? = when (action) {
                "com.samsung.android.sm.security.ACTION_EUALA_IGNORE_BUTTON" -> {
                    // The EULA ignore action is handled by a PowerModeHandler of kind 1 with the
                    // application context and no intent.
                    val ignoreHandler = PowerModeHandler(1)
                    ignoreHandler.context = context.applicationContext
                    ignoreHandler
                }
                "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT",
                "com.samsung.android.sm.security.ACTION_WIDGET_UPDATE",
                "com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_ADDED",
                "com.samsung.android.sm.security.service.ACTION_THREAT_PACKAGE_REMOVED" ->
                    ThreatUpdateHandler(context, intent)
                "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITHOUT_THREAT",
                "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_STARTED",
                "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_ONGOING" ->
                    ScanProgressHandler(context, intent, binder)
                "com.samsung.android.sm.security.service.ACTION_AASA_DETECTION_UPDATE" -> {
                    val detectionHandler = AasaDetectionHandler()
                    detectionHandler.context = context.applicationContext
                    detectionHandler.intent = intent
                    detectionHandler
                }
                "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_CLOSE" ->
                    ScanCloseHandler(context, binder)
                "com.samsung.android.sm.security.ACTION_UNBIND_DEVICE_SECURITY_SVC" ->
                    MultiDelegate(14, binder)
                "com.samsung.android.sm.security.service.ACTION_SERVICE_STATUS_CHANGED" -> {
                    val statusHandler = ServiceStatusHandler(7, false)
                    statusHandler.context = context.applicationContext
                    statusHandler.intent = intent
                    statusHandler
                }
                "com.samsung.android.sm.security.service.ACTION_EULA_NOTIFICATION" ->
                    EulaNotificationHandler(context)
                "samsung.intent.action.knox.TIMA_APPLICATION" -> {
                    val timaHandler = TimaApplicationHandler()
                    timaHandler.context = context.applicationContext
                    timaHandler
                }
                else -> {
                    Log.w("SB_Processor", "undefined action : $action")
                    null
                }
            }
            handler?.handle()
            return
        }
        // With the feature disabled, the only difference is logging: a null action gives a
        // warning, and any other action gives one info line.
        if (intent.action == null) {
            Log.w("SB_Processor", "Intent or action is null")
            return
        }
        Log.i("SB_Processor", "Feature disabled")
    }

    /**
     * Padding is recomputed each pass from the initial values captured in secondary plus the
     * current insets, so repeated passes do not add up. In RTL (layoutDirection 1), start and end
     * swap sides. For example, with start 16, end 8 and a left bar of 24, LTR gives a left padding
     * of 40 and RTL gives 32.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val listener = primary as j8.a_2
        val initialPadding = secondary as androidx.fragment.app.h2_2
        val start = initialPadding.a
        val end = initialPadding.b
        val bottom = initialPadding.c
        val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val systemGestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val behavior = listener.b
        // The top system-bar inset is stored in L on every pass, whatever the flags.
        behavior.L = systemBarInsets.top
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomSystemWindowInsets = behavior.D
        // When D is set, the bottom padding is the system-window bottom inset plus the initial
        // bottom, for example 48 + 0 = 48, and the inset is also recorded in K.
        if (paddingBottomSystemWindowInsets) {
            val systemWindowInsetBottom = insets.getSystemWindowInsetBottom()
            behavior.K = systemWindowInsetBottom
            paddingBottom = systemWindowInsetBottom + bottom
        }
        if (behavior.E) {
            val horizontalPadding = if (isRtl) end else start
            paddingLeft = systemBarInsets.left + horizontalPadding
        }
        if (behavior.F) {
            paddingRight = (if (!isRtl) end else start) + systemBarInsets.right
        }
        // Assumes MarginLayoutParams. Margins are assigned only when they differ, and layoutParams
        // is reassigned only if one changed, which avoids a layout request when nothing moved.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginsChanged = false
        if (behavior.H) {
            if (layoutParams.leftMargin != systemBarInsets.left) {
                layoutParams.leftMargin = systemBarInsets.left
                marginsChanged = true
            }
        }
        if (behavior.I) {
            if (layoutParams.rightMargin != systemBarInsets.right) {
                layoutParams.rightMargin = systemBarInsets.right
                marginsChanged = true
            }
        }
        if (behavior.J) {
            if (layoutParams.topMargin != systemBarInsets.top) {
                layoutParams.topMargin = systemBarInsets.top
                marginsChanged = true
            }
        }
        if (marginsChanged) {
            view.layoutParams = layoutParams
        }
        // Top padding keeps its current value; only left, right and bottom are recomputed.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val handleGestureInsets = listener.a
        // Flag a on the listener decides whether the mandatory gesture bottom inset is recorded in
        // B.
        if (handleGestureInsets) {
            behavior.B = systemGestureInsets.bottom
        }
        // behavior.J() runs only when the bottom padding or the gesture inset was handled. The
        // insets are returned unconsumed either way.
        if (!paddingBottomSystemWindowInsets && !handleGestureInsets) {
            return insets
        }
        behavior.J()
        return insets
    }

    override fun run() {
        // Checks run in order: sender enabled; then, when a.a_2.B(context) is below 710000000,
        // agreement through configuration.d.b() with pd and ps removed; then non-empty data. Type
        // "pp" goes to preferences, and type "ev" with et 10 or 11 gets the stored guid.
        // Everything apart from "pp" is sent through jk.b_2.v(...).c(data).
        val data = primary as MutableMap<Any?, Any?>?
        val sender = secondary as androidx.recyclerview.widget.e_2
        val enabled = androidx.recyclerview.widget.e_2.b(sender)
        val configuration = sender.d as dk.a_2
        val context = sender.t as Context
        if (!enabled) {
            return
        }
        if (710000000 > a.a_2.B(context)) {
            if (!configuration.d.b()) {
                n6.d0_2.d("user do not agree")
                return
            }
            // pd and ps are removed from the payload before it is stored or sent.
            data!!.remove("pd")
            data.remove("ps")
        }
        if (data != null && !data.isEmpty()) {
            if (el.c_2.g < 2) {
                if (TextUtils.isEmpty(null)) {
                    n6.d0_2.d("did is empty")
                    return
                }
            }
            // "t" is removed so it is not saved as a property. Empty values delete their key and
            // others overwrite it, each with its own apply(). A non-string value fails the String
            // cast.
            if ("pp" == data["t"]) {
                data.remove("t")
                val sharedPreferences = context.getSharedPreferences(na.a_2.t("SAProperties"), Context.MODE_PRIVATE)
                for (entry in data.entries) {
                    if (TextUtils.isEmpty(entry.value as CharSequence?)) {
                        sharedPreferences.edit().remove(entry.key as String).apply()
                        continue
                    }
                    sharedPreferences.edit().putString(entry.key as String, entry.value as String).apply()
                }
                // After the preferences are written, ne.l_2.S runs with the configuration and
                // nothing is sent.
                ne.l_2.S(context, configuration)
                return
            }
            if ("ev" == data["t"]) {
                val eventType = data["et"] as String?
                if (eventType != null && (eventType == 10.toString() || eventType == 11.toString())) {
                    val guid = context.getSharedPreferences(na.a_2.t("SAProperties"), Context.MODE_PRIVATE).getString("guid", "")
                    // Without a stored guid, cd is left untouched.
                    if (!TextUtils.isEmpty(guid)) {
                        val customDimensions = data["cd"] as String?
                        val dimensions: MutableMap<Any?, Any?>
                        if (TextUtils.isEmpty(customDimensions)) {
                            dimensions = HashMap()
                        } else {
                            val parsed = HashMap<Any?, Any?>()
                            // entries are separated by U+0004, key and value by U+0005
                            val entries = customDimensions!!.split("\u0004").dropLastWhile { it.isEmpty() }
                            for (entry in entries) {
                                val parts = entry.split("\u0005").dropLastWhile { it.isEmpty() }
                                if (parts.size > 1) {
                                    parsed[parts[0]] = parts[1]
                                }
                            }
                            dimensions = parsed
                        }
                        // The stored guid replaces any incoming guid dimension, and the map is
                        // then encoded back into cd.
                        dimensions["guid"] = guid
                        data["cd"] = ne.l_2.H(2, hk.a_2.k(dimensions))
                    }
                }
            }
            // Sends through the Application held by the sender, using the same el.c_2.g value that
            // was checked above.
            jk.b_2.v(sender.c as Application, el.c_2.g, configuration).c(data)
            return
        }
        // Null or empty data only logs and sends nothing.
        n6.d0_2.d("Failure to send Logs : No data")
    }

    override fun B(type: go.e_2) = eo.g_2.d(type)

    override fun C(type: go.d_2) = eo.g_2.g(type)

    override fun D(type: go.d_2) = eo.g_2.h(type)

    override fun E(type: go.e_2) = eo.g_2.R(this, type)

    override fun F(first: go.e_2, second: go.e_2) = eo.g_2.w(first, second)

    /**
     * Compares V of the two bounds from g and q0. When eo.g_2.g(type) is null, both g and q0
     * return the same h(type), so the result is false.
     */
    override fun G(type: go.d_2): Boolean {
        return eo.g_2.V(g(type)) != eo.g_2.V(q0(type))
    }

    override fun H(marker: go.c_2) = eo.g_2.W(marker)

    override fun I(first: go.f_2, second: go.f_2) = eo.g_2.m(this, first, second)

    override fun J(type: co.p_2) = eo.g_2.N(type)

    override fun K(type: go.e_2) = eo.g_2.B(type)

    override fun L(typeConstructor: go.h) = eo.g_2.D(typeConstructor)

    /**
     * Applies V first, then D to its result.
     */
    override fun M(type: go.e_2) = eo.g_2.D(eo.g_2.V(type))

    override fun N(type: go.d_2) = eo.g_2.c(type)

    override fun O(marker: go.c_2): Boolean = marker is pn.a_2

    /**
     * True only when h gives a non-null simple type and f on that type is non-null.
     */
    override fun P(type: go.d_2): Boolean {
        val simpleType = eo.g_2.h(type)
        return (if (simpleType != null) eo.g_2.f(simpleType) else null) != null
    }

    /**
     * An empty list throws, and a single type is returned unchanged. For several types, any error
     * type yields an error intersection; otherwise the lower bounds are intersected. If any entry
     * is a co.p_2, the upper bounds from co.c_2.D are intersected as well, and both results are
     * combined through co.c_2.e.
     */
    override fun Q(list: ArrayList<*>): co.z0 {
        val size = list.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        if (size != 1) {
            val lowerBounds = ArrayList<co.b0_2>(list.size)
            var hasErrorType = false
            var hasFlexibleType = false
            for (item in list) {
                val type = item as co.z0
                // Error detection does not stop the loop, so every item is still checked for its
                // kind. The error result is chosen only after the loop.
                hasErrorType = hasErrorType || co.c_2.j(type)
                val lowerBound: co.b0_2
                if (type is co.b0_2) {
                    lowerBound = type
                } else {
                    // A type that is neither co.b0_2 nor co.p_2 throws here, even when an error
                    // type was seen earlier.
                    if (type !is co.p_2) {
                        throw androidx.fragment.app.g0_2(0)
                    }
                    lowerBound = type.b
                    hasFlexibleType = true
                }
                lowerBounds.add(lowerBound)
            }
            if (hasErrorType) {
                return fo.l_2.c(fo.k_2.INTERSECTION_OF_ERROR_TYPES, list.toString())
            }
            val intersector = eo.u_2.a
            if (!hasFlexibleType) {
                return intersector.b(lowerBounds)
            }
            val upperBounds = list.mapTo(ArrayList(list.size)) { co.c_2.D(it as co.z0) }
            return co.c_2.e(intersector.b(lowerBounds), intersector.b(upperBounds))
        }
        return list.single() as co.z0
    }

    override fun R(typeParameter: mm.s0_2) = el.c_2.n(typeParameter.E())

    override fun S(type: go.e_2, typeConstructor: go.h) {}

    override fun T(type: go.e_2): Boolean = eo.g_2.y(eo.g_2.V(type))

    override fun U(typeConstructor: go.h) = eo.g_2.Q(typeConstructor)

    override fun V(marker: go.c_2) = eo.g_2.O(marker)

    override fun W(type: go.e_2): go.c_2 {
        // Uses b from the f(type) result when there is one. Otherwise it treats the type itself as
        // a go.f_2, and a type that is not one throws ClassCastException.
        val bound: go.f_2 = eo.g_2.f(type)?.b ?: type as go.f_2
        return eo.g_2.e(this, bound)
    }

    /**
     * True when G holds for the constructor from y and H does not hold for the type.
     */
    override fun X(type: go.e_2): Boolean = eo.g_2.G(y(type)) && !eo.g_2.H(type)

    override fun Y(typeConstructor: go.h) = eo.g_2.E(typeConstructor)

    override fun Z(typeConstructor: go.h) = eo.g_2.G(typeConstructor)

    override fun a(type: go.d_2, index: Int) = eo.g_2.p(type, index)

    override fun a0(type: go.e_2) = eo.g_2.V(type)

    override fun b(type: go.e_2) {
        eo.g_2.L(type)
    }

    override fun b0(type: go.d_2) = eo.g_2.Z(this, type)

    override fun c(): Int = 0

    override fun c0(typeConstructor: go.h, index: Int) = eo.g_2.q(typeConstructor, index)

    override fun d(argument: co.p0_2) = eo.g_2.t(argument)

    override fun d0(type: go.e_2): Boolean {
        val simpleType = eo.g_2.h(type)
        return (if (simpleType != null) W(simpleType) else null) != null
    }

    override fun e(type: go.e_2) = eo.g_2.T(this, type)

    override fun e0(type: go.d_2) = eo.g_2.i(type)

    override fun f(type: go.e_2) = eo.g_2.Y(type, true)

    override fun f0(type: go.e_2, index: Int): co.p0_2? {
        // An out-of-range index, such as -1 or 3 on a type with three arguments, gives null rather
        // than an exception.
        if (index >= 0 && index < eo.g_2.c(type)) {
            return eo.g_2.p(type, index)
        }
        return null
    }

    /**
     * Returns the lower bound from N when the type is flexible and that bound exists. Otherwise it
     * returns h(type), which must be non-null or !! throws.
     */
    override fun g(type: go.d_2): co.b0_2 {
        val flexibleType = eo.g_2.g(type)
        if (flexibleType != null) {
            val lowerBound = eo.g_2.N(flexibleType)
            if (lowerBound != null) {
                return lowerBound
            }
        }
        return eo.g_2.h(type)!!
    }

    override fun g0(marker: go.c_2) = eo.g_2.k(marker)

    override fun h(type: co.p_2) = eo.g_2.X(type)

    override fun h0(type: go.e_2): Boolean = eo.g_2.f(type) != null

    override fun i(type: go.e_2) = eo.g_2.Y(type, false)

    override fun i0(type: go.d_2) {
        eo.g_2.g(type)
    }

    override fun j(type: co.x_2) = eo.g_2.h(type)

    /**
     * Counts arguments through eo.g_2.c for a go.e_2, or by list size for a go.a_2. Any other
     * implementation throws with its class in the message.
     */
    override fun j0(arguments: go.g_2): Int {
        if (arguments is go.e_2) {
            return eo.g_2.c(arguments)
        }
        if (arguments !is go.a_2) {
            throw IllegalStateException("unknown type argument list type: " + arguments + ", " + arguments::class)
        }
        return arguments.size
    }

    override fun k(type: go.e_2) {
        eo.g_2.M(type)
    }

    override fun k0(type: co.b0_2) = eo.g_2.e(this, type)

    override fun l(type: go.d_2) = eo.g_2.F(type)

    /**
     * Unlike j0, the direct path here checks go.f_2. A go.a_2 list is indexed directly, so an
     * out-of-range index throws.
     */
    override fun l0(arguments: go.g_2, index: Int): co.p0_2 {
        if (arguments is go.f_2) {
            return eo.g_2.p(arguments, index)
        }
        if (arguments !is go.a_2) {
            throw IllegalStateException("unknown type argument list type: " + arguments + ", " + arguments::class)
        }
        return arguments.get(index) as co.p0_2
    }

    override fun m(type: go.d_2) = eo.g_2.P(type)

    /**
     * Same comparison as G, but uses F instead of V on the two bounds.
     */
    override fun n(type: co.z0): Boolean = eo.g_2.F(g(type)) != eo.g_2.F(q0(type))

    override fun n0(typeConstructor: go.h) = eo.g_2.U(typeConstructor)

    override fun o(type: go.e_2): co.b0_2 {
        val status = go.b_2.FOR_SUBTYPING
        return eo.g_2.j(type)
    }

    override fun o0(marker: pn.b_2) = eo.g_2.S(marker)

    override fun p(marker: go.c_2) = eo.g_2.J(marker)

    override fun p0(typeConstructor: go.h) = eo.g_2.A(typeConstructor)

    override fun q(argument: co.p0_2) = eo.g_2.K(argument)

    /**
     * Mirror of g, returning the flexible type's upper bound from X, with h(type)!! as the
     * fallback.
     */
    override fun q0(type: go.d_2): co.b0_2 {
        val flexibleType = eo.g_2.g(type)
        if (flexibleType != null) {
            val upperBound = eo.g_2.X(flexibleType)
            if (upperBound != null) {
                return upperBound
            }
        }
        return eo.g_2.h(type)!!
    }

    override fun r(argument: co.p0_2) = eo.g_2.r(this, argument)

    /**
     * Returns true when eo.g_2.b or the eo.c_2 check in secondary accepts the pair. Failing both,
     * the map in primary links them if c1 maps to c2 or c2 maps to c1. For example, with map
     * {X→Y}, both (X, Y) and (Y, X) give true, while a null map gives false. A non-co.m0_2
     * argument makes require throw.
     */
    override fun r0(c1: go.h, c2: go.h): Boolean {
        require(c1 is co.m0_2)
        require(c2 is co.m0_2)
        if (!eo.g_2.b(c1, c2)) {
            val matchingConstructors = primary as Map<*, *>?
            if (!(secondary as eo.c_2).a(c1, c2)) {
                if (matchingConstructors != null) {
                    val first = matchingConstructors[c1] as co.m0_2?
                    val second = matchingConstructors[c2] as co.m0_2?
                    if (first != null && first == c2 || second != null && second == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    override fun s(type: co.p_2) = eo.g_2.X(type)

    override fun t(typeConstructor: go.h) = eo.g_2.y(typeConstructor)

    override fun u(typeConstructor: go.h) = eo.g_2.z(typeConstructor)

    override fun v(type: co.p_2) = eo.g_2.N(type)

    override fun w(typeConstructor: go.h) = eo.g_2.x(typeConstructor)

    override fun x(typeParameter: mm.s0_2, typeConstructor: go.h) = eo.g_2.v(typeParameter, typeConstructor)

    /**
     * Falls back to the lower bound from g when h gives null, then applies V to the chosen type.
     */
    override fun y(type: go.d_2): co.m0_2 {
        val simpleType = eo.g_2.h(type)
        return eo.g_2.V(if (simpleType == null) g(type) else simpleType)
    }

    override fun z(receiver: go.d_2): Boolean = receiver is dn.g_2
}

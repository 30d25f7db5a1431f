/*
 * SecurityAdapter is one holder class that plays many unrelated roles: the Int kind fixed at
 * construction decides what primary and secondary hold, and each method casts those two fields to
 * the types its role needs, so calling a method meant for another role fails with
 * ClassCastException. With an ExtensionProtocol and AnnotationDeserializer it reads annotation
 * extensions from metadata protos and turns each into a descriptor through deserializeAnnotation.
 * With an extension-field iterator, writeUntil streams entries to an output. With a Context or
 * lazy Context it builds memory anomaly records, battery phase text, threat counts and
 * preference-click actions. With a live value and settable result, markState reports operation
 * progress.
 */
package anomaly.display

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.util.SparseArray
import androidx.core.util.Pair
import androidx.datastore.preferences.protobuf.f1_2
import androidx.preference.Preference
import androidx.work.impl.WorkDatabase_Impl
import bixbydata.AnomalyItem
import issuehistory.CareReportHistoryDao
import app.testmenu.HistoryTestMenu
import com.samsung.android.sm.history.data.AppIssueHistoryData
import boot.BootTimeStore
import buffer.ByteBuffer
import buffer.ByteOptions
import bytes.ByteSequence
import callback.CompletionCallback
import battery.BatteryProtectionSettings
import classes.ClassIds
import com.samsung.android.lool.R
import com.samsung.android.sm.core.data.AppData
import com.samsung.android.sm.dev.DCPreference
import components.DescriptorResolver
import descriptor.AnnotationDescriptor
import deserialization.AnnotationLoader
import compose.ClassContainer
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialization.ConstantLoader
import deserializer.AnnotationDeserializer
import welnetix.WelnetixAppAnomalyBridge
import app.accessibility.viva.AnomalyGroup
import enums.EnumOrdinals
import app.analytics.ValueUtils
import finder.KotlinClassFinder
import future.SettableResult
import app.powermode3.ClearDataResultFactory
import app.powermode3.PowerModeConfig
import app.powermode3.ChinaSetting
import app.powermode3.ClearDataActionMode
import app.powermode3.AccessibilitySetting
import app.powermode3.ScreenTimeOutPowerMode
import app.powermode3.DarkModeSetting
import app.powermode3.PowerModeEbsSetting
import app.powermode3.BrightnessSetting
import app.powermode3.AodSetting
import app.powermode3.AppStateCollector
import app.powermode3.ClearDataAction4
import app.powermode3.PowerModeRefreshRate
import app.powermode3.ClearDataAction7
import java.io.IOException
import java.util.Random
import java.util.concurrent.TimeUnit
import json.JsonEscapes
import providers.ContextLazyInit
import live.LiveValue
import live.StateLiveValue
import compose.ClassLookup
import metadata.MetadataVersion
import metadata.NameResolver
import module.ModuleDescriptor
import naming.ClassIdentifier
import operation.FailureState
import operation.Operation
import operation.SuccessState
import proto.ExtendableMessage
import proto.FieldInfo
import proto.FieldSet
import proto.FieldType
import proto.Message
import protoext.ProtoExtensions
import protos.AnnotationProto
import protos.ArgumentValueProto
import protos.ConstructorProto
import protos.EnumEntryProto
import protos.FunctionProto
import protos.PropertyProto
import protos.TypeParameterProto
import protos.TypeProto
import protos.ValueParameterProto
import contract.ProviderContract
import com.samsung.android.sm.common.util.AutoRestartHelper
import serialization.ExtensionProtocol
import app.powermode3.PowerModeHandler
import state.OperationState
import tasks.TaskHandle
import threats.ThreatCounter
import types.KotlinType
import utils.ContextHelper
import app.analytics.util.TimeFormatUtils

/** Holder whose [kind] selects which of its roles an instance plays; [primary] and [secondary] carry that role's state. */
class SecurityAdapter(
    @JvmField val kind: Int,
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?
) : ClassDataFinder, CompletionCallback, WelnetixAppAnomalyBridge, Operation, ConstantLoader, AnnotationLoader,
    Preference.OnPreferenceClickListener {

    /**
     * Leaves primary and secondary null. Any method that casts them needs the caller to assign
     * them first.
     */
    constructor(kind: Int) : this(kind, null, null)

    /** The duration-scale listener that a frame handler keeps here while its animations run. */
    @JvmField
    var listener: Any? = null

    /**
     * The kind passed here is stored unchanged in the kind field. Only 6 and 7 get their own
     * setup, and every other value takes the power mode branch.
     */
    constructor(context: Context, kind: Int) : this(kind) {
        when (kind) {
            6 -> {
                // getAnomalyApps and performAction cast primary's value to Context, and
                // getAnomalyApps casts secondary's value to BootTimeStore. The two ContextLazyInit
                // instances must therefore produce those types, and neither runs until that first
                // access.
                primary = lazy(ContextLazyInit(context, 21))
                secondary = lazy(ContextLazyInit(context, 22))
            }
            7 -> {
                val helper = ContextHelper(context)
                // The map is created empty with initial capacity 48. Its entries are not filled
                // here.
                primary = HashMap<Any, Any>(48)
                secondary = helper
            }
            else -> {
                // From here on primary and every provider hold the application context rather than
                // the caller's context.
                val context = context.applicationContext
                primary = context
                // settings starts as null and is only assigned at the end of the branch, after the
                // providers map has been filled.
                val builder = PowerModeConfig()
                builder.settings = null
                builder.version = "1"
                builder.context = context

                // Items keyed by their type id
                val providers = SparseArray<Any>()
                // Types 8 and 5 share the ClearDataActionMode class and differ only by its mode argument, 0
                // or 1.
                providers.put(8, ClearDataActionMode(context, 0))
                providers.put(1, BrightnessSetting(context))
                providers.put(2, AodSetting(context))
                providers.put(3, AppStateCollector(context))
                providers.put(5, ClearDataActionMode(context, 1))
                providers.put(6, PowerModeRefreshRate(context))
                providers.put(7, ClearDataAction7(context))
                providers.put(4, ClearDataAction4(context))
                providers.put(12, PowerModeEbsSetting(context))
                providers.put(0, AccessibilitySetting(context))
                providers.put(10, ScreenTimeOutPowerMode(context))
                providers.put(11, DarkModeSetting(context))
                // ValueUtils.putHelpers receives the same providers map. Anything it adds is
                // therefore visible to the result factory and region setting built below.
                ValueUtils.putHelpers(context, providers, 14, context, 15)

                builder.settings = providers
                val settings = PowerModeHandler(0)
                settings.context = context
                builder.handler = settings
                // ClearDataResultFactory and ChinaSetting are handed the same providers instance
                // that builder.settings holds. secondary receives the finished builder only after
                // all fields are set.
                builder.resultFactory = ClearDataResultFactory(providers)
                builder.regionSetting = ChinaSetting(context, providers)
                secondary = builder
            }
        }
    }

    /**
     * Kind 14 is the form that onPreferenceClick expects: primary is the Context and secondary is
     * the HistoryTestMenu.
     */
    constructor(factory: HistoryTestMenu, context: Context) : this(14, context, factory)

    /**
     * Kind 12 keeps the task handle in secondary and leaves primary null.
     */
    constructor(task: TaskHandle) : this(12, null, task)

    // Iterates the extension fields of the given message, starting at the first entry
    constructor(message: ExtendableMessage) : this(8, null, null) {
        // primary keeps the iterator so that writeUntil can continue from the entry this
        // constructor already took.
        val iterator = (message.extensions.fields.entries as f1_2).iterator()
        primary = iterator
        // When the message has no extensions, secondary stays null and writeUntil returns at once.
        if (iterator.hasNext()) {
            secondary = iterator.next() as Map.Entry<*, *>
        }
    }

    /**
     * Kind 13 is the annotation-loading form. primary supplies the extension keys that the getters
     * read, and secondary is the deserializer that deserializeAnnotation and loadPropertyConstant
     * use.
     */
    constructor(module: ModuleDescriptor, fallbackClasses: FallbackClasses, protocol: ExtensionProtocol) :
        this(kind = 13, primary = protocol, secondary = AnnotationDeserializer(module, fallbackClasses))

    constructor(database: WorkDatabase_Impl) : this(kind = 0, primary = database,
        secondary = SizeKey(database, false, 3))

    /**
     * Kind 10 posts IN_PROGRESS right away, so observers of the live value see a state before any
     * later markState call.
     */
    constructor() : this(10, StateLiveValue<Any?>(), SettableResult()) {
        markState(Operation.IN_PROGRESS)
    }

    /**
     * Looks up the compiled class for classId using the default metadata version. It returns null
     * when the lookup finds nothing; otherwise the DescriptorResolver in secondary reads the class
     * data from the found class.
     */
    override fun findClass(classId: ClassIdentifier): ClassData? {
        val finder = primary as KotlinClassFinder
        val resolver = secondary as DescriptorResolver
        val kotlinClass = ClassLookup.findKotlinClass(finder, classId, MetadataVersion.DEFAULT) ?: return null
        ClassIds.fromClass(kotlinClass.klass) == classId
        return resolver.readClassData(kotlinClass)
    }

    /**
     * Kind 14 seeds fake history for installed packages; every other kind clears the
     * suspicious-app preferences. Returning true tells the preference framework that the click was
     * handled.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        when (kind) {
            14 -> {
                val app = primary as Context
                val pm = app.packageManager
                // Package names are kept in the order the package manager returns them, so that
                // order decides which 21 packages get fake history.
                val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
                val apksList = ArrayList<String>()
                for (info in packages) apksList.add(info.packageName)
                // Only the first 21 packages are stored
                val appDataList = ArrayList<AppIssueHistoryData>()
                val iter = apksList.iterator()
                var i = 0
                while (iter.hasNext()) {
                    val pkgName = iter.next()
                    if (i++ > 20) break
                    appDataList.add(HistoryTestMenu.createFakeHistory(secondary as HistoryTestMenu, app, pkgName))
                }
                val prefs = CareReportHistoryDao(app)
                app.contentResolver
                LiveValue<Any?>()
                LiveValue<Any?>()
                // All fake records go to CareReportHistoryDao in one insertHistoryList call.
                prefs.insertHistoryList(appDataList)
            }
            else -> {
                // Clears the stored suspicious-app detections and shows the last detection time
                val dc = primary as DCPreference
                val context = secondary as Context
                // In this branch primary must be a DCPreference and secondary a Context, the
                // reverse of the Context position in kind 14.
                val preferences = context.getSharedPreferences("pref_suspicious", Context.MODE_PRIVATE)
                preferences.edit()
                    .remove("suspicious_notification_detection_list")
                    .remove("suspicious_daily_detection_list")
                    .remove("suspicious_members_detection_list")
                    .remove("suspicious_members_detection_list_v1")
                    .remove("suspicious_daily_detection_list_v1")
                    .remove("suspicious_apps_count")
                    .apply()
                // suspicious_apps_time is not among the removed keys, so the summary still shows
                // the earlier time after clearing. It shows "not yet" only when that key was never
                // written.
                dc.setSummary(preferences.getString("suspicious_apps_time", "not yet"))
            }
        }
        return true
    }

    /**
     * Reads the classAnnotation extension from the container's class proto. A missing extension
     * gives an empty list, and each entry is deserialized with the container's resolver into a
     * presized ArrayList.
     */
    override fun getTypeList(container: ClassContainer): ArrayList<AnnotationDescriptor> {
        val tvp = primary as ExtensionProtocol
        @Suppress("UNCHECKED_CAST")
        val protos = container.classProto.getExtension(tvp.classAnnotation) as List<AnnotationProto>? ?: emptyList()
        return protos.mapTo(ArrayList(protos.size)) { deserializeAnnotation(it, container.b as NameResolver) }
    }

    /**
     * Reads only the parameterAnnotation extension of the value parameter proto. The callable
     * proto, kind and index do not change the result.
     */
    override fun getCallables(
        container: androidx.compose.runtime.a_2,
        callableProto: Message,
        kind: Int,
        index: Int,
        proto: ValueParameterProto,
    ): List<AnnotationDescriptor> {
        val tvp = primary as ExtensionProtocol
        @Suppress("UNCHECKED_CAST")
        val protos = proto.getExtension(tvp.parameterAnnotation) as List<AnnotationProto>? ?: emptyList()
        return protos.map { deserializeAnnotation(it, container.b as NameResolver) }
    }

    /**
     * Unlike the container-based getters, this one uses the nameResolver passed in, because a type
     * proto carries no container.
     */
    override fun getFunctions(proto: TypeProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        val tvp = primary as ExtensionProtocol
        @Suppress("UNCHECKED_CAST")
        val protos = proto.getExtension(tvp.typeAnnotation) as List<AnnotationProto>? ?: emptyList()
        return protos.mapTo(ArrayList(protos.size)) { deserializeAnnotation(it, nameResolver) }
    }

    /**
     * Reads the enumEntryAnnotation extension of the entry proto and resolves names through the
     * container's resolver.
     */
    override fun getProperties(container: androidx.compose.runtime.a_2, proto: EnumEntryProto): List<AnnotationDescriptor> {
        val tvp = primary as ExtensionProtocol
        @Suppress("UNCHECKED_CAST")
        val protos = proto.getExtension(tvp.enumEntryAnnotation) as List<AnnotationProto>? ?: emptyList()
        return protos.map { deserializeAnnotation(it, container.b as NameResolver) }
    }

    /**
     * Returns null when the property has no compileTimeValue extension. Otherwise the deserializer
     * converts the stored argument value to a constant of expectedType.
     */
    override fun loadPropertyConstant(container: androidx.compose.runtime.a_2, proto: PropertyProto, expectedType: KotlinType): Any? {
        val tvp = primary as ExtensionProtocol
        val ext = tvp.compileTimeValue
        val value = ProtoExtensions.getExtensionOrNull(proto, ext) as ArgumentValueProto? ?: return null
        return (secondary as AnnotationDeserializer).resolveValue(expectedType, value, container.b as NameResolver)
    }

    /**
     * Maps an empty list, so the result is always empty.
     */
    override fun getFields(container: androidx.compose.runtime.a_2, proto: PropertyProto): List<AnnotationDescriptor> {
        val protos = emptyList<AnnotationProto>()
        return protos.map { deserializeAnnotation(it, container.b as NameResolver) }
    }

    /**
     * Function protos, and property protos whose kind ordinal is 1, 2 or 3, give an empty list.
     * Any other property kind or message type throws IllegalStateException.
     */
    override fun getConstructors(container: androidx.compose.runtime.a_2, proto: Message, kind: Int): List<AnnotationDescriptor> {
        val protos: List<AnnotationProto> = when {
            proto is FunctionProto -> emptyList()
            proto is PropertyProto -> {
                val callableKind = EnumOrdinals.ordinal(kind)
                when (callableKind) {
                    1, 2, 3 -> emptyList()
                    else -> throw IllegalStateException("Unsupported callable kind with property proto for receiver annotations: ${
                        when (kind) { 1 -> "FUNCTION"; 2 -> "PROPERTY"; 3 -> "PROPERTY_GETTER"; 4 -> "PROPERTY_SETTER"; else -> null }
                    }")
                }
            }
            else -> throw IllegalStateException("Unknown message: $proto")
        }
        return protos.map { deserializeAnnotation(it, container.b as NameResolver) }
    }

    override fun getTypeAliases(proto: TypeParameterProto, nameResolver: NameResolver): ArrayList<AnnotationDescriptor> {
        val tvp = primary as ExtensionProtocol
        @Suppress("UNCHECKED_CAST")
        val protos = proto.getExtension(tvp.typeParameterAnnotation) as List<AnnotationProto>? ?: emptyList()
        return protos.mapTo(ArrayList(protos.size)) { deserializeAnnotation(it, nameResolver) }
    }

    /**
     * Picks the extension by message type. For a PropertyProto the kind ordinal selects it: for
     * example, ordinal 2 reads propertyGetterAnnotation and ordinal 3 reads
     * propertySetterAnnotation, while any other ordinal throws.
     */
    override fun getNestedClasses(container: androidx.compose.runtime.a_2, proto: Message, kind: Int): List<AnnotationDescriptor> {
        val tvp = primary as ExtensionProtocol
        @Suppress("UNCHECKED_CAST")
        val protos = when {
            proto is ConstructorProto -> proto.getExtension(tvp.constructorAnnotation)
            proto is FunctionProto -> proto.getExtension(tvp.functionAnnotation)
            proto is PropertyProto -> {
                val callableKind = EnumOrdinals.ordinal(kind)
                when (callableKind) {
                    1 -> proto.getExtension(tvp.propertyAnnotation)
                    2 -> proto.getExtension(tvp.propertyGetterAnnotation)
                    3 -> proto.getExtension(tvp.propertySetterAnnotation)
                    else -> throw IllegalStateException("Unsupported callable kind with property proto")
                }
            }
            else -> throw IllegalStateException("Unknown message: $proto")
        } as List<AnnotationProto>? ?: emptyList()
        return protos.map { deserializeAnnotation(it, container.b as NameResolver) }
    }

    /**
     * Like getFields, this maps an empty list and returns no descriptors.
     */
    override fun getEnumEntries(container: androidx.compose.runtime.a_2, proto: PropertyProto): List<AnnotationDescriptor> {
        val entries = emptyList<AnnotationProto>()
        return entries.map { deserializeAnnotation(it, container.b as NameResolver) }
    }

    /**
     * Builds REBOOT / RESTART_WHEN_NEEDED records for memory anomalies that match the last
     * kernel or platform restart type.
     */
    override fun getAnomalyApps(name: String?, anomalyGroup: List<*>): ArrayList<AnomalyItem> {
        // Each element of anomalyGroup is cast to String, so a non-String element throws. name is
        // not read.
        val anomList = ArrayList<AnomalyItem>()
        // The first access to each lazy value runs its ContextLazyInit. Later calls reuse the
        // result.
        val context = (primary as Lazy<*>).value as Context
        val sp = context.getString(R.string.screenID_MelvoTia)

        val prefs = context.getSharedPreferences("pref_sm_security", Context.MODE_PRIVATE)
        val edit = prefs.edit()
        // If no restart type was stored, the default "null" string never equals KERNEL or
        // PLATFORM, so no record is produced.
        val restartType = prefs.getString("last_restart_type", "null")

        val bootClock = (secondary as Lazy<*>).value as BootTimeStore
        // Uses whichever is later, the boot clock value or the wall-clock boot time.
        var associatedTime = bootClock.lastResetTime()
        // This is the wall-clock time of boot. For example, with now at 1,000,000 ms and 400,000
        // ms since boot, bootTime is 600,000; if lastResetTime is 500,000, associatedTime becomes
        // 600,000.
        val bootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        if (bootTime > associatedTime) {
            associatedTime = bootTime
        }

        val iter = anomalyGroup.iterator()
        while (iter.hasNext()) {
            val str = iter.next() as String
            restartType!!
            // Only the names at index 1 (paired with KERNEL) and index 2 (paired with PLATFORM)
            // can match. Other memory anomaly names pass contains but never produce a record.
            val memAnomStrList = AnomalyGroup.MEMORY_ANOMALY.names
            if (memAnomStrList.contains(str)) {
                // Example: with restart type KERNEL, memAnomStrList[1] matches but
                // memAnomStrList[2] does not.
                val resetTypeMatch = (restartType == "KERNEL" && str == memAnomStrList[1]) ||
                                     (restartType == "PLATFORM" && str == memAnomStrList[2])
                if (resetTypeMatch) {
                    val istContext = prefs
                    val istEdit = prefs.edit()
                    val receiverTime = prefs.getLong("receiver_time", 0L)
                    // With auto restart off, the record reports the time elapsed since the later
                    // boot time chosen above.
                    if (!AutoRestartHelper.isAutoRestartEnabled(context)) {
                        anomList.add(buildAnomalyRecord(str, "RESTART_WHEN_NEEDED", associatedTime))
                    } else {
                        // The else branch is not taken here, because resetTypeMatch already
                        // requires KERNEL or PLATFORM.
                        val resetType = when (restartType) {
                            "KERNEL" -> 2
                            "PLATFORM" -> 1
                            else -> -1
                        }
                        prefs.edit()
                        val random = Random()
                        val requestCode = Random()
                        val requestCode2 = 2354

                        // PendingIntent matching compares action, package and request code but not
                        // extras. The lookup below therefore finds the alarm whatever reset_type
                        // it carries.
                        val intent = Intent("com.samsung.android.sm.ACTION_REBOOT_FOR_MEM_LOW")
                        intent.setPackage(context.getPackageName())
                        intent.putExtra("reset_type", resetType)
                        // Only checks whether the reboot alarm is already scheduled
                        val pendingIntent = PendingIntent.getBroadcast(
                            context, requestCode2, intent, PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                        )
                        // A null result means no such alarm exists, and then no REBOOT record is
                        // added.
                        if (pendingIntent != null) {
                            // Both windows must hold. Example: with boot 30 hours ago and
                            // receiver_time 2 hours ago, a REBOOT record is added with
                            // elapsedSeconds 7200, measured from receiverTime.
                            val rebootDiff = System.currentTimeMillis() - associatedTime
                            val oneDay = TimeUnit.DAYS.toMillis(1L)
                            if (rebootDiff > oneDay) {
                                val alarmDiff = System.currentTimeMillis() - receiverTime
                                if (alarmDiff <= oneDay) {
                                    anomList.add(buildAnomalyRecord(str, "REBOOT", receiverTime))
                                }
                            }
                        }
                    }
                }
            }
        }
        // The list may be empty. A matching name that appears twice in anomalyGroup yields two
        // records.
        return anomList
    }

    /**
     * Always returns null, whatever proto or expected type is given.
     */
    override fun resolveSecond(container: androidx.compose.runtime.a_2, proto: PropertyProto, expectedType: KotlinType): Any? {
        return null
    }

    /**
     * primary must be a Context. Phases outside 2, 3, 4, 5, 8 and 9 give an empty string.
     */
    fun getBatteryPhaseText(phase: Int, remainingMinutes: Int, minutesToFull: Int): String {
        val context = primary as Context
        val text: String = when (phase) {
            2 -> context.getString(R.string.charger_connected)
            3 -> {
                val limit = getChargeLimitInfo()
                if (limit.first) {
                    val percent = limit.second
                    // Example: minutesToFull 135 gives restMinutes 135 % 60 = 15. When toHours
                    // reports at least one hour, the hours-and-minutes string with the limit
                    // percent is used.
                    if (minutesToFull >= 0) {
                        val minutes = minutesToFull.toLong()
                        val hours = TimeFormatUtils.toHours(minutes)
                        val restMinutes = (minutes % 60L).toInt()
                        if (hours >= 1) {
                            if (restMinutes >= 1) {
                                context.getString(R.string.hours_minutes_until_percent, hours, restMinutes, percent)
                            } else {
                                context.getString(R.string.hours_until_percent, hours, percent)
                            }
                        } else {
                            context.getString(R.string.minutes_until_percent, restMinutes, percent)
                        }
                    } else {
                        // A negative minutesToFull with a charge limit is shown as 0 minutes until
                        // the percent.
                        context.getString(R.string.minutes_until_percent, 0, percent)
                    }
                } else {
                    // Without a limit, the text joins the formatted duration, the blank string and
                    // until_full.
                    com.samsung.android.rubin.sdk.module.fence.a_2.n(TimeFormatUtils.formatDuration(context, minutesToFull.toLong()))
                        .append(context.getString(R.string.dashboard_textview_blank))
                        .append(context.getString(R.string.until_full)).toString()
                }
            }
            // When remainingMinutes is zero or negative, phases 4 and 5 fall back to the same
            // learning text as phase 8.
            4, 5 -> if (remainingMinutes > 0) {
                context.getString(R.string.battery_graph_left, TimeFormatUtils.formatDuration(context, remainingMinutes.toLong()))
            } else {
                context.getString(R.string.battery_estimated_learning)
            }
            8 -> context.getString(R.string.battery_estimated_learning)
            9 -> context.getString(R.string.battery_no_battery_mode_text)
            else -> ""
        }
        // Every result is logged, including the empty string for unknown phases.
        Log.d("BatteryInfoUtils", "batteryPhaseText : $text")
        return text
    }

    /** Whether charging stops at a limit, and that limit in percent. */
    fun getChargeLimitInfo(): Pair<Boolean, Int> {
        // Mode 1 reports the protection level read with the context. Mode 2 reports the current
        // threshold. Any other mode means no limit and a percent of 0.
        val context = primary as Context
        val mode = BatteryProtectionSettings.getMode(context)
        if (mode != 1) {
            if (mode != 2) {
                return Pair(false, 0)
            }
            return Pair(true, BatteryProtectionSettings.getCurrentThreshold())
        }
        return Pair(true, BatteryProtectionSettings.getProtectionLevel(context))
    }

    /**
     * Builds two fresh counters, with arguments 1 and 0, on each call and sums their counts. Every
     * call therefore counts again.
     */
    fun getThreatAppCount(): Int {
        val context = primary as Context
        val counters = ArrayList<ThreatCounter>()
        val firstCounter = ThreatCounter(1)
        firstCounter.context = context.applicationContext
        counters.add(firstCounter)
        val secondCounter = ThreatCounter(0)
        secondCounter.context = context.applicationContext
        counters.add(secondCounter)
        var count = 0
        for (counter in counters) {
            count += counter.count()
        }
        return count
    }

    /**
     * secondary must be the completion Intent and primary a Context. Only a background_scan
     * service reporting completed goes further, and a zero threat count ends the call after
     * logging.
     */
    override fun onCompleted() {
        val intent = secondary as Intent
        val serviceName = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_NAME")
        val serviceStatus = intent.getStringExtra("com.samsung.android.sm.security.service.EXTRA_SERVICE_STATUS")
        Log.i("SB_BgScanServiceCompleted ", "name : $serviceName, status  : $serviceStatus")
        if ("background_scan" == serviceName && "completed" == serviceStatus) {
            if (getThreatAppCount() == 0) {
                Log.i("SB_BgScanServiceCompleted ", "No threats detected.")
                return
            }
            val threatIntent = Intent("com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT")
            Log.i(
                "SB_BgScanServiceCompleted ",
                "ThreatAppCount:" + getThreatAppCount() +
                    " // send action:com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT"
            )
            // The threat intent is not broadcast here. It is put in a Bundle under fwdedIntent and
            // passed to ContentResolver.call on ProviderContract.CONTENT_URI, with the action
            // string as the method.
            val bundle = Bundle()
            bundle.putParcelable("fwdedIntent", threatIntent)
            (primary as Context).contentResolver
                .call(ProviderContract.CONTENT_URI,
                    "com.samsung.android.sm.security.ACTION_SCAN_PROGRESS_COMPLETED_WITH_THREAT", null, bundle)
        }
    }

    /**
     * All four arguments are ignored. primary must be the lazy Context of kind 6, and reading it
     * runs that initializer on first use.
     */
    override fun performAction(data: AppData?, utilityType: String, anomalyGroupName: String, linkType: String) {
        val context = (primary as Lazy<*>).value as Context
        WelnetixAppAnomalyBridge.notifyChanged(context)
    }

    /**
     * Every annotation getter ends here, so secondary must be an AnnotationDeserializer whenever
     * any of them is called.
     */
    fun deserializeAnnotation(proto: AnnotationProto, nameResolver: NameResolver): AnnotationDescriptor {
        return (secondary as AnnotationDeserializer).deserialize(proto, nameResolver)
    }

    /**
     * Every state is posted to the live value. A SuccessState also completes the result with that
     * state, a FailureState fails it with its throwable, and any other state only updates the live
     * value.
     */
    fun markState(state: OperationState) {
        val result = secondary as SettableResult
        (primary as StateLiveValue<Any?>).postValue(state)
        if (state is SuccessState) {
            result.set(state)
            return
        }
        if (state is FailureState) {
            result.setException(state.throwable)
        }
    }

    /**
     * primary is replaced by the color, and secondary must be a FloatArray with room for three
     * values. For example, opaque red 0xFFFF0000 fills it with hue 0, saturation 1 and value 1.
     */
    fun setColor(color: Int) {
        primary = color
        Color.alpha(color)
        Color.colorToHSV(primary as Int, secondary as FloatArray)
    }

    /** Writes the remaining extension fields whose number is below [end]. */
    fun writeUntil(end: Int, output: com.google.android.material.textfield.l_2) {
        val iterator = primary as Iterator<*>
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as FieldInfo).number >= end) {
                return
            }
            val key = (secondary as Map.Entry<*, *>).key as FieldInfo
            val value = (secondary as Map.Entry<*, *>).value
            FieldSet.EMPTY
            val type = key.type
            val number = key.number
            // Repeated fields get a separate tag before each element, so no packed encoding is
            // produced here.
            if (key.repeated) {
                for (element in value as List<*>) {
                    if (type == FieldType.GROUP) {
                        val message = element as Message
                        // Groups are framed by a start tag of wire type 3 and an end tag of wire
                        // type 4 with the same field number, and the message body sits between
                        // them.
                        output.x(number, 3)
                        message.writeTo(output)
                        output.x(number, 4)
                        continue
                    }
                    // Non-group values get a tag with their type's wire type, followed by the
                    // value encoded by FieldSet.writeElement.
                    output.x(number, type.wireType)
                    FieldSet.writeElement(output, type, element)
                }
            } else if (type == FieldType.GROUP) {
                val message = value as Message
                output.x(number, 3)
                message.writeTo(output)
                output.x(number, 4)
            } else {
                output.x(number, type.wireType)
                FieldSet.writeElement(output, type, value)
            }
            // The iterator advances only after the current entry has been fully written.
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            // A null secondary marks the end, so later calls return immediately.
            secondary = null
        }
    }

    companion object {
        @JvmField
        var instance: SecurityAdapter? = null

        @JvmStatic
        fun buildAnomalyRecord(anomType: String, msgId: String, restartTs: Long): AnomalyItem {
            val record = AnomalyItem()
            record.groupName = anomType
            record.elapsedSeconds = (System.currentTimeMillis() - restartTs) / 1000
            record.action = msgId
            record.linkTypes = arrayListOf("SINGLE")
            if (msgId == "REBOOT") {
                WelnetixAppAnomalyBridge.applyItemDefaults(record)
            }
            return record
        }

        /** Encodes each string as a quoted, escaped JSON string and keeps both the names and their encodings. */
        @JvmStatic
        fun escapeJsonStrings(vararg strings: String): SecurityAdapter {
            try {
                val quoted = arrayOfNulls<ByteSequence>(strings.size)
                val writer = ByteBuffer()
                var i = 0
                // Each input string is framed by byte 34 before and after it, and its encoding is
                // stored at the same index in quoted.
                while (i < strings.size) {
                    val s = strings[i]
                    val replacements = JsonEscapes.REPLACEMENT_CHARS
                    writer.writeByte(34)
                    val length = s.length
                    var last = 0
                    for (j in 0 until length) {
                        val c = s[j]
                        val replacement: String? = when {
                            // Characters below 128 are looked up in REPLACEMENT_CHARS, where a
                            // null entry keeps the character. U+2028 and U+2029 are always
                            // escaped, and any other non-ASCII character is copied as is.
                            c < 128.toChar() -> replacements[c.code]
                            c == 0x2028.toChar() -> "\\u2028"
                            c == 0x2029.toChar() -> "\\u2029"
                            else -> null
                        }
                        if (replacement == null) continue
                        // last marks the start of the run of unchanged characters still to be
                        // copied. Example: for "x", U+2028, "y", the code writes x, then the
                        // escape, then y, and last moves from 0 to 2.
                        if (last < j) writer.writeUtf8Range(last, j, s)
                        writer.writeUtf8(replacement)
                        last = j + 1
                    }
                    // Copies the trailing unchanged run, and the whole string when nothing needed
                    // escaping.
                    if (last < length) writer.writeUtf8Range(last, length, s)
                    writer.writeByte(34)
                    writer.readByte()
                    quoted[i] = writer.readByteSequence(writer.size)
                    i++
                }
                // Kind 9 keeps a copy of the names array in primary and the encoded options in
                // secondary. Any IOException from the buffer is rethrown wrapped in an
                // AssertionError.
                return SecurityAdapter(9, strings.clone(), ByteOptions.of(*quoted))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }
}

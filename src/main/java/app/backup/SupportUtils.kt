package app.backup

import android.content.Context
import android.icu.util.Calendar
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.v_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import b0.ComposableBlock
import b0.ComposableBlocks
import app.glance.widget.BundleLocals
import app.glance.widget.SwitchLambda
import bo.LockHolder
import co.DispatcherHolder
import co.LazyHolder
import co.ProjectionSubstitution
import co.ProjectionWrapper
import co.TypeParam
import co.TypeSubstitution
import co.TypeSubstitutionWrapper
import co.Variance
import com.samsung.android.sm.cleaner.scpm.DumpModuleScpm
import app.restrict.MultiDelegate
import app.dump.DumpModule
import app.dump.PowerSavingNudgeDump
import app.powermode3.PowerModeHandler
import app.util.AppRestrictionDumper
import java.io.File
import java.io.PrintWriter
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.text.SimpleDateFormat
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import ln.ChildKey
import ln.QualifiedPath
import mm.TypeProjection
import mo.ScopeList
import app.layout.DispatchLambda
import app.util2.SharedUtils
import app.util2.WorkConfiguration
import app.widget.util2.DisplayUtils
import nm.BlurHost
import o6.ExecutionHelper
import o6.LayoutContainer
import o6.Scheduler
import o6.UpdateRunnable
import o6.WorkGenerationalIdHolder
import o6.WorkProcessor
import app.context.ContextElement
import app.context.ContextKey
import app.context.ContextNode
import app.context.IoDispatcher
import pn.ProjectionAction
import pn.ProjectionCallback
import app.compat.BuildVersion
import qo.TimeUnitHolder
import app.dc.feature.DcFeatureInfo
import app.detail.SheetContent
import s5.RoomQuery
import app.layout.OptionalContentBlock
import app.layout.ComposeBlockLambda
import app.detail.EntryFilter
import app.detail.PendingItemPredicate
import app.layout.ToolbarDefaults
import app.widget3.RestoredWidgetSettings
import v1.SizeValue
import app.preview.WidgetSizeUtils
import app.preview.PaddingLevel
import preview.PaddingProvider
import app.preview.FixedPaddingValues
import app.preview.SizeModes
import app.preview.AppWidgetSizeHelper
import preview.PreviewLocals
import vn.AnimationScaleValue
import vn.ChainedScope
import vn.MemberScope
import app.monitor.WidgetReflection
import app.monitor.WorkGenerationalId
import app.dump2.DumpProvider
import app.dump2.DumpRecord
import z1.NodeLink
import z1.NodeRef
import z1.Ref
import z2.EmptyModifier
import z2.UiLocals
import z2.UiModifier

abstract class SupportUtils {

    abstract fun getWidthDp(): Float
    abstract fun getHeightDp(): Float
    abstract fun getFieldNames(clazz: Class<*>): Array<String?>
    abstract fun getDensity(): Float
    abstract fun getSmallWidthThreshold(): Float
    abstract fun getMediumWidthThreshold(): Float
    abstract fun getLargeWidthThreshold(): Float
    abstract fun isBlockedClass(clazz: Class<*>): Boolean
    abstract fun onStateChanged(oldState: NodeLink?, newState: NodeLink?)
    abstract fun notifyThreadChanged(node: NodeLink?, thread: Thread?)
    abstract fun compareAndSetRef(updater: NodeRef?, c1: Ref?, c2: Ref?): Boolean
    abstract fun compareAndSetValue(updater: NodeRef?, expect: Any?, update: Any?): Boolean
    abstract fun compareAndSetNodeLink(updater: NodeRef?, c1: NodeLink?, c2: NodeLink?): Boolean
    abstract fun getMethodForField(clazz: Class<*>, field: Field): Method?
    abstract fun getConstructorFor(clazz: Class<*>): Constructor<*>?
    abstract fun getPaddingStart(): Float
    abstract fun getPaddingEnd(): Float
    abstract fun getPaddingTop(): Float
    abstract fun getPaddingBottom(): Float

    constructor() {
        lazy(SwitchLambda(16, this))
    }

    constructor(unused: Int)

    /**
     * Returns exactly one bit out of 1, 2, 4, 8, 16, 32 and 64, chosen by a width band and then a
     * height band. All thresholds are scaled by density before comparing. The medium threshold is
     * tested before the small one.
     */
    open fun getBreakpointFlags(
        width: Float,
        height: Float,
        density: Float
    ): Int {
        val calculatedWidthDp = density * getSmallWidthThreshold()
        val calculatedHeightDp = density * getMediumWidthThreshold()
        val calculatedPaddingDp = (getPaddingEnd() * density)
        val calculatedBoundsDp = (getPaddingTop() * density)

        val heightDp = (getWidthDp() * density)

        return when {
            // For example, with density 2 and a medium threshold of 600, any width of at least
            // 1200 takes this branch.
            width >= calculatedHeightDp -> {
                // Height is checked from the largest scaled value downward, so the first match
                // wins.
                if (height >= heightDp) {
                    val y = SizeModes.`default_$backing$`
                    64
                } else {
                    if (height >= calculatedBoundsDp) {
                        val y = SizeModes.`default_$backing$`
                        32
                    } else {
                        if (height >= calculatedPaddingDp) {
                            val y = SizeModes.`default_$backing$`
                            16
                        } else {
                            val y = SizeModes.`default_$backing$`
                            4
                        }
                    }
                }
            }
            width >= calculatedWidthDp -> {
                if (height >= calculatedPaddingDp) {
                    val y = SizeModes.`default_$backing$`
                    8
                } else {
                    val y = SizeModes.`default_$backing$`
                    2
                }
            }
            else -> {
                val y = SizeModes.`default_$backing$`
                1
            }
        }
    }

    companion object {
        @JvmStatic
        fun getChildPath(name: String, parentPath: QualifiedPath): QualifiedPath {
            return parentPath.child(ChildKey.of(name))
        }

        @JvmStatic
        suspend fun awaitCloseFlow(producerScope: ProducerScope<*>, block: () -> Unit) {
            // ProducerScope is the producer coroutine's own Job, so any other calling context
            // fails here before suspending.
            check(coroutineContext[Job] === producerScope) { "awaitClose() can only be invoked from the producer context" }
            try {
                // This suspends until the channel closes. kotlinx.coroutines allows only one
                // invokeOnClose handler per channel and throws if one is already registered.
                suspendCancellableCoroutine<Unit> { cont ->
                    producerScope.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // The block runs in finally, so it also runs when the wait is cancelled.
                block()
            }
        }

        @JvmStatic
        fun logError(message: String, details: String) {
            Log.e("[CmdL-2.0.8]" + message, details)
        }

        @JvmStatic
        fun getContextElementOrNull(element: ContextElement, key: ContextKey): ContextElement? {
            if (element.key == key) {
                return element
            }
            return null
        }

        @JvmStatic
        fun minusKey(element: ContextElement, key: ContextKey): ContextNode {
            // A matching key gives IoDispatcher; any other key leaves the element unchanged.
            return if (element.key == key) IoDispatcher else element
        }

        @JvmStatic
        fun plusContext(element: ContextElement, context: ContextNode): ContextNode {
            return DisplayUtils.combineContexts(element, context)
        }

        @JvmStatic
        fun convertTimeUnit(sourceDuration: Long, sourceUnit: TimeUnitHolder, targetUnit: TimeUnitHolder): Long {
            // TimeUnit.convert truncates toward zero and saturates at Long bounds. For example,
            // 1500 ms converts to 1 second.
            return targetUnit.timeUnit.convert(sourceDuration, sourceUnit.timeUnit)
        }

        @JvmStatic
        fun toWorkInfoPojo(spec: WorkSpec): WorkGenerationalId {
            return WorkGenerationalId(spec.id, spec.s)
        }

        @JvmStatic
        fun substituteTypes(substitution: TypeSubstitution): TypeSubstitution {
            if (substitution !is ProjectionSubstitution) {
                return TypeSubstitutionWrapper(substitution, 1)
            }
            val parameters = substitution.parameters
            val arguments = substitution.arguments
            // Extra entries on either side are dropped, so only the shorter list's length is
            // projected.
            val min = Math.min(arguments.size, parameters.size)
            val arrayList = ArrayList<Pair<TypeParam, TypeProjection>>(min)

            for (index in 0 until min) {
                val argument = arguments[index]
                val parameter = parameters[index]
                arrayList.add(Pair(argument, parameter))
            }

            val projected = ArrayList<TypeParam>(arrayList.size)

            for (pair in arrayList) {
                val argument = pair.first
                val parameter = pair.second
                projected.add(projectTypeArgument(argument, parameter))
            }

            val array = projected.toTypedArray()
            // The original parameters are kept; only the argument side is replaced by projected
            // values.
            return ProjectionSubstitution(parameters, array, true)
        }

        @JvmStatic
        fun projectTypeArgument(argument: TypeParam, parameter: TypeProjection?): TypeParam {
            // A missing parameter or an invariant argument is returned untouched.
            return if (parameter == null || argument.projectionKind() == Variance.INVARIANT) {
                argument
            } else if (parameter.variance() == argument.projectionKind()) {
                if (argument.isStarProjection()) {
                    val noLocks = LockHolder.NO_LOCKS
                    val provider = p1_2(23, argument)
                    val lazyType = LazyHolder(noLocks, provider)
                    ProjectionWrapper(lazyType)
                } else {
                    val type = argument.type()
                    ProjectionWrapper(type)
                }
            } else {
                // Mismatched variance is wrapped in a ProjectionAction built from the argument.
                val callback = ProjectionCallback(argument)
                val empty = DispatcherHolder.EMPTY
                val action = ProjectionAction(argument, callback, false, empty)
                ProjectionWrapper(action)
            }
        }

        @JvmStatic
        fun combineScopes(debugName: String, scopes: List<MemberScope>): MemberScope {
            val list = ScopeList()
            val iterator = scopes.iterator()
            while (true) {
                val hasNext = iterator.hasNext()
                if (!hasNext) {
                    break
                }

                val scope = iterator.next()
                // EMPTY is dropped by identity, so an equal but distinct instance would be kept.
                if (scope !== AnimationScaleValue.EMPTY) {
                    // Chains are flattened one level only. A chain's own members are added as they
                    // are.
                    if (scope is ChainedScope) {
                        list.addAll(scope.scopes)
                    } else {
                        list.add(scope)
                    }
                }
            }
            val empty = AnimationScaleValue.EMPTY
            val count = list.itemCount
            // No scopes gives EMPTY, one scope is returned itself without wrapping, and two or
            // more are wrapped in a ChainedScope.
            if (count != 0) {
                if (count != 1) {
                    val array = list.toTypedArray()
                    return ChainedScope(debugName, array)
                } else {
                    return list.get(0)
                }
            } else {
                return empty
            }
        }

        @JvmStatic
        fun createDefaultHandlers(): ArrayList<Any> {
            val list = ArrayList<Any>()
            list.add(BackupInfoModule())
            list.add(AutoRestartBackupModule())
            list.add(XmlBackupModule(1))
            list.add(AppStandbyModule())
            list.add(XmlBackupModule(0))
            list.add(SettingsBackupModule())
            val widgetModule = WidgetBackupModule()
            widgetModule.widgetPrefHelper = RestoredWidgetSettings(15)
            list.add(widgetModule)
            list.add(PowerSavingModule())
            list.add(PririDexModule())
            list.add(AppIconBackupModule())
            list.add(MelvoTiaBackupModule())
            list.add(XmlBackupModule(2))
            return list
        }

        // Packs the raw bits of two floats into the high and low halves of a long.
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            // The first float's raw bits fill the high 32 bits. For example, 1.0f (0x3F800000) and
            // 2.0f (0x40000000) pack to 0x3F80000040000000.
            val n: Long = first.toRawBits().toLong()
            val n1 = n shl 32

            val n2 = second.toRawBits()

            val n3 = 0xFFFFFFFFL

            // The low half is masked because a negative second value's bits would otherwise
            // sign-extend over the high half.
            return n1 or (n2.toLong() and n3)
        }

        @JvmStatic
        fun addFloatPairs(packed: Long, offset: Long): Long {
            val n: Long = 32
            // Each half of offset is read as a signed Int, not as float bits, and added to the
            // matching float. For example, packed (1.5f, 2.0f) with offset halves 3 and 4 gives
            // (4.5f, 6.0f).
            val first = Float.fromBits((packed shr (n.toInt())).toInt()) + ((offset shr (n.toInt())).toInt())
            val lowBits = packed and 0xFFFFFFFFL
            val second = Float.fromBits(lowBits.toInt()) + ((offset and 0xFFFFFFFFL).toInt())
            return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun roundFloatPair(packed: Long): Long {
            val n = 32

            // The result halves are Ints, not float bits, so the output cannot be read back with
            // Float.fromBits. Math.round rounds ties upward (2.5 becomes 3, -2.5 becomes -2) and
            // maps NaN to 0.
            val first = Float.fromBits((packed shr (n)).toInt())
            val round = Math.round(first)

            val second = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
            val round2 = Math.round(second)

            // The low Int is masked so a negative rounded value does not overwrite the high half.
            return (round.toLong() shl 32) or ((round2.toLong() and 0xFFFFFFFFL))
        }

        @JvmStatic
        fun deleteRecursively(file: File) {
            // Children are deleted first because File.delete fails on a non-empty directory.
            if (file.isDirectory) {
                val fileArr = file.listFiles()
                // listFiles returns null on an I/O error. The directory delete below then fails
                // and is only logged.
                if (fileArr != null) {
                    for (file2 in fileArr) {
                        deleteRecursively(file2)
                    }
                }
            }
            val path = file.path
            // A failed delete is only logged, never thrown, so callers cannot tell partial
            // success.
            if (file.delete()) {
                Log.i("FileDeleter", "$path is deleted")
            } else {
                Log.w("FileDeleter", "$path is not deleted")
            }
        }

        @JvmStatic
        fun deletePath(path: String) {
            val file2 = File(path)
            // A missing path is logged and ignored.
            if (file2.exists()) {
                deleteRecursively(file2)
            } else {
                Log.i("FileDeleter", "$path is not exist")
            }
        }

        @JvmStatic
        fun dumpSmState(context: Context, writer: PrintWriter?) {
            Log.i("SmDump", "sm_dump_start")
            val list = ArrayList<DumpRecord>(1)
            val list2 = ArrayList<DumpProvider>(12)
            list2.add(DumpModule(3))
            list2.add(DcFeatureInfo())
            list2.add(DumpModule(2))
            list2.add(DumpModule(1))
            list2.add(DumpModule(8))
            list2.add(DumpModule(5))
            list2.add(DumpModule(9))
            list2.add(DumpModule(6))
            list2.add(DumpModuleScpm())
            list2.add(DumpModule(0))
            list2.add(PowerSavingNudgeDump())
            list2.add(DumpModule(4))
            list2.add(AppRestrictionDumper())
            list2.add(DumpModule(7))
            for (provider in list2) {
                // Each provider is isolated, so one throwing provider does not stop the rest. Its
                // records and separator are then skipped.
                try {
                    val onDcDump = provider.onDcDump(context)
                    list.addAll(onDcDump as Collection<DumpRecord>)
                    // A timestamp of -1 makes this separator print "None" in the time column.
                    val ms: Long = -1
                    val separator = PowerModeHandler.createEntry(" ", " ", ms)
                    list.add(separator)
                } catch (th: Throwable) {
                    Log.w("SmDump", "err", th)
                }
            }
            // The providers run even when writer is null; their records are just not printed.
            if (writer != null) {
                writer.println("----------------------sm_dump----------------------")
                writer.println("----------------------dc_dump----------------------")
                writer.println("DC.Information-------------------------------------")
                writer.println("DC.QB.ID:186261747")
                writer.println("DC.QB.COMMIT:18700248ef99d864a2c0b996b990452257822527")
                writer.println("DC.APP.VERSION:13.8.93.0")
                writer.println("DC.APP.PLATFORM:sep")
                if (!list.isEmpty()) {
                    val builder = StringBuilder()
                    val calendar = Calendar.getInstance()
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
                    for (record in list) {
                        var text = "None"
                        val timestamp = record.timeStamp
                        // A negative timestamp is printed as "None" instead of a date.
                        if (timestamp >= 0) {
                            calendar.setTimeInMillis(timestamp)
                            text = simpleDateFormat.format(calendar.getTime())
                        }
                        // The time is left-aligned in 25 columns and the label in 50, then a tab
                        // and the value. The builder is cleared after each line so it can be
                        // reused.
                        builder.append(String.format("%-25s%-50s\t%s", text, record.key, record.value))
                        writer.println(builder.toString())
                        builder.setLength(0)
                    }
                }
                writer.println("---------------------------------------------------")
            }
            Log.i("SmDump", "sm_dump_done")
        }

        @JvmStatic
        fun createBlurBuilder(blurMode: Int): Any? {
            var exception: Exception
            val constructor = WidgetReflection.findConstructor("android.view.SemBlurInfo\$Builder", Int::class.javaPrimitiveType)
            // This returns null when the builder class or its Int constructor is not found, or
            // when instantiation fails through reflection.
            return if (constructor != null) {
                try {
                    constructor.newInstance(blurMode)
                } catch (e: IllegalAccessException) {
                    exception = e
                    Log.e("SeslSemBlurInfoRftr", "semCreateBlurBuilder IllegalAccessException", exception)
                    null
                } catch (e: InvocationTargetException) {
                    exception = e
                    Log.e("SeslSemBlurInfoRftr", "semCreateBlurBuilder InvocationTargetException", exception)
                    null
                } catch (e: InstantiationException) {
                    exception = e
                    Log.e("SeslSemBlurInfoRftr", "semCreateBlurBuilder InstantiationException", exception)
                    null
                }
            } else null
        }

        @JvmStatic
        fun setBlurBackgroundColor(color: Int, builder: Any?) {
            val method = WidgetReflection.findMethod("android.view.SemBlurInfo\$Builder", "hidden_setBackgroundColor", Int::class.javaPrimitiveType)
            // When the method is not found, nothing is set and no error is raised. The same holds
            // for the two helpers below.
            method?.let {
                it.isAccessible = true
                WidgetReflection.invokeMethod(builder, it, color)
            }
        }

        @JvmStatic
        fun setBlurCornerRadius(builder: Any?, radius: Float) {
            val method = WidgetReflection.findMethod("android.view.SemBlurInfo\$Builder", "hidden_setBackgroundCornerRadius", Float::class.javaPrimitiveType)
            method?.let {
                it.isAccessible = true
                WidgetReflection.invokeMethod(builder, it, radius)
            }
        }

        @JvmStatic
        fun applyBlurInfo(view: View, builder: Any?) {
            val method = WidgetReflection.findMethod("android.view.SemBlurInfo\$Builder", "hidden_build")
            if (method != null) {
                method.isAccessible = true
                BlurHost.setBlurInfo(view, WidgetReflection.invokeMethod(builder, method))
            }
        }

        /** [modifier] with its corners rounded by [radius] dp. */
        @JvmStatic
        fun cornerRadius(modifier: z2.n_2, radius: Float): z2.n_2 = modifier.d(modifiers.CornerRadiusModifier(radius))

        /** A Glance Box with [modifier] holding [content]; [defaults] bit 2 leaves the content alignment at its default. */
        @JvmStatic
        fun box(
            changed: Int,
            defaults: Int,
            composer: androidx.compose.runtime.v_2,
            content: Function2<Any?, Any?, Any?>,
            modifier: z2.n_2?
        ) {
            o6.o_2.a(modifier, null, content, composer, changed, defaults)
        }

        /** The method [methodName] of the class named [className], or null when either is missing. */
        @JvmStatic
        fun findMethodSafe(className: String, methodName: String): Method? =
            app.util3.MiscUtils.findMethod(app.util3.MiscUtils.loadClassOrNull(className), methodName)

        /** [method] called on [target]; null when the call fails. */
        @JvmStatic
        fun invokeSafe(target: Any?, method: Method, vararg args: Any?): Any? =
            app.util3.MiscUtils.invokeSafely(target, null, method, *args)

        @JvmStatic
        fun getRequiredBundle(bundle: Bundle, key: String): Bundle {
            // Bundle.getBundle returns null both for a missing key and for a value of another
            // type, so both cases throw here.
            return bundle.getBundle(key) ?: throw IllegalArgumentException(
                "No valid saved state was found for the key " +
                        "'" + key + "'. It may be missing, null, or not of the expected type. " +
                        "This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
            )
        }

        /**
         * Whether the platform offers the support that lets a screen opened from Settings keep its
         * up button; this device has none, so the other conditions of the caller decide.
         */
        @JvmStatic
        fun isSupported(): Boolean = false

        @JvmStatic
        fun isVersionAtLeast170500(): Boolean {
            return BuildVersion.getPlatformInt() >= 170500
        }

        @JvmStatic
        fun isVersionAtLeast180000(): Boolean {
            return BuildVersion.getPlatformInt() >= 180000
        }

        @JvmStatic
        fun logInfo(message: String) {
            Log.i("[CmdL-2.0.8]CommandProvider", message)
        }

        @JvmStatic
        fun updateWork(
            processor: WorkProcessor,
            database: WorkDatabase,
            configuration: WorkConfiguration,
            schedulers: List<Scheduler>,
            spec: WorkSpec,
            tags: Set<String>
        ) {
            val workSpecId = spec.id
            val workSpec = database.workSpecDao().getWorkSpec(workSpecId)
                ?: throw IllegalArgumentException("Worker with $workSpecId doesn't exist")

            // Finished work is left as it is without an error.
            if (workSpec.state.isFinished) {
                return
            }

            // Switching between periodic and one-time work is rejected instead of applied.
            if (workSpec.isPeriodic xor spec.isPeriodic) {
                throw UnsupportedOperationException(
                    ("Can't update " + (if (workSpec.isPeriodic) "Periodic" else "OneTime") + "" +
                            " Worker to " + (if (spec.isPeriodic) "Periodic" else "OneTime") + "" +
                            " Worker. Update operation must preserve worker's type.")
                )
            }
            val isEnqueued = processor.isEnqueued(workSpecId)

            // Work not held by the processor is cancelled in every scheduler before the update, so
            // no scheduler keeps the old spec.
            if (isEnqueued.not()) {
                val iterator = schedulers.iterator()
                while (iterator.hasNext()) {
                    val scheduler = iterator.next()
                    scheduler.cancel(workSpecId)
                }
            }
            val updateRunnable = UpdateRunnable(database, workSpec, spec, schedulers, workSpecId, tags, isEnqueued)

            // endTransaction runs in finally, so the update rolls back if run() throws.
            database.beginTransaction()
            try {
                updateRunnable.run()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }

            // Work held by the processor is neither cancelled nor rescheduled here.
            if (!isEnqueued) {
                ExecutionHelper.schedule(configuration, database, schedulers)
            }
        }

        @JvmStatic
        fun checkContentUriWorkerLimit(workDatabase: WorkDatabase, configuration: WorkConfiguration, continuation: WorkGenerationalIdHolder) {
            val list: MutableList<WorkGenerationalIdHolder> = mutableListOf(continuation)
            var currentCount: Int
            var triggerWorkCount = 0
            // The given continuation's work is counted along with the work of all its parent
            // continuations, which are pushed onto the list as they are reached.
            while (list.isNotEmpty()) {
                val current = list.removeLast()
                val work = current.work
                triggerWorkCount += work.count { it.a().j.a() }
                current.parents?.let { list.addAll(it) }
            }

            currentCount = triggerWorkCount
            // When nothing new uses the counted trigger, the database is never queried.
            if (currentCount == 0) {
                return
            }

            val dao = workDatabase.workSpecDao()

            val argCount = 0
            val sql = "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)"

            val query = RoomQuery.acquire(argCount, sql)

            val database = dao.database

            // Room throws here if called inside a suspending transaction on this thread.
            database.assertNotSuspendingTransaction()

            val cursor = SharedUtils.queryWithWindowCopy(database, query, false)
            var enqueuedCount = 0
            // The cursor and the query are released even if reading fails. An empty result counts
            // as 0.
            try {
                if (cursor.moveToFirst()) {
                    enqueuedCount = cursor.getInt(0)
                }
            } finally {
                cursor.close()
                query.release()
            }

            val alreadyEnqueued = enqueuedCount
            val total = currentCount + alreadyEnqueued
            val limit = configuration.contentUriTriggerWorkersLimit

            // The limit itself is allowed. For example, with a limit of 8 and 7 already enqueued,
            // adding 1 passes but adding 2 throws.
            if (total > limit) {
                throw IllegalArgumentException("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: " + limit + ";\nalready enqueued count: " + alreadyEnqueued + ";\ncurrent enqueue operation count: " + currentCount + ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed.")
            }
        }

        // Restartable group that resolves the default pane spec before delegating to dialogLayout.
        @JvmStatic
        fun dialogLayoutDefault(
            modifier: UiModifier,
            spec: PaddingProvider,
            first: ComposableBlock,
            second: ComposableBlock,
            extra: ComposableBlock,
            composer: v_2,
            changed: Int
        ) {
            composer.Y(-2127775754)
            // Each argument takes a 3-bit slot set to 4 when it differs from the last call and 2
            // when it is the same. The spec slot is forced to "same" because the spec is resolved
            // here.
            val dirty = (if (composer.f(modifier)) 4 else 2) or changed or 0x10
            var resolvedSpec = spec
            // The body is skipped only when every slot reads "same" and the composer allows
            // skipping.
            if ((0xb6db and dirty) == 9362 && composer.z()) {
                composer.Q()
            } else {
                composer.S()
                if ((changed and 1) != 0 && !composer.x()) {
                    composer.Q()
                } else {
                    // When defaults apply, the spec comes from the current style, not from the
                    // argument.
                    resolvedSpec = ToolbarDefaults.resolveWindowSize(composer)
                }
                val flags = dirty and 0x70.inv()
                composer.q()
                dialogLayout(modifier, resolvedSpec, first, second, extra, composer, flags and 0xfffe)
            }
            val scope = composer.r()
            if (scope != null) {
                // The restart lambda keeps the resolved spec so that a recompose reuses it.
                scope.d = ComposeBlockLambda(modifier, resolvedSpec, first, second, extra, changed)
            }
        }

        @JvmStatic
        fun dialogLayoutWithSpec(
            modifier: UiModifier,
            spec: FixedPaddingValues,
            first: ComposableBlock,
            second: ComposableBlock,
            composer: v_2,
            changed: Int
        ) {
            composer.Y(-1860596630)
            val dirty = (if (composer.f(modifier)) 4 else 2) or changed or (if (composer.f(spec)) 32 else 16)
            if ((dirty and 0x16db) == 1170 && composer.z()) {
                composer.Q()
            } else {
                composer.S()
                if ((changed and 1) != 0 && !composer.x()) {
                    composer.Q()
                }
                composer.q()
                // extra is passed as null, and its slot is pre-set so that dialogLayout skips
                // comparing it.
                dialogLayout(modifier, spec, first, second, null, composer, (dirty and 0x70) or ((dirty and 0xe) or 0x6000) or 0xd80)
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = DispatchLambda(modifier, spec, first, second, changed, 2)
            }
        }

        // Skips recomposition when none of the inputs changed; otherwise lays out the dialog content.
        @JvmStatic
        fun dialogLayout(
            modifier: UiModifier,
            spec: PaddingProvider,
            first: ComposableBlock,
            second: ComposableBlock,
            extra: Function2<*, *, *>?,
            composer: v_2,
            changed: Int
        ) {
            composer.Y(438183862)
            var dirty: Int
            // A slot that the caller already filled is trusted; only empty slots are compared
            // here.
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.f(spec)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.g(first)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.g(second)) 2048 else 1024)
            }
            val finalDirty = if ((0xe000 and changed) == 0) dirty or (if (composer.g(extra)) 16384 else 8192) else dirty
            if ((finalDirty and 0xb6db) == 9362 && composer.z()) {
                composer.Q()
            } else {
                val sizeInfo = composer.i(PreviewLocals.LocalSizeHelper) as AppWidgetSizeHelper
                val bundle = composer.i(BundleLocals.localBundle) as Bundle
                val layoutType = WidgetSizeUtils.resolveSizeMode(composer.i(UiLocals.localContext) as Context, bundle)
                val flag = SizeModes.`default_$backing$`
                // For example, with dimension(1) of 400, a window dimension of 1000 and a layout
                // type other than 4, padding is 36 and min is min(300, 435) = 300.
                val ratio = if (layoutType == 4) 0.2F else 0.435F
                val dimension = sizeInfo.getColumnHeight(1)
                val padding = 0.09F * dimension
                val min = Math.min(dimension * 0.75F, SizeValue.dimensionOf((composer.i(UiLocals.localWindowSize) as SizeValue).packed) * ratio)
                // When the modifier has elements matching dialogFilter, it is folded through the
                // splitter and only the second part is applied to the container. Otherwise the
                // whole modifier is used.
                val target = (if (modifier.any(PendingItemPredicate.instance))
                    modifier.foldIn(Pair(null, EmptyModifier), EntryFilter.foldStep) as Pair<*, *>
                else Pair(null, modifier)).second as UiModifier
                val defaults = PaddingLevel.`default_$backing$`
                val insets = FixedPaddingValues(3, 0, 0, 0)
                // The raw spec and this effective spec are both passed on; they differ only when
                // extra is present.
                val effectiveSpec: PaddingProvider = if (extra != null) MultiDelegate(22, spec) else spec
                LayoutContainer.container(
                    target,
                    null,
                    ComposableBlocks.remember(composer, 269656724, OptionalContentBlock(padding, min, first, second, sizeInfo, spec, effectiveSpec, insets, extra as Function2<v_2, Int, Unit>?)),
                    composer,
                    384,
                    2
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = ComposeBlockLambda(modifier, spec, first, second, extra, changed)
            }
        }

        @JvmStatic
        fun sheetLayout(
            modifier: UiModifier,
            spec: PaddingProvider,
            first: ComposableBlock,
            second: ComposableBlock,
            composer: v_2,
            changed: Int
        ) {
            composer.Y(-135775570)
            val resolvedSpec: PaddingProvider
            if (((changed or (if (composer.f(modifier)) 4 else 2) or 0x10) and 0x16db) == 1170 && composer.z()) {
                composer.Q()
                resolvedSpec = spec
            } else {
                composer.S()
                if ((changed and 1) != 0 && !composer.x()) {
                    composer.Q()
                    resolvedSpec = spec
                } else {
                    // The defaults path uses defaultStyle, unlike dialogLayoutDefault, which reads
                    // the current style.
                    resolvedSpec = ToolbarDefaults.defaultSize
                }
                composer.q()
                val sizeInfo = composer.i(PreviewLocals.LocalSizeHelper) as AppWidgetSizeHelper
                // For example, with dimension(2) of 900 and a window dimension of 1000, min is
                // min(297, 600) = 297.
                val min = Math.min(sizeInfo.getColumnHeight(2) * 0.33F, SizeValue.dimensionOf((composer.i(UiLocals.localWindowSize) as SizeValue).packed) * 0.6F)
                val target = (if (modifier.any(PendingItemPredicate.instance))
                    modifier.foldIn(Pair(null, EmptyModifier), EntryFilter.foldStep) as Pair<*, *>
                else Pair(null, modifier)).second as UiModifier
                val defaults = PaddingLevel.`default_$backing$`
                val insets = FixedPaddingValues(0, 1, 0, 0)
                LayoutContainer.container(
                    target,
                    null,
                    ComposableBlocks.remember(composer, -1730863216, SheetContent(insets, sizeInfo, resolvedSpec, min, first, second, 1)),
                    composer,
                    384,
                    2
                )
            }
            val scope = composer.r()
            if (scope != null) {
                scope.d = DispatchLambda(modifier, resolvedSpec, first, second, changed, 0)
            }
        }
    }
}

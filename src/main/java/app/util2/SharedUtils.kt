/*
 * Holds an abstract base class and a large set of static helpers. The instance part turns a byte
 * count into a scaled, formatted reading and enqueues WorkManager requests, which works only when
 * the object is itself a WorkManager. The companion object logs under fixed tags and runs a Glance
 * widget composition session. It maps descriptor parameter types to JVM types, schedules the
 * battery deterioration worker and parses JSON with gson. It also reads hidden platform flags,
 * packs float pairs into Longs, emits composable text nodes and copies windowed cursors. The rest
 * checks indices, edits arrays and combines annotations and member scopes. A few helpers call each
 * other: composeWithDefaults feeds composeCore, hasInconsistentValueParams relies on
 * mapParameterType, and parseJsonString relies on readJsonElement.
 */
package app.util2

import android.app.job.JobScheduler
import android.content.Context
import android.content.res.Resources
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Build
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.work.WorkRequest
import androidx.work.impl.WorkDatabase
import ao.ResolverLambda
import ap.CoroutineJob
import ap.LaunchBlock
import app.glance.widget.CancelHandler
import app.dispatch2.g1_2 as GlanceAppWidget
import app.glance.widget.RemoteViewsRoot
import types.KotlinType
import com.samsung.android.sm.external.periodicwork.deterioration.BatteryDeteriorationBootstrapWorker
import com.samsung.android.sm.external.periodicwork.deterioration.BatteryDeteriorationWorker
import types.TypeUtils
import app.update.CompositionLauncher
import app.wellabex.UiReadyCheck
import en.KotlinTypeMapping
import en.ObjectTypeRef
import en.PrimitiveTypeRef
import en.TypeMapping
import app.battery2.RequestConfigurer
import app.powermode3.PowerModeHandler
import app.widget.util.CollectionHelpers
import java.io.IOException
import java.io.StringReader
import java.math.RoundingMode
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.TimeUnit
import builtins.BuiltinNames
import jm.BuiltinUtils
import jm.JvmPrimitives
import l1.SemanticsBlock
import l3.LayoutDirectionHolder
import descriptors.CallableDescriptor
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.TypeAliasDescriptor
import mm.TypeParameterOwner
import mo.MappingHolder
import na.ResourceHelper
import app.util3.MiscUtils
import annotations.Annotations
import annotations.CompositeAnnotations
import o0.RoundRect
import o3.Semantics
import o3.SemanticsModifier
import o6.WorkChain
import androidx.work.WorkManager
import androidx.work.OneTimeWorkRequest
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import app.dialog2.Boxed
import app.performance.PrefsHelper
import descriptors.PropertyDescriptor
import descriptorimpl.ParameterDescriptor
import descriptorimpl.ValueParameterDescriptorImpl
import q3.CompositionException
import q3.ContentBlock
import q3.SessionEndException
import q3.SessionJob
import q3.SessionMonitor
import q3.SessionRoot
import q3.SessionRunner
import q3.SessionScope
import q3.SessionSetup
import com.google.gson.internal.Streams
import app.compat.DcFeatureConfig
import qo.DurationFormat
import rl.EnumEntryList
import s5.RoomQuery
import app.accessibility.viva.ViewTagAccessibilityDelegate
import app.reflect2.TypeParameterSource
import descriptorutils.DescriptorUtils
import jm.PrimitiveKind
import v1.Density
import v1.FontScaleConverterImpl
import vm.OverrideUtils
import vn.ChainedScope
import vn.AnimationScaleValue
import vn.MemberScope
import vn.SubsetScope
import w1.FontScaleConverterFactory
import app.monitor.HighCpuKillTest
import app.monitor.IntRanges
import app.monitor.LazyResolverContext
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import reading.FormattedReading
import reading.ReadingScale
import reading.DecimalMultipliers
import reading.UnitSystem
import descriptorimpl.FunctionDescriptorImpl
import javadescriptors.JavaClassDescriptor
import xo.CoroutineRunner
import xo.JobKeys
import xo.cancelOnCompletion
import app.resolve.Resolver
import z2.a_2 as AnnotatedString
import z2.i_2 as GlanceElement
import z2.b_2 as NodeApplier
import z2.NodeConstructor
import z2.NodeUpdaters
import z2.TextCoreRestartBlock
import z2.d_2 as TextOverflow
import z2.TextRestartBlock
import z2.n_2 as TextStyle

abstract class SharedUtils {

    /**
     * Its unit's factor is the divisor for every scale step in formatByteSize and the base of
     * getTerabyteThreshold, so a subclass picks the unit base by overriding this.
     */
    abstract val byteUnitBase: UnitSystem

    /**
     * Picks a scale from fixed thresholds, divides by powers of the unit factor, then formats with
     * a pattern and rounding mode chosen per scale. A null context falls back to the number, a
     * space and the scale's unit instead of a localized string.
     */
    fun formatByteSize(context: Context?, bytes: Long): FormattedReading {
        val scale = when {
            // Zero is reported on the MB scale with value 0.0 and skips division, so it formats as
            // "0" through the "0.##" pattern.
            bytes == 0L -> ReadingScale.MB
            bytes < DecimalMultipliers.KILO -> ReadingScale.BYTE
            bytes < DecimalMultipliers.MEGA -> ReadingScale.KB
            bytes < DecimalMultipliers.GIGA -> ReadingScale.MB
            // Uses the overridable threshold rather than a fixed constant, so a subclass can move
            // the GB/TB boundary.
            bytes < getTerabyteThreshold() -> ReadingScale.GB
            else -> ReadingScale.TB
        }

        val value = if (bytes == 0L) 0.0 else {
            val factor = byteUnitBase.unit.factor
            when (scale) {
                ReadingScale.BYTE -> bytes.toDouble()
                // KB divides as Longs, so the remainder is dropped before the format runs: with a
                // factor of 1024, 2,047 bytes becomes 1.0.
                ReadingScale.KB -> (bytes / factor.toLong()).toDouble()
                ReadingScale.MB -> bytes / (factor * factor)
                ReadingScale.GB -> bytes / (factor * factor * factor)
                ReadingScale.TB -> bytes / (factor * factor * factor * factor)
            }
        }

        // Floors the value to two decimals as a Float, separately from the displayed string: 3.456
        // gives 345, then 3.45f.
        val truncated = (value * 100).toInt() / 100.0f

        val formatter = when (scale) {
            ReadingScale.BYTE, ReadingScale.KB -> java.text.DecimalFormat()

            // MB precision shrinks as the value grows: 5.678 gives "5.67" under DOWN, 42.37 gives
            // "42.3" and 512.9 gives "512".
            ReadingScale.MB -> {
                val intValue = value.toInt()
                when {
                    intValue < 10 -> java.text.DecimalFormat("0.##")
                    intValue < 100 -> java.text.DecimalFormat("#0.#")
                    else -> java.text.DecimalFormat("##0")
                }
            }

            ReadingScale.GB -> java.text.DecimalFormat("##0.#")

            ReadingScale.TB -> java.text.DecimalFormat("#")
        }

        // MB cuts off extra digits, while GB and TB round half up, so 1.25 GB shows as "1.3". BYTE
        // and KB keep DecimalFormat's default HALF_EVEN, and the 0 in the else branch is
        // discarded.
        when (scale) {
            ReadingScale.MB -> formatter.roundingMode = RoundingMode.DOWN
            ReadingScale.GB, ReadingScale.TB -> formatter.roundingMode = RoundingMode.HALF_UP
            else -> 0
        }

        val formattedNumber = formatter.format(value)
        // The formatted number is passed as the format argument of the scale's string resource.
        val unitString =
            context?.getString(scale.stringRes, formattedNumber) ?: (formattedNumber + " " + scale.unit)

        return FormattedReading(truncated, formattedNumber, scale, unitString)
    }



    /**
     * Cubes the unit factor, truncates it to a Long and multiplies by 1024. With a factor of 1024
     * this gives 1,099,511,627,776 bytes.
     */
    open fun getTerabyteThreshold(): Long = byteUnitBase.unit.factor.let { (it * it * it).toLong() * 1024L }

    /**
     * Wraps the single request in a one-element list and hands it to WorkChain with no unique name
     * and the arguments 2 and 0. The result of enqueue is discarded.
     */
    fun enqueueWork(request: WorkRequest) {
        val list = java.util.Collections.singletonList(request)
        // Valid only when this object is a WorkManager; the cast throws otherwise.
        val workManager = this as WorkManager
        if (list.isEmpty()) {
            throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
        }
        WorkChain(workManager, null, 2, list, 0).enqueue()
    }

    /**
     * Like enqueueWork, but the chain carries the given unique name and policy, and the enqueue
     * result is returned to the caller. The cast to WorkManager has the same requirement.
     */
    fun enqueueUniqueWork(name: String, policy: Int, request: OneTimeWorkRequest): KeyValue {
        val list = java.util.Collections.singletonList(request)
        val workManager = this as WorkManager
        return WorkChain(workManager, name, policy, list, 0).enqueue()
    }


    companion object {
        /**
         * A mutable static field reachable from Java without accessors; it starts as null.
         */
        @JvmField
        var instanceHolder: HighCpuKillTest? = null

        /**
         * Every plain log helper in this object writes under the same fixed tag, so their output
         * can be filtered together.
         */
        @JvmStatic
        fun logDebug(message: String) {
            Log.d("SamsungAnalytics605083", message)
        }

        @JvmStatic
        fun logDebugOnly(message: String) {
            // Only builds whose Build.TYPE is not "user" emit this line; on user builds the
            // message is dropped.
            if (Build.TYPE != "user") {
                Log.d("SamsungAnalytics605083", "[DEBUG ONLY] $message")
            }
        }

        @JvmStatic
        fun logTagged(tag: String, message: String) {
            // Goes through logDebug, so the result is one debug line under the shared tag with the
            // prefix "[tag] ".
            logDebug("[$tag] $message")
        }

        @JvmStatic
        fun logInfo(message: String) {
            Log.i("SamsungAnalytics605083", message)
        }

        @JvmStatic
        fun logError(message: String) {
            Log.e("SamsungAnalytics605083", message)
        }

        @JvmStatic
        fun logWarning(message: String) {
            Log.w("SamsungAnalytics605083", message)
        }

        /**
         * Delegates to BuiltinMethodNames.jvmSignature, and a null result from it is passed
         * through.
         */
        @JvmStatic
        fun getJvmDescriptor(function: descriptorimpl.SimpleFunctionDescriptor): String? =
            builtinmapping.BuiltinMethodNames.jvmSignature(function)

        @JvmStatic
        fun approximateCapturedTypes(type: types.KotlinType): capture.CapturedTypeUtils.ApproximationBounds =
            capture.CapturedTypeUtils.approximate(type)

        /**
         * The "[LOGWING]" prefix is joined to the message with no space.
         */
        @JvmStatic
        fun logWingWarning(message: String) {
            Log.w("SamsungAnalytics605083", "[LOGWING]$message")
        }

        @JvmStatic
        fun logWingError(message: String) {
            Log.e("SamsungAnalytics605083", "[LOGWING]$message")
        }

        /**
         * Runs one composition session for a Glance widget inside the runner's scope. It builds a
         * composition runtime on a dedicated job and applies nodes to a fresh RemoteViewsRoot. It
         * launches the composition and a SessionJob, waits on transactionResource, then calls
         * provideContent. Whatever happens, the finally block tears everything down in a fixed
         * order.
         */
        @JvmStatic
        suspend fun runGlanceSession(
            context: SessionRunner,
            applicationContext: Context,
            glanceAppWidget: GlanceAppWidget,
            previousRoot: SessionRoot?,
            sessionSetup: SessionSetup,
        ) {
            logGwtInfo("GlanceSessionWorker", "Setting up composition for ${glanceAppWidget.name}")

            val sessionScope = SessionScope(context)
            val runnerScope = context.scope
            // Started before anything else and kept only so that the finally block can cancel it.
            val sessionJob = CoroutineRunner.launch(context, null, null, LaunchBlock(2, null, 2), 3)

            val rootNode = RemoteViewsRoot(50)
            // Starts as false and is shared with SessionJob below; provideContent runs only after
            // CoroutineJob.await on it returns.
            val transactionResource = CoroutineJob.of(false)

            val sessionMonitor = SessionMonitor(context, glanceAppWidget, applicationContext)

            val job = CoroutineRunner.createJob()

            // Cancel the composition job together with the runner's job
            runnerScope.coroutineContext[JobKeys.key]?.cancelOnCompletion(CancelHandler(18, job))

            // Adding the dedicated job to the runtime context lets the runner's job completion,
            // through the handler above, reach the runtime as well.
            val runtimeContext = runnerScope.coroutineContext + job + sessionMonitor
            val runtime = androidx.compose.runtime.h2_2(runtimeContext)

            // Nodes produced by this composition are applied to rootNode through NodeApplier.
            val session = androidx.compose.runtime.d0_2(runtime, NodeApplier(rootNode))
            try {
                // Launched in sessionScope, so cancelling that scope in the finally block also
                // stops this coroutine.
                CoroutineRunner.launch(
                    context,
                    sessionScope,
                    null,
                    CompositionLauncher(session, glanceAppWidget, applicationContext, runtime, context, null),
                    2,
                )

                CoroutineRunner.launch(
                    context,
                    null,
                    null,
                    SessionJob(
                        runtime,
                        glanceAppWidget,
                        transactionResource,
                        applicationContext,
                        rootNode,
                        context,
                        previousRoot,
                        null,
                    ),
                    3,
                )

                val compositionOptions = UiReadyCheck(2, null, 1)
                CoroutineJob.await(transactionResource, compositionOptions)

                glanceAppWidget.provideContent(
                    applicationContext,
                    ContentBlock(context, previousRoot, glanceAppWidget, sessionScope),
                )
            } catch (e: Exception) {
                // Every exception is logged together with the runner's remaining time before it is
                // classified.
                logGwtDebug(
                    "GlanceSessionWorker",
                    "${glanceAppWidget.name} Session done(timeLeft : ${DurationFormat.format(context.timeLeft())}). $e",
                )
                // A SessionEndException counts as a normal end and is swallowed. Any other
                // exception is wrapped in a CompositionException together with runtime.w.value.
                if (e !is SessionEndException) {
                    throw CompositionException(runtime.w.value as androidx.compose.runtime.b2_2, e)
                }
            } finally {
                // The session is disposed first, then sessionScope and sessionJob are cancelled,
                // and runtime.w() is called last.
                session.dispose()
                sessionScope.cancel()
                sessionJob.cancel(null)
                runtime.w()
            }
        }

        /**
         * GWT lines get "GWT:" prepended to the tag and the Glance version prepended to the
         * message.
         */
        @JvmStatic
        fun logGwtDebug(tag: String, message: String) {
            Log.d("GWT:$tag", "${ResourceHelper.glanceVersion} $message")
        }

        @JvmStatic
        fun logGwtInfo(tag: String, message: String) {
            Log.i("GWT:$tag", "${ResourceHelper.glanceVersion} $message")
        }

        /**
         * Maps a parameter's Kotlin type to its JVM form and chooses between the plain and the
         * boxed type. Boxing applies to a one-argument "remove" whose int parameter overrides an
         * Object parameter declared on Any. It also applies to a one-argument member whose
         * parameter type is its own containing class, when that class has a superclass. Every
         * other case maps the type unchanged.
         */
        @JvmStatic
        fun mapParameterType(
            declarationDescriptor: FunctionDescriptor,
            parameter: ParameterDescriptor,
        ): KotlinTypeMapping {
            val isRemove = declarationDescriptor.name.asString() == "remove"

            val typeMappingMode = MappingHolder.instance

            // The remove rule applies only to a non-Java, non-builtin-override function with
            // exactly one parameter. If any inner check fails, control falls through to the
            // general rules below.
            if (isRemove &&
                declarationDescriptor.valueParameters.size == 1 &&
                DescriptorUtils.unwrapAccessor(declarationDescriptor).containingDeclaration !is JavaClassDescriptor &&
                !BuiltinUtils.isBuiltinOverride(declarationDescriptor)
            ) {
                val originalParameter =
                    declarationDescriptor.original.valueParameters.single() as ValueParameterDescriptorImpl
                val parameterType =
                    IntRanges.mapType(
                        originalParameter.type,
                        TypeMapping.DEFAULT,
                        typeMappingMode,
                    ) as KotlinTypeMapping
                val primitiveRef = parameterType as? PrimitiveTypeRef

                // Only a parameter that maps to the primitive int is considered for boxing here;
                // other types fall through.
                if (primitiveRef?.primitiveType == PrimitiveKind.INT) {
                    val overriddenFunction = OverrideUtils.overriddenFunction(declarationDescriptor)
                    if (overriddenFunction != null) {
                        val overriddenParameter =
                            overriddenFunction.original.valueParameters.single() as ValueParameterDescriptorImpl

                        val overriddenParameterType =
                            IntRanges.mapType(
                                overriddenParameter.type,
                                TypeMapping.DEFAULT,
                                typeMappingMode,
                            ) as KotlinTypeMapping

                        val overriddenOwner = overriddenFunction.containingDeclaration
                        // Boxes only when the overridden function sits on Any and its parameter
                        // maps to java/lang/Object. This keeps the override's JVM parameter as an
                        // object instead of int.
                        if (DescriptorUtils.fqNameUnsafe(overriddenOwner) == BuiltinNames.ANY.unsafeName &&
                            overriddenParameterType is ObjectTypeRef &&
                            overriddenParameterType.internalName == "java/lang/Object"
                        ) {
                            return IntRanges.mapType(
                                TypeUtils.boxedType((parameter as ValueParameterDescriptorImpl).type),
                                TypeMapping.DEFAULT,
                                typeMappingMode,
                            ) as KotlinTypeMapping
                        }
                    }
                }
            }

            // Functions with zero or several parameters never box, so the given parameter is
            // mapped as declared.
            if (declarationDescriptor.valueParameters.size != 1) {
                return IntRanges.mapType(
                    (parameter as ValueParameterDescriptorImpl).type,
                    TypeMapping.DEFAULT,
                    typeMappingMode,
                ) as KotlinTypeMapping
            }

            // A function not declared inside a class also maps its parameter unchanged.
            val containingClass =
                (declarationDescriptor.containingDeclaration as? ClassDescriptor)
                    ?: return IntRanges.mapType(
                        (parameter as ValueParameterDescriptorImpl).type,
                        TypeMapping.DEFAULT,
                        typeMappingMode,
                    ) as KotlinTypeMapping

            val singleParameter =
                declarationDescriptor.valueParameters.single() as ValueParameterDescriptorImpl

            val parameterClass =
                singleParameter.type.constructor.declarationDescriptor as? ClassDescriptor

            // Falls back to the plain type when the parameter has no class, the owner has no
            // superclass, or the parameter's class is a different class from the owner.
            if (parameterClass == null ||
                BuiltinUtils.getSuperClass(containingClass) == null ||
                DescriptorUtils.fqNameSafe(containingClass) != DescriptorUtils.fqNameSafe(parameterClass)
            ) {
                return IntRanges.mapType(
                    (parameter as ValueParameterDescriptorImpl).type,
                    TypeMapping.DEFAULT,
                    typeMappingMode,
                ) as KotlinTypeMapping
            }

            // At this point the single parameter's type is the owner class itself, so the boxed
            // form is mapped.
            return IntRanges.mapType(
                TypeUtils.boxedType((parameter as ValueParameterDescriptorImpl).type),
                TypeMapping.DEFAULT,
                typeMappingMode,
            ) as KotlinTypeMapping
        }

        @JvmStatic
        fun hasInconsistentValueParams(
            superDescriptor: CallableDescriptor,
            subDescriptor: CallableDescriptor,
        ): Boolean {
            // Returns false unless both descriptors are functions of the expected kinds. Otherwise
            // it reports whether any pair of matching parameters disagrees on mapping to a
            // primitive.
            return if (subDescriptor !is FunctionDescriptorImpl || superDescriptor !is FunctionDescriptor) {
                false
            } else {
                subDescriptor.valueParameters.size
                superDescriptor.valueParameters.size

                // zip stops at the shorter list, so extra parameters on either side are not
                // compared.
                val parameterNames =
                    subDescriptor.originalMethod.valueParameters zip superDescriptor.original.valueParameters

                // For example, if the sub parameter maps to primitive int while the super
                // parameter maps to an object type, this pair makes the result true.
                parameterNames.any { (firstParam, secondParam) ->
                    val firstShouldRemap =
                        mapParameterType(subDescriptor as FunctionDescriptor, firstParam) is PrimitiveTypeRef
                    val secondShouldRemap = mapParameterType(superDescriptor, secondParam) is PrimitiveTypeRef

                    firstShouldRemap != secondShouldRemap
                }
            }
        }

        /**
         * Re-arms the battery deterioration check. It cancels a JobScheduler job by fixed id and
         * turns the notification preference on. In test mode it starts the periodic worker;
         * otherwise it enqueues a one-time bootstrap worker delayed to the next 13:00 local time.
         */
        @JvmStatic
        fun scheduleDeteriorationCheck(context: Context) {
            val workManager = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            workManager.cancel(44015504)

            val prefHelper = PrefsHelper.getInstance(context)
            val editor = prefHelper.editor
            // apply() writes the flag in the background, so the call returns before the value
            // reaches storage.
            editor.putBoolean("battery_deterioration_noti_enabled", true)
            editor.apply()

            val isTestMode = prefHelper.prefs.getBoolean("battery_deterioration_test", false)
            val tag = "DeteriorationExecutor"

            val logMsg = "Schedule check started. Test mode: $isTestMode"
            Log.i(tag, logMsg)
            // Each scheduling message goes both to logcat and to the dump record through
            // PowerModeHandler.
            PowerModeHandler(context).insertDumpRecord(tag, logMsg, System.currentTimeMillis())

            if (isTestMode) {
                // Test mode skips the daily alignment and uses the periodic worker with
                // configuration RequestConfigurer(29).
                MiscUtils.enqueuePeriodicWork(context, BatteryDeteriorationWorker::class.java, RequestConfigurer(29))
            } else {
                // Seconds and nanoseconds are dropped, so the delay is counted from the start of
                // the current minute in the system default zone.
                val now = ZonedDateTime.now().withSecond(0).withNano(0)
                val targetTime = now.withHour(13).withMinute(0)

                // At 09:15 the target is today at 13:00. At 13:00 exactly or later, isBefore is
                // false, so the target moves to tomorrow.
                val scheduledTime = if (now.isBefore(targetTime)) {
                    targetTime
                } else {
                    targetTime.plusDays(1)
                }

                // From 14:30, the next 13:00 is 22.5 hours away, which is 81,000,000 ms.
                val delayMillis = Duration.between(now, scheduledTime).toMillis()

                // setDelay is cast back to WorkSchedule so that build() can be chained, and the
                // result is cast to OneTimeWorkRequest.
                val workRequest = (WorkSchedule(
                    BatteryDeteriorationBootstrapWorker::class.java, 0
                )
                    .setDelay(delayMillis, TimeUnit.MILLISECONDS) as WorkSchedule)
                    .build() as OneTimeWorkRequest

                val nextRunMsg = "Enqueuing production bootstrap worker with delay: $delayMillis ms"
                Log.i(tag, nextRunMsg)
                PowerModeHandler(context).insertDumpRecord(tag, nextRunMsg, System.currentTimeMillis())

                // A fixed unique name means repeated scheduling targets the same unique work,
                // which is resolved by policy 2.
                WorkManager.getInstance(context.applicationContext).enqueueUniqueWork(
                    "worker.battery_deterioration.bootstrap",
                    2,
                    workRequest,
                )
            }
        }

        /**
         * Installs the tag-based accessibility delegate only when every condition holds. Otherwise
         * the view is left untouched, so any earlier delegate stays in place.
         */
        @JvmStatic
        fun applyAccessibilityDelegate(featureFlagIndex: Int, resources: Resources?, target: View?) {
            val isNewFeeling = DcFeatureConfig.isPropertyEnabled("welneTix")

            if (isNewFeeling &&
                resources != null &&
                target != null &&
                target.id != 0 &&
                featureFlagIndex >= 0
            ) {
                ViewCompat.setAccessibilityDelegate(
                    target,
                    ViewTagAccessibilityDelegate(featureFlagIndex, resources, target)
                )
            }
        }

        @JvmStatic
        fun readJsonElement(reader: JsonReader): JsonElement {
            // Parsing runs leniently whatever the caller set, and the reader's own setting is
            // restored in the finally block even when parsing throws.
            val oldLenient = reader.isLenient
            reader.isLenient = true
            return try {
                Streams.parse(reader)
            } catch (e: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.isLenient = oldLenient
            }
        }

        @JvmStatic
        fun readBitField(value: Int, shift: Int): Int {
            return (value shr shift) and 0x1F
        }

        /**
         * Parses a whole string into one JsonElement. Trailing content after a non-null value ends
         * in a JsonSyntaxException. Low-level reader errors are turned into gson's syntax or I/O
         * exceptions.
         */
        @JvmStatic
        fun parseJsonString(json: String): JsonElement {
            val reader = StringReader(json)

            return try {
                val jsonReader = JsonReader(reader)
                val element = readJsonElement(jsonReader)
                // The whole document must be read
                if (element !is JsonNull && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
                element
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            }
        }

        /**
         * Looks up a hidden platform method through IntRanges and invokes it. It returns false
         * when the lookup yields null or the result is not a Boolean.
         */
        @JvmStatic
        fun isEdgeEffectStretchSupported(): Boolean {
            val stretch = false
            val callback = IntRanges
                .findHiddenMethodInRune(
                    "com.samsung.android.rune.ViewRune",
                    "hidden_isEdgeEffectStretchType",
                )
            val result = callback?.let {
                IntRanges
                    .invokeHidden(
                        "com.samsung.android.rune.ViewRune",
                        it,
                    )
            }

            return result as? Boolean ?: stretch
        }

        /**
         * Uses the same lookup-and-invoke pattern as isEdgeEffectStretchSupported, with false as
         * the fallback.
         */
        @JvmStatic
        fun isFoldableDualDisplaySupported(): Boolean {
            val dual = false
            val callback = IntRanges
                .findHiddenMethodInRune(
                    "com.samsung.android.rune.ViewRune",
                    "hidden_supportFoldableDualDisplay",
                )
            val result = callback?.let {
                IntRanges
                    .invokeHidden(
                        "com.samsung.android.rune.ViewRune",
                        it,
                    )
            }

            return result as? Boolean ?: dual
        }

        /**
         * Uses the same pattern again, for the no-sub-display flag, with false as the fallback.
         */
        @JvmStatic
        fun isFoldableNoSubDisplaySupported(): Boolean {
            val noSubDisplay = false
            val callback = IntRanges
                .findHiddenMethodInRune(
                    "com.samsung.android.rune.ViewRune",
                    "hidden_supportFoldableNoSubDisplay",
                )
            val result = callback?.let {
                IntRanges
                    .invokeHidden(
                        "com.samsung.android.rune.ViewRune",
                        it,
                    )
            }

            return result as? Boolean ?: noSubDisplay
        }

        /**
         * Invokes the hidden member with a null receiver and returns 0 when the member is missing
         * or the result is not an Int.
         */
        @JvmStatic
        fun getHoverTypeNone(): Int {
            val default = 0
            val callback = IntRanges.findHiddenMethod(
                "com.samsung.android.widget.SemHoverPopupWindow",
                "hidden_TYPE_NONE"
            )
            return callback?.let { IntRanges.invokeHidden(null, it) } as? Int ?: default
        }

        /**
         * Each 32-bit half is read as an integer and converted numerically to a Float, not
         * reinterpreted, and its raw bits are stored. The pair (3, 5) becomes 0x40400000_40A00000.
         */
        @JvmStatic
        fun rawFloatBitsPair(packed: Long): Long {
            val rawFirst = java.lang.Float.floatToRawIntBits((packed shr 32).toInt().toFloat()).toLong()
            val rawSecond = java.lang.Float.floatToRawIntBits((packed and 0xFFFFFFFFL).toInt().toFloat()).toLong()
            // Masking the low half stops the sign extension of negative float bits, such as -1.0f,
            // from overwriting the high half.
            return (rawFirst shl 32) or (rawSecond and 0xFFFFFFFFL)
        }

        /**
         * Returns true when there is no semantics modifier, no configuration, no description list,
         * or a first description that is empty. Only the first list entry is inspected.
         */
        @JvmStatic
        fun isTextEmpty(semanticsNode: GlanceElement): Boolean {
            val semantics = semanticsNode.modifier.foldIn(null, NodeUpdaters.semanticsFinder) as SemanticsModifier?
            val configuration = semantics?.configuration
            var text: String? = null
            if (configuration != null) {
                val textList = configuration.props[Semantics.descriptionKey] as List<*>?
                if (textList != null) {
                    text = textList[0] as String
                }
            }
            return text.isNullOrEmpty()
        }

        /**
         * When FontScaleConverterFactory has no converter for this scale, a FontScaleConverterImpl
         * built from the same scale is used instead.
         */
        @JvmStatic
        fun createDensityFromContext(context: Context): Density {
            val fontScale = context.resources.configuration.fontScale
            return Density(
                context.resources.displayMetrics.density,
                fontScale,
                FontScaleConverterFactory.forScale(fontScale) ?: FontScaleConverterImpl(fontScale)
            )
        }

        @JvmStatic
        fun isInlineOrValueType(type: KotlinType): Boolean {
            val declarationDescriptor = type.constructor.declarationDescriptor

            // Returns true for an inline value class other than JvmPrimitives.primitiveFqName, or when
            // Boxed.isNullable holds. A type alias is expanded and checked again recursively.
            return if (declarationDescriptor != null &&
                (Boxed.isInline(declarationDescriptor) && Boxed.isValue(declarationDescriptor) &&
                        DescriptorUtils.fqNameSafe(declarationDescriptor as ClassDescriptor) != JvmPrimitives.primitiveFqName
                        || Boxed.isNullable(type))
            ) {
                true
            } else {
                // Reached only when the direct test fails. The recursion ends at the first
                // expanded type that is not an alias.
                val aliasDescriptor = type.constructor.declarationDescriptor as? TypeAliasDescriptor
                aliasDescriptor != null && isInlineOrValueType(TypeUtils.expandedType(aliasDescriptor))
            }
        }

        /**
         * Builds a rectangle whose four corners all share one radius. The radius arrives packed as
         * two float bit patterns: x in the high 32 bits and y in the low 32.
         */
        @JvmStatic
        fun createRoundRect(
            left: Float,
            top: Float,
            right: Float,
            bottom: Float,
            cornerRadius: Long
        ): RoundRect {
            val rx = java.lang.Float.intBitsToFloat((cornerRadius shr 32).toInt())
            val ry = java.lang.Float.intBitsToFloat(cornerRadius.toInt())

            // The repacking round-trips through raw bits, so it yields the same Long. For example,
            // rx 8f (0x41000000) and ry 4f (0x40800000) stay 0x41000000_40800000.
            val uniqueCornerRadius = java.lang.Float.floatToRawIntBits(rx).toLong().shl(32) or
                    (java.lang.Float.floatToRawIntBits(ry).toLong() and 4294967295L)

            return RoundRect(
                left,
                top,
                right,
                bottom,
                uniqueCornerRadius,
                uniqueCornerRadius,
                uniqueCornerRadius,
                uniqueCornerRadius
            )
        }

        /**
         * Resolves the omitted textDirection and textOverflow, computes per-parameter change bits
         * and then either calls composer.Q() or calls composeCore. Afterwards it registers a
         * restart block that holds the original change and default masks.
         */
        @JvmStatic
        fun composeWithDefaults(
            text: AnnotatedString,
            textKey: String?,
            style: TextStyle,
            textDirection: Int,
            textOverflow: TextOverflow?,
            composer: androidx.compose.runtime.v_2,
            changed: Int,
            defaults: Int,
        ) {
            composer.Y(491792371)

            // Each parameter owns a 3-bit slot in changed. A zero slot asks the composer to
            // compare: 4, 32, 256 and so on mean different, while 2, 16, 128 mean the same.
            var dirty = if (changed and 0xe == 0) {
                (if (composer.f(text)) 4 else 2) or changed
            } else {
                changed
            }
            if (changed and 0x70 == 0) {
                dirty = dirty or if (composer.f(textKey)) 32 else 16
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or if (composer.f(style)) 256 else 128
            }

            // Bit 8 of defaults marks textDirection as omitted. Its slot is then forced to
            // 0xc00, and 1 is passed on instead of the argument.
            val directionDefault = defaults and 8
            if (directionDefault != 0) {
                // Under the 0xb6db mask, 0xc00 becomes 0x400, the same value an unchanged argument
                // gives, so an omitted direction never blocks the first branch.
                dirty = dirty or 0xc00
            } else if (changed and 0x1c00 == 0) {
                dirty = dirty or if (composer.d(textDirection)) 2048 else 1024
            }

            // Bit 0x10 of defaults marks textOverflow as omitted. Its slot is then forced
            // to 0x6000, and null is passed on.
            val overflowDefault = defaults and 0x10
            if (overflowDefault != 0) {
                // Likewise, 0x6000 masks to 0x2000, which matches an unchanged overflow.
                dirty = dirty or 0x6000
            } else if (changed and 0xe000 == 0) {
                dirty = dirty or if (composer.f(textOverflow)) 16384 else 8192
            }

            // 9362 is 2 + 16 + 128 + 1024 + 8192, the unchanged value in each of the five slots.
            // composer.Q() runs only when all five match and composer.z() is true.
            var direction = textDirection
            val overflow: TextOverflow?
            if ((0xb6db and dirty) == 9362 && composer.z()) {
                composer.Q()
                overflow = textOverflow
            } else {
                // An omitted direction becomes 1 and an omitted overflow becomes null before they
                // reach composeCore.
                direction = if (directionDefault != 0) 1 else textDirection
                overflow = if (overflowDefault != 0) null else textOverflow

                // The 0x30000 slot for maxLines is nonzero, so composeCore does not compare the
                // null it receives. Under the 0x5b6db mask it reads as 65536, the unchanged value.
                composeCore(
                    text,
                    textKey,
                    style,
                    direction,
                    overflow,
                    null,
                    composer,
                    0x30000 or (dirty and 0xe) or (dirty and 0x70) or (dirty and 0x380) or (dirty and 0x1c00) or
                            (dirty and 0xe000),
                )
            }

            // Stores the resolved direction and overflow but the original changed and defaults, so
            // a restart replays this call through the same rules.
            val scope = composer.r()
            if (scope != null) {
                scope.d = TextRestartBlock(
                    text,
                    textKey,
                    style,
                    direction,
                    overflow,
                    changed,
                    defaults,
                )
            }
        }

        /**
         * Emits one text node. It checks six parameter slots and, when not skipped, merges the
         * optional key into the style as semantics. It then creates or reuses the node and pushes
         * text, style, direction, overflow and maxLines through their updaters.
         */
        @JvmStatic
        fun composeCore(
            text: AnnotatedString,
            key: String?,
            style: TextStyle,
            textDirection: Int,
            textOverflow: TextOverflow?,
            maxLines: Float?,
            composer: androidx.compose.runtime.v_2,
            changed: Int,
        ) {
            composer.Y(2075067909)

            var dirty = if (changed and 0xe == 0) {
                (if (composer.f(text)) 4 else 2) or changed
            } else {
                changed
            }
            if (changed and 0x70 == 0) {
                dirty = dirty or if (composer.f(key)) 32 else 16
            }
            if (changed and 0x380 == 0) {
                dirty = dirty or if (composer.f(style)) 256 else 128
            }
            if (changed and 0x1c00 == 0) {
                dirty = dirty or if (composer.d(textDirection)) 2048 else 1024
            }
            if (changed and 0xe000 == 0) {
                dirty = dirty or if (composer.f(textOverflow)) 16384 else 8192
            }

            // maxLines uses a sixth slot at 0x70000, with 131072 for changed and 65536 for
            // unchanged.
            val fullDirty = if (changed and 0x70000 == 0) {
                dirty or (if (composer.f(maxLines)) 131072 else 65536)
            } else {
                dirty
            }

            // 74898 is 9362 + 65536, which means all six slots are unchanged.
            if ((fullDirty and 0x5b6db) == 74898 && composer.z()) {
                composer.Q()
            } else {
                // Without a key the style passes through untouched. With one, a SemanticsBlock
                // built from the key is applied to the style.
                val combinedTextStyle = if (key != null) {
                    composer.X(-569650378)
                    val keyChanged = composer.f(key)
                    var semanticsBlock = composer.K()

                    // The value from composer.K() is reused unless composer.f(key) reported a
                    // change or the value is p_2.a. In either of those cases a new block is built
                    // and stored with composer.f0.
                    if (keyChanged || semanticsBlock === androidx.compose.runtime.p_2.a) {
                        semanticsBlock = SemanticsBlock(key, 1)
                        composer.f0(semanticsBlock)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val updater = semanticsBlock as Function1<Any?, Unit>
                    composer.p(false)

                    Semantics.applySemantics(style, updater)
                } else {
                    style
                }

                val layoutConstructor = NodeConstructor.instance

                composer.X(-1115894518)

                // Any applier other than NodeApplier ends in m_2.k() followed by a thrown
                // NullPointerException.
                if (composer.a !is NodeApplier) {
                    androidx.compose.runtime.m_2.k()
                    throw NullPointerException()
                }

                composer.U()

                // composer.j receives the node constructor only when composer.Q is true; otherwise
                // composer.i0() is called.
                if (composer.Q) {
                    composer.j(layoutConstructor)
                } else {
                    composer.i0()
                }

                // Each m_2.s call pairs one value with its setter from NodeUpdaters, in a fixed
                // order from text to maxLines.
                androidx.compose.runtime.m_2.s(composer, text, NodeUpdaters.setText)

                androidx.compose.runtime.m_2.s(composer, combinedTextStyle, NodeUpdaters.setStyle)

                androidx.compose.runtime.m_2.s(
                    composer,
                    LayoutDirectionHolder(textDirection),
                    NodeUpdaters.setDirection
                )

                androidx.compose.runtime.m_2.s(composer, textOverflow, NodeUpdaters.setOverflow)

                androidx.compose.runtime.m_2.s(composer, maxLines, NodeUpdaters.setMaxLines)

                composer.p(true)

                composer.p(false)
            }

            // Registers a restart block holding this call's exact arguments and changed mask.
            val scope = composer.r()
            if (scope != null) {
                scope.d = TextCoreRestartBlock(
                    text,
                    key,
                    style,
                    textDirection,
                    textOverflow,
                    maxLines,
                    changed,
                )
            }
        }

        /**
         * Runs the query through db.m. When copyIfNeeded is set and the cursor's window holds
         * fewer rows than its total count, the result is copied into memory. Any other cursor is
         * returned as it came.
         */
        @JvmStatic
        fun queryWithWindowCopy(
            db: WorkDatabase,
            query: RoomQuery,
            copyIfNeeded: Boolean,
        ): Cursor {
            val result = db.m(query)
            if (copyIfNeeded && result is AbstractWindowedCursor) {
                // Without a window the row count stands in, which makes the comparison below
                // false, so no copy is made.
                val rowsNum =
                    if (result.hasWindow()) {
                        result.window.numRows
                    } else {
                        result.count
                    }
                // The window holds only part of the rows, so copy them all into memory
                if (rowsNum < result.count) {
                    return result.use { source ->
                        val copy = MatrixCursor(source.columnNames, source.count)
                        // For example, with 500 of 1,200 rows in the window, every one of the
                        // 1,200 rows is read into the MatrixCursor. use closes the source cursor
                        // afterwards.
                        while (source.moveToNext()) {
                            val row = arrayOfNulls<Any>(source.columnCount)
                            val columnCount: Int = source.columnCount
                            for (column in 0 until columnCount) {
                                // Each cell keeps its storage class: integers as Long, floats as
                                // Double, strings, blobs and nulls as they are. Any other type
                                // code throws IllegalStateException.
                                val value =
                                    when (source.getType(column)) {
                                        Cursor.FIELD_TYPE_NULL -> null
                                        Cursor.FIELD_TYPE_INTEGER -> source.getLong(column)
                                        Cursor.FIELD_TYPE_FLOAT -> source.getDouble(column)
                                        Cursor.FIELD_TYPE_STRING -> source.getString(column)
                                        Cursor.FIELD_TYPE_BLOB -> source.getBlob(column)
                                        else -> throw IllegalStateException()
                                    }
                                row[column] = value
                            }
                            copy.addRow(row)
                        }
                        copy
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            // Valid element indices run from 0 to size - 1. For a size of 3, index 3 throws.
            if (index !in (0 until size)) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // A position may equal size, the slot after the last element. For a size of 3, 3 passes and 4
            // throws.
            if (index !in 0..size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order. start 5, end 2 and size 3 gives
         * IllegalArgumentException, start -1 gives IndexOutOfBoundsException, and start 2 with end
         * 2 passes as an empty range.
         */
        @JvmStatic
        fun checkRangeIndices(start: Int, end: Int, size: Int) {
            if (start < 0 || end > size) {
                throw IndexOutOfBoundsException("fromIndex: $start, toIndex: $end, size: $size")
            }
            if (start > end) {
                throw IllegalArgumentException("fromIndex: $start > toIndex: $end")
            }
        }

        /**
         * Derives a child context that shares the parent's components. It gets its own lazily
         * resolved annotations and a type parameter resolver, either new or inherited.
         */
        @JvmStatic
        fun withLazyAnnotations(
            context: LazyResolverContext,
            owner: TypeParameterOwner,
            source: TypeParameterSource?,
            flags: Int,
        ): LazyResolverContext {
            // Bit 2 of flags discards source, so the existing resolver of context is reused.
            val typeParameterSource = if (flags and 2 != 0) null else source

            // LazyThreadSafetyMode.NONE computes on first access with no locking, so the result
            // must stay on one thread.
            val lazyAnnotations = lazy(LazyThreadSafetyMode.NONE, ResolverLambda(14, context, owner))

            val components = context.components

            // A source yields a new resolver of type e_2. Without one, the parent's resolver is
            // reused after a cast to Resolver.
            val resolver =
                if (typeParameterSource != null) {
                    androidx.recyclerview.widget.e_2(context, owner, typeParameterSource, 0)
                } else {
                    context.typeParameterResolver as Resolver
                }

            return LazyResolverContext(components, resolver, lazyAnnotations)
        }

        @JvmStatic
        fun insertTwoElements(
            array: Array<Any?>,
            index: Int,
            value1: Any?,
            value2: Any?
        ): Array<Any?> {
            // index must be in 0..size. Example: [a, b, c] with index = 1 gives [a, value1, value2, b, c].
            val newArray = arrayOfNulls<Any>(array.size + 2)

            // The first copy keeps the prefix, and the second shifts the suffix two places right,
            // leaving the two slots at index for the new values.
            array.copyInto(newArray, 0, 0, index)
            array.copyInto(newArray, index + 2, index, array.size)
            newArray[index] = value1
            newArray[index + 1] = value2

            return newArray
        }

        @JvmStatic
        fun removeTwoElements(index: Int, array: Array<Any?>): Array<Any?> {
            // Needs index + 2 <= size. Example: [a, b, c, d] with index = 1 gives [a, d].
            val newArray = arrayOfNulls<Any>(array.size - 2)

            // The suffix after the two removed slots moves left to close the gap. The input array
            // is not modified.
            array.copyInto(newArray, 0, 0, index)
            array.copyInto(newArray, index, index + 2, array.size)
            return newArray
        }

        @JvmStatic
        fun removeElementAt(index: Int, array: Array<Any?>): Array<Any?> {
            // index must be below size. Example: [a, b, c] with index = 1 gives [a, c].
            val newArray = arrayOfNulls<Any>(array.size - 1)
            // Same as removeTwoElements, but with a gap of one slot.
            array.copyInto(newArray, 0, 0, index)
            array.copyInto(newArray, index, index + 1, array.size)
            return newArray
        }

        /**
         * Avoids wrapping when one side is empty and returns the other side unchanged. When both
         * are empty, right is returned.
         */
        @JvmStatic
        fun combineAnnotations(left: Annotations, right: Annotations): Annotations =
            when {
                left.isEmpty() -> right
                right.isEmpty() -> left
                else -> CompositeAnnotations(arrayOf(left, right))
            }

        /**
         * Empty annotations return the same context instance. Otherwise a new context shares
         * components and resolver and resolves its annotations lazily, with no locking.
         */
        @JvmStatic
        fun addAnnotations(
            old_i: LazyResolverContext,
            annotations: Annotations
        ): LazyResolverContext {
            return if (annotations.isEmpty()
            ) {
                old_i
            } else {
                LazyResolverContext(
                    old_i.components,
                    old_i.typeParameterResolver as Resolver,
                    lazy(LazyThreadSafetyMode.NONE, ResolverLambda(15, old_i, annotations)),
                )
            }
        }

        /**
         * Gathers each type's member scope and keeps whatever CollectionHelpers.compactScopes
         * returns. The result is an empty scope, the single remaining scope, or a ChainedScope
         * labelled with the message.
         */
        @JvmStatic
        fun createChainedMemberScope(
            message: String,
            types: Collection<KotlinType>
        ): MemberScope {
            val scopes = types.map { type -> type.memberScope }
            val nonEmptyScopes = CollectionHelpers.compactScopes(scopes)
            val newMemberScope = when (nonEmptyScopes.count) {
                0 -> AnimationScaleValue.EMPTY
                1 -> nonEmptyScopes[0] as MemberScope
                else -> ChainedScope(
                    message,
                    nonEmptyScopes.toTypedArray()
                )
            }
            // Only a chain of two or more scopes is wrapped in SubsetScope; a single or empty
            // scope is returned unwrapped.
            return if (nonEmptyScopes.count <= 1) newMemberScope else SubsetScope(newMemberScope)
        }

        /**
         * Hands the entries array straight to EnumEntryList.
         */
        @JvmStatic
        fun createEnumEntries(entries: Array<Enum<*>>): EnumEntryList {
            return EnumEntryList(entries)
        }
    }
}

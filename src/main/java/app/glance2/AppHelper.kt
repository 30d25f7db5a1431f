/*
 * Gathers unrelated top-level helpers: copying a read-only database cursor into memory when its
 * window is too small, arithmetic on two values packed into one long, a Compose function that
 * shows a cached date and time label, view fades, index checks, and lookups of raw and drawable
 * resources inside other installed packages. The resource helpers all go through
 * getExternalRawResourceId, which returns 0 on any failure, and loadExternalDrawable and
 * readExternalRawJson both treat 0 as "not found". replaceEnqueuedWork depends on a fixed order:
 * cancel on the schedulers, run the update inside the database bracket, then schedule again.
 * AppHelper's companion forwards six of these functions as static methods for Java callers.
 */
package app.glance2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.animation.Interpolator
import android.widget.TextView

import androidx.compose.runtime.f1_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.p_2
import androidx.compose.runtime.v_2

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec

import types.ComposeResult

import app.structure.JavaAnnotationOwner
import builtins.KotlinPackage
import kotlinx.coroutines.channels.ReceiveChannel
import app.util2.WorkConfiguration
import coroutines.CoroutineLauncher
import descriptors.Collector
import descriptors.PackageFragment
import container.BatterySaverUtils
import device.DeviceInfo
import anomaly.display.RangeUtils
import anomaly.display.SwitchPreferenceHelper
import futures.FutureState
import futures.ListenerNode
import futures.WaiterNode
import items.ListItem
import lambdas.ComposableLambdas
import norrotro.NorroTroAnnotations
import app.ui.locals.ComposeLocals
import locals.DurationScaleListenerHolder
import modifiers.ModifierUtils
import naming.DescriptorNames
import o6.Scheduler
import o6.WorkProcessor
import o6.ExecutionHelper
import o6.UpdateRunnable
import scopes.DescriptorScope
import scopes.KindFilter
import scopes.NameFilters
import app.shared.MultiTaskHolder
import s5.RoomQuery
import valueclasses.ValueClassChecks
import widget.RefreshTimeLabel
import widget.SizedTextLambda
import widget.TimerTextLambda

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.lool.R

import java.nio.charset.StandardCharsets
import java.text.Collator
import java.util.concurrent.CancellationException

var glanceVersionTag = "[,glance-1.1.13]"

/**
 * Mutable top-level state that starts as null, so every reader has to handle null.
 */
var sharedInstance: SwitchPreferenceHelper? = null

/**
 * Abstract contract for subclasses; apart from its companion, it supplies no behaviour of its own.
 */
abstract class AppHelper {
    abstract fun wrapTransformation(source: TransformationMethod?): TransformationMethod?
    abstract fun applyInputFilters(filters: Array<InputFilter>?): Array<InputFilter>?
    abstract fun setFlagOn(enable: Boolean)
    abstract fun setFlagOff(enable: Boolean)
    abstract fun canHandleObjects(sequence: FutureState, forward: Any, reverse: Any): Boolean
    abstract fun canHandleCompare(state: FutureState, lhs: ListenerNode, rhs: ListenerNode): Boolean
    abstract fun canHandleFrames(sequence: FutureState, forward: WaiterNode, reverse: WaiterNode): Boolean
    abstract fun notifyThreadChange(range: WaiterNode, observer: Thread)
    abstract fun notifyBeforeChange(epoch: WaiterNode, lhs: WaiterNode)
    abstract fun isSupported(): Boolean

    abstract fun compareItems(first: ListItem, second: ListItem): Int

    /** The helpers of this file as Java callers reach them, on the class's name. */
    companion object {
        @JvmStatic
        fun renderDateText(timeMode: Int, updateIntervalMs: Long, containerSize: Float, composer: v_2, someInt: Int) =
            app.glance2.renderDateText(timeMode, updateIntervalMs, containerSize, composer, someInt)

        @JvmStatic
        fun bindCollapsingToolbarLayout(view: View) = app.glance2.bindCollapsingToolbarLayout(view)

        @JvmStatic
        fun fadeIn(view: View, interpolator: Interpolator?) = app.glance2.fadeIn(view, interpolator)

        @JvmStatic
        fun fadeOut(view: View, listener: AnimatorListenerAdapter?, interpolator: Interpolator?) =
            app.glance2.fadeOut(view, listener, interpolator)

        @JvmStatic
        fun loadExternalDrawable(context: Context, packageName: String, name: String): Drawable? =
            app.glance2.loadExternalDrawable(context, packageName, name)

        @JvmStatic
        fun readExternalRawJson(context: Context, packageName: String, name: String) =
            app.glance2.readExternalRawJson(context, packageName, name)
    }
}

/**
 * When readOnly is false, or the cursor is not an AbstractWindowedCursor, the cursor from db.m
 * comes back unchanged. Otherwise it is copied only if its window holds fewer rows than the full
 * count. For example, a window holding 50 of 200 rows leads to a copy, while 200 of 200 returns
 * the original.
 */
fun queryCursor(db: WorkDatabase, queryArray: RoomQuery, readOnly: Boolean): Cursor {
    val cursor = db.m(queryArray)
    if (!readOnly || cursor !is AbstractWindowedCursor) return cursor

    // If no window is attached yet, the count itself is used, so the comparison below passes and
    // no copy is made.
    val rowsInWindow = if (cursor.hasWindow()) cursor.window.numRows else cursor.count
    if (rowsInWindow >= cursor.count) return cursor

    // The window can't hold every row, so copy the whole result into memory
    return cursor.use {
        val bulkCursor = MatrixCursor(cursor.columnNames, cursor.count)
        while (cursor.moveToNext()) {
            val resultTuple = arrayOfNulls<Any>(cursor.columnCount)
            // Each cell is read with the getter that matches its stored type, so integers stay
            // Long and reals stay Double in the copy; any unknown type code throws.
            for (columnIndex in 0 until cursor.columnCount) resultTuple[columnIndex] = when (
                cursor.getType(columnIndex)
            ) {
                Cursor.FIELD_TYPE_NULL -> null
                Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(columnIndex)
                Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(columnIndex)
                Cursor.FIELD_TYPE_STRING -> cursor.getString(columnIndex)
                Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(columnIndex)
                else -> throw IllegalStateException()
            }
            bulkCursor.addRow(resultTuple)
        }
        bulkCursor
    }
}

fun logCommandInfo(message: String) {
    Log.i("[CmdL-2.0.8]CommandProvider", message)
}

/**
 * Goes to the fallback when there is no declaration, or when any of the three value-class checks
 * fails and the type is not nullable. Because && binds tighter than ||, the nullable test only
 * qualifies the three-way check. A type parameter is then judged by its upper bound, recursively;
 * anything else in the fallback gives false.
 */
fun isTopLevelDeclared(type: ComposeResult): Boolean {
    val containerDeclaration = type.typeConstructor().declaration()
    if (containerDeclaration == null ||
        (!ValueClassChecks.isValueClass(containerDeclaration) ||
            !ValueClassChecks.isInlineClass(containerDeclaration) ||
            DescriptorNames.fqNameOf(containerDeclaration as Collector) == KotlinPackage.excludedName) &&
        !ValueClassChecks.isNullableType(type)
    ) {
        // Fall back to the upper bound of a type parameter
        val typeParameter = type.typeConstructor().declaration() as? PackageFragment
        if (typeParameter == null || !isTopLevelDeclared(RangeUtils.upperBound(typeParameter))) return false
    }
    return true
}

fun MultiTaskHolder.resolveAnnotations(annotationsOwner: JavaAnnotationOwner): NorroTroAnnotations =
    NorroTroAnnotations(this, annotationsOwner, false)

fun logWingError(message: String) {
    Log.e("SamsungAnalytics605083", "[LOGWING]$message")
}

fun logWingWarning(message: String) {
    Log.w("SamsungAnalytics605083", "[LOGWING]$message")
}

/** Adds a packed integer offset to a packed float offset. */
infix fun Long.plusIntOffset(intOffset: Long): Long {
    // Each half is added as a float plus an int. For example, halves (1.5f, 2.25f) plus (3, -1)
    // give (4.5f, 1.25f). toInt on the low half keeps the sign of a negative integer offset.
    val x = Float.fromBits((this shr 32).toInt()) + (intOffset shr 32).toInt()
    val y = Float.fromBits((this and 0xffffffffL).toInt()) + (intOffset and 0xffffffffL).toInt()
    // The low half is masked so that a negative y does not sign-extend over x's bits.
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

/** Rounds both halves of a packed float offset into a packed integer offset. */
fun roundToIntOffset(packedOffset: Long): Long {
    // Math.round rounds halves upward: 2.5f becomes 3 and -1.5f becomes -1.
    val x = Math.round(Float.fromBits((packedOffset shr 32).toInt()))
    val y = Math.round(Float.fromBits((packedOffset and 0xffffffffL).toInt()))
    return (y.toLong() and 0xffffffffL) or (x.toLong() shl 32)
}

fun logDebug(message: String) {
    Log.d("SamsungAnalytics605083", message)
}

fun log(tag: String, event: String) {
    logDebug("[$tag] $event")
}

fun logError(message: String) {
    Log.e("SamsungAnalytics605083", message)
}

/**
 * Logs only on builds whose Build.TYPE is not "user", such as eng or userdebug builds.
 */
fun logDebugOnly(message: String) {
    if (Build.TYPE != "user") {
        Log.d("SamsungAnalytics605083", "[DEBUG ONLY] $message")
    }
}

fun renderDateText(
    timeMode: Int,
    updateIntervalMs: Long,
    containerSize: Float,
    composer: v_2,
    someInt: Int,
) {
    composer.Z(-1725464548)
    // Change flags of the three parameters merged into the caller's flags
    val dirty = someInt or (if (composer.d(timeMode)) 4 else 2) or
        (if (composer.e(updateIntervalMs)) 32 else 16) or
        (if (composer.c(containerSize)) 256 else 128)
    // (dirty and 0x93) equals 146 only when bits 2, 16 and 128 are set and bit 1 is clear. For
    // example, someInt = 0 with d, e and c all returning false gives 2|16|128 = 146. When O
    // returns false, R is called instead of the body.
    if (composer.O(dirty and 1, (dirty and 0x93) != 146)) {
        val localContext = composer.j(ComposeLocals.localContext) as Context
        var tempRef = composer.L()
        // When L returns the p_2.a value, a new holder from m_2.q(null) is created and handed to
        // g0 before it is used.
        if (tempRef === p_2.a) {
            tempRef = m_2.q(null)
            composer.g0(tempRef)
        }
        @Suppress("UNCHECKED_CAST")
        val refState = tempRef as f1_2<RefreshTimeLabel?>
        // The label is built on the first pass, when the holder is still null, and on every pass
        // when timeMode is 1. For any other mode, the first date and time stay frozen in the
        // holder.
        if (refState.value == null || timeMode == 1) {
            val currentTimeMillis = System.currentTimeMillis()
            val dateText = DateUtils.formatDateTime(localContext, currentTimeMillis, 655377)
            val timeText = DateUtils.formatDateTime(localContext, currentTimeMillis, 524305)
            refState.value = RefreshTimeLabel(dateText, timeText)
        }
        // Cannot fail here, because the branch above fills a null holder.
        val timeVal = checkNotNull(refState.value)
        val paddedBox = ModifierUtils.applyPaddingDefaults(RangeUtils.wrapModifier(DurationScaleListenerHolder.base), 0f, 4, 11)
        BatterySaverUtils.renderBox(
            paddedBox,
            null,
            ComposableLambdas.create(108178298, TimerTextLambda(timeVal, updateIntervalMs, containerSize), composer),
            composer,
            384,
            2
        )
    } else composer.R()
    val endRep = composer.s()
    if (endRep != null) {
        // The lambda captures all four arguments unchanged, including the incoming flags rather
        // than dirty.
        endRep.d = SizedTextLambda(timeMode, updateIntervalMs, containerSize, someInt)
    }
}

/**
 * Casts to AppBarLayout, so any other view throws ClassCastException. The only other effect is an
 * exception naming the resource when the collapsing toolbar child is absent; nothing is returned.
 */
fun bindCollapsingToolbarLayout(emptyCollection: View) {
    emptyCollection as AppBarLayout
    if (DeviceInfo.findChildView<View>(R.id.collapsing_toolbar, emptyCollection) as CollapsingToolbarLayout? == null) {
        val resourceName = emptyCollection.resources.getResourceName(R.id.collapsing_toolbar)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}

/**
 * Passes on a CancellationException cause as it is; any other cause, or null, is wrapped in a new
 * CancellationException with a fixed message.
 */
fun ReceiveChannel<*>.cancelConsumed(cause: Throwable?) {
    cancel(
        (cause as? CancellationException)
            ?: CoroutineLauncher.cancellationException("Channel was consumed, consumer had failed", cause)
    )
}

/**
 * Valid indexes run from 0 to size - 1, so with size 0 every index throws.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index in 0 until size) return
    throw IndexOutOfBoundsException("index: $index, size: $size")
}

/**
 * Bounds are checked before order. (5, 3, 4) passes the bounds check and then throws
 * IllegalArgumentException, while (-1, 2, 4) throws IndexOutOfBoundsException. (3, 3, 3), an empty
 * range, passes.
 */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * Unlike checkElementIndex, this accepts index == size, for example an insertion point at the end.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index >= 0 && index <= size) return
    throw IndexOutOfBoundsException("index: $index, size: $size")
}

fun logErrorWithTag(firstType: String, subject: String) {
    Log.e("[CmdL-2.0.8]$firstType", subject)
}

/**
 * Starts from alpha 0 and fades to 1 over 200 ms. Passing a null listener clears any listener,
 * such as one that fadeOut left on the same animator.
 */
fun fadeIn(paddedItem: View, sectionInfo: Interpolator?) {
    paddedItem.alpha = 0f
    paddedItem.visibility = View.VISIBLE
    paddedItem.animate().alpha(1f).setStartDelay(0L).setDuration(200L).setInterpolator(sectionInfo).setListener(null as Animator.AnimatorListener?)
}

/**
 * The view is made visible and set to full alpha before fading to 0. It stays VISIBLE afterwards
 * unless the listener changes that.
 */
fun fadeOut(paddedKey: View, listener: AnimatorListenerAdapter?, interpolator: Interpolator?) {
    paddedKey.alpha = 1f
    paddedKey.visibility = View.VISIBLE
    paddedKey.animate().alpha(0f).setStartDelay(0L).setDuration(200L).setInterpolator(interpolator).setListener(listener)
}

/** Uses [KindFilter.ALL] when bit 0 of [mask] is set. */
fun collectDescriptors(scope: DescriptorScope, kindFilter: KindFilter?, mask: Int): Collection<*> {
    // With bit 0 of mask set, kindFilter is ignored (mask 3 gives ALL). Otherwise a null
    // kindFilter throws NullPointerException.
    val filter = if (mask and 1 != 0) KindFilter.ALL else kindFilter!!
    return scope.contributedDescriptors(filter, NameFilters.ACCEPT_ALL)
}

fun loadExternalDrawable(
    container: Context,
    iterSet: String,
    selection: String
): Drawable? {
    try {
        // Only NameNotFoundException is caught here. The package is resolved a second time inside
        // getExternalRawResourceId.
        val candidate = container.createPackageContext(iterSet, Context.CONTEXT_IGNORE_SECURITY)
        val resourceManager = candidate.resources
        val rawResId = getExternalRawResourceId(container, iterSet, selection)

        // The lookup is by name under the "raw" resource type even though the result is loaded as
        // a drawable.
        if (rawResId != 0) return resourceManager.getDrawable(rawResId, null)

        Log.e("ExternalJsonHelper", "Drawable resource not found")
        return null

    } catch (query: PackageManager.NameNotFoundException) {
        return null
    }
}

fun readExternalRawJson(
    binaryContainer: Context,
    bundlePackage: String,
    rangeRes: String
): String {
    val paymentReferenceID = try {
        // A package that is not found gives an empty string before any resource lookup starts.
        binaryContainer.createPackageContext(bundlePackage, 2)
    } catch (e: PackageManager.NameNotFoundException) {
        return ""
    }

    val paymentReferenceResources = paymentReferenceID.resources

    return try {
        val rawResId = getExternalRawResourceId(
            binaryContainer,
            bundlePackage,
            rangeRes
        )
        // A zero id makes openRawResource throw, and the outer catch turns that into an empty
        // string.
        paymentReferenceResources.openRawResource(rawResId).use { inputStream ->
            inputStream.bufferedReader(StandardCharsets.UTF_8).use { reader ->
                val builder = StringBuilder()

                // readLine drops line breaks, so a multi-line file is joined into a single line.
                while (true) {
                    val line = reader.readLine() ?: break
                    builder.append(line)
                }

                // Trims every leading and trailing character at or below a space, which includes
                // control characters.
                val packed = builder.toString().trim { it <= ' ' }

                // Any trimmed text shorter than 20 characters, including empty text, returns ""
                // from the whole function, not just from the lambda.
                if (!packed.isNotEmpty() || packed.length < 20) {
                    Log.i(
                        "ExternalJsonHelper",
                        "Raw resource is empty or less than 20 in length: $bundlePackage/$rangeRes"
                    )
                    return ""
                }

                packed
            }
        }
    } catch (e: Exception) {
        Log.e(
            "ExternalJsonHelper",
            "Failed to read raw JSON: $bundlePackage/$rangeRes",
            e
        )
        ""
    }
}

fun getExternalRawResourceId(
    contextualContainer: Context,
    nestedData: String,
    nestedSearch: String
): Int {
    // Every failure path returns 0: a package that is not installed, a name with no raw resource,
    // or any exception during lookup.
    return try {
        try {
            // Only used as an installed check; the returned info is discarded.
            contextualContainer.packageManager.getPackageInfo(nestedData, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ExternalJsonHelper", "Package not installed: $nestedData")
            return 0
        }

        val packageContext = contextualContainer.createPackageContext(nestedData, 2)
        val resourceManager = packageContext.resources

        val rawResourceId = resourceManager.getIdentifier(
            nestedSearch,
            "raw",
            nestedData
        )

        if (rawResourceId == 0) {
            Log.w(
                "ExternalJsonHelper",
                "Raw resource not found: $nestedData/$nestedSearch"
            )
        } else {
            Log.i(
                "ExternalJsonHelper",
                "Raw resource found: $nestedData/$nestedSearch (ID: $rawResourceId)"
            )
        }

        rawResourceId
    } catch (throwable: Exception) {
        Log.e(
            "ExternalJsonHelper",
            "Failed to get raw resource ID: $nestedData/$nestedSearch",
            throwable
        )
        0
    }
}

/**
 * Throws when the key is absent, when its value is null, or when the stored value is not a Bundle.
 */
fun requireBundle(bundle: Bundle, key: String): Bundle =
    bundle.getBundle(key) ?: throw IllegalArgumentException(
        "No valid saved state was found for the key '$key'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
    )

fun compareByLabel(first: ListItem, second: ListItem): Int {
    // An empty label sorts before a non-empty one, and two empty labels compare equal.
    if (!TextUtils.isEmpty(first.label) && !TextUtils.isEmpty(second.label)) {
        // Collator.getInstance uses the current default locale, so the order follows that locale's
        // rules rather than character codes.
        return Collator.getInstance().compare(first.label, second.label)
    }
    if (TextUtils.isEmpty(first.label) && TextUtils.isEmpty(second.label)) return 0
    return if (TextUtils.isEmpty(first.label)) -1 else 1
}

fun setButtonShapeEnabled(xml: TextView, isEnabled: Boolean) {
    // Boolean::class.java is the primitive boolean class, so this looks for a method with a single
    // boolean parameter.
    val booleanArray = arrayOf(Boolean::class.java)

    // If findMethod returns null, the call is silently skipped.
    DeviceInfo.findMethod(TextView::class.java, "hidden_semSetButtonShapeEnabled", *booleanArray)?.let { method ->
        DeviceInfo.invokeMethod(xml, method, isEnabled)
    }
}

fun setButtonShapeEnabledWithFlag(xml: TextView, isMaterial: Boolean, type: Int) {
    // Matches the (boolean, int) variant of the same method name; type is boxed with
    // Integer.valueOf for the reflective call.
    val memberFunction = arrayOf(Boolean::class.java, Int::class.javaPrimitiveType as Class<*>)

    DeviceInfo.findMethod(TextView::class.java, "hidden_semSetButtonShapeEnabled", *memberFunction)?.let { method ->
        DeviceInfo.invokeMethod(xml, method, isMaterial, Integer.valueOf(type))
    }
}

fun loadClassOrNull(instance: ClassLoader?, targetClass: String): Class<*>? {
    val graph: ClassLoader? = instance

    return try {
        // Passing false means the class is loaded without running its static initializers.
        Class.forName(targetClass, false, graph)
    } catch (kpackage: ClassNotFoundException) {
        null
    }
}

fun replaceEnqueuedWork(
    processor: WorkProcessor,
    database: WorkDatabase,
    configuration: WorkConfiguration,
    list: List<Scheduler>,
    workSpec: WorkSpec,
    tags: Set<String>,
) {
    val workSpecIdToDelete = workSpec.a
    val spec = database.t().l(workSpecIdToDelete)
    // Throws IllegalArgumentException when no stored spec exists for the id. A spec for which
    // spec.b.a() is true is left unchanged.
    require(spec != null) { "Worker with $workSpecIdToDelete doesn't exist" }
    if (spec.b.a()) return
    // Throws only when exactly one of the stored and new specs returns true from d(); d() decides
    // whether the message names Periodic or OneTime.
    if (spec.d() xor workSpec.d()) {
        throw UnsupportedOperationException(
            "Can't update ${if (spec.d()) "Periodic" else "OneTime"} " +
                "Worker to ${if (workSpec.d()) "Periodic" else "OneTime"} " +
                "Worker. Update operation must preserve worker's type."
        )
    }
    val isEnqueuedInProcessor = processor.isEnqueued(workSpecIdToDelete)
    // Work that processor.isEnqueued reports as not enqueued is cancelled on every scheduler
    // first. The same flag later decides whether it is scheduled again.
    if (!isEnqueuedInProcessor) for (s in list) s.cancel(workSpecIdToDelete)
    val runnable = UpdateRunnable(database, spec, workSpec, list, workSpecIdToDelete, tags, isEnqueuedInProcessor)
    // c() runs before the update, o() runs only if run returns normally, and k() runs in every
    // case. If run throws, o() is skipped and the exception propagates after k().
    database.c()
    try {
        runnable.run()
        database.o()
    } finally {
        database.k()
    }
    // Scheduling happens only after the bracket above completes without an exception.
    if (!isEnqueuedInProcessor) ExecutionHelper.schedule(configuration, database, list)
}

/** Packs two floats' raw bits into one long, [x] in the high half. */
fun packFloats(x: Float, primaryDoorId: Float): Long {
    val xBits = x.toRawBits().toLong()
    val yBits = primaryDoorId.toRawBits().toLong()
    // Same layout as the offsets above: x fills the high 32 bits, and y is masked so that a
    // negative float's sign bits don't overwrite x.
    return (xBits shl 32) or (yBits and 0xffffffffL)
}

fun logInfo(message: String) {
    Log.i("SamsungAnalytics605083", message)
}

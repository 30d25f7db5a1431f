/*
 * Collects static helpers behind one abstract class: analytics property logging, widget id and
 * size queries, reflective calls to hidden platform methods with fixed defaults, motion easing
 * parsing, fading edge setup, a shared scroll helper registry, Kotlin descriptor and type helpers,
 * a channel factory and test broadcasts. Analytics data flows from the properties preferences
 * through joinParams and HashUtils into a stored hash and send time. Those two values throttle
 * sendPropertyLog before it inserts a row or falls back to LegacyLogSender.
 * getOrCreateScrollHelper and unregisterScrollable share ScrollHelper's two maps under
 * ScrollHelper.LOCK and are paired per connectable. getDiagLogReporter keeps one DiagLogReporter
 * in DiagLogReporter.INSTANCE.
 */
package app.widget.util2

import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.text.InputFilter
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.PathInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.compose.runtime.q2_2
import androidx.core.graphics.PathParser
import androidx.core.widget.NestedScrollView
import androidx.core.widget.SeslScrollable
import fadingedge.FadingEdgeControl
import fadingedge.FadingEdgeState
import fadingedge.FadingEdgeHidden
import fadingedge.FadingEdgeShown
import fadingedge.FadingEdgeTop
import fadingedge.FadingEdgeBottom
import fadingedge.FadingEdgeNone
import fadingedge.FadingEdgeCustom
import androidx.fragment.app.g0_2
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationSource
import app.analytics.BaseReceiver
import app.analytics.ValueUtils
import app.common.CommonUtils
import app.diagnostics.report.DiagLogReporter
import app.widget.util.WidgetSizeNames
import app.preview.WidgetSizeUtils
import builtinmapping.BuiltinMethodNames
import builtinmapping.BuiltinMethods
import builtinmapping.BuiltinSignatures
import builtinmapping.SpecialBuiltinNames
import builtins.BuiltInsUtils
import capture.CapturedTypeUtils
import kotlinx.coroutines.channels.BufferOverflow
import channels.BufferedChannel
import channels.ChannelDefaults
import channels.ConflatedBufferedChannel
import checker.SubtypePathNode
import checker.TypeCheckerUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.samsung.android.lool.R
import com.samsung.android.sm.widgetapp.data.WidgetConfig
import coroutines.CoroutineBuilders
import coroutine.CoroutineRunner
import descriptorimpl.SimpleFunctionDescriptor
import descriptors.CallableDescriptor
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.PropertyAccessorDescriptor
import descriptors.PropertyDescriptor
import descriptors.containingDeclaration
import descriptors.name
import app.widget.memory.RamUsageData
import display.DisplayUtils
import hashing.HashUtils
import javadescriptors.JavaClassDescriptor
import jvm.HierarchyCounters
import lambdas.SuspendLambdas
import legacy.LegacyLogSender
import reading.BinaryUnits
import metadata.NameResolver
import names.ClassId
import names.FqName
import names.Name
import picker.icon.PickerIconFlow
import na.ResourceHelper
import reflection.ReflectionHelper
import reflectjava.ClassIds
import reflectjava.KAnnotation
import renderer.Keywords
import resolve.DescriptorUtils
import resolveutil.DescriptorHelpers
import scroll.ScrollHelper
import scrollable.NestedScrollableAdapter
import scrollable.RecyclerViewScrollable
import app.powermode.ScrollableView
import app.bridge.SaConfiguration
import app.util2.SharedUtils
import app.battery.deterioration.BatteryDeteriorationUtils
import app.util.SmUtils
import themecolor.ThemeColors
import types.KotlinType
import types.SimpleType
import types.TypeConstructorSubstitution
import types.TypeProjection
import types.TypeSubstitutor
import types.TypeUtils
import co.Variance
import java.io.Closeable
import java.lang.annotation.Annotation
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Base64
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Subclasses supply the enabled flag, the all-caps switch and the wrapping of transformation
 * methods and input filters; the companion object holds the static helpers, which need no
 * instance.
 */
abstract class AppUtils {

    abstract fun isEnabled(): Boolean

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    companion object {
        @JvmField
        var sLogger: BaseReceiver? = null

        /** The ids of every widget of this app (see WidgetUtils). */
        @JvmStatic
        fun getAllWidgetIds(context: Context): IntArray = app.glance2.WidgetUtils.getAllWidgetIds(context)

        @JvmField
        var sEnabled = false

        // Compares the platform version reported by DisplayUtils against a fixed threshold and
        // returns true below it; sendPropertyLog adds the common data block and the network type
        // only when this is false.
        @JvmStatic
        fun isOlderThanVersion(context: Context?): Boolean {
            val isTarget = DisplayUtils.getPlatformVersion(context).toLong() < 712601000
            return isTarget
        }

        // Checks whether more than dayCount days have passed since propertySentTime, both in epoch
        // milliseconds. The product is computed in Long because the literal is Long, so large day
        // counts do not overflow Int. Example: dayCount 1 and send time T give true only once the
        // clock passes T + 86,400,000; at exactly that instant the result is still false.
        @JvmStatic
        fun isOlderThanDays(dayCount: Int, propertySentTime: Long): Boolean {
            return System.currentTimeMillis() > dayCount * 86400000L + propertySentTime
        }

        // Flattens a map into key, pair separator, value, with an entry separator between entries;
        // type picks the control-character pair, the callers here using 1 for common data and
        // request bodies and 2 for the property payload, and any type other than 1 to 3 throws.
        // Keys and values are cast to String?, so other types throw ClassCastException. Entry
        // order follows the map's iteration order, which for HashMap is not insertion order.
        // Example with type 1 and entries a→x, b→y: a, U+0003, x, U+0002, b, U+0003, y.
        @JvmStatic
        fun joinParams(type: Int, dataMap: Map<*, *>): String {
            val data = StringBuilder()
            for ((key, value) in dataMap) {
                // The entry separator goes only between entries, so an empty map yields an empty
                // string and a single entry carries no entry separator at all.
                if (data.isNotEmpty()) {
                    val delimiter: String = when (type) {
                        1 -> "\u0002" // STX
                        2 -> "\u0004" // EOT
                        3 -> "\u0006" // ACK
                        else -> throw NullPointerException()
                    }
                    data.append(delimiter)
                }
                data.append(key as String?)
                val delimiter: String = when (type) {
                    1 -> "\u0003" // ETX
                    2 -> "\u0005" // ENQ
                    3 -> "\u0007" // BEL
                    else -> throw NullPointerException()
                }
                data.append(delimiter)
                data.append(value as String?)
            }
            return data.toString()
        }

        // Writes an appCommon_data column holding the app version, the SDK version code from
        // config and a fixed library version string, joined with the type 1 separators.
        @JvmStatic
        fun putCommonData(context: Context?, contentValues: ContentValues, config: SaConfiguration) {
            val commonData: MutableMap<String, String?> = HashMap()
            commonData["av"] = DisplayUtils.getAppVersion(context) // app version
            commonData["uv"] = config.sdkVerCode
            commonData["v"] = "6.05.083"
            contentValues.put(
                "appCommon_data",
                joinParams(1, commonData)
            )
            val applicationId: String? = null
            if (!TextUtils.isEmpty(applicationId)) {
                val appCommonDeviceInfo: MutableMap<String, String?> = HashMap()
                appCommonDeviceInfo["auid"] = applicationId
                appCommonDeviceInfo["at"] = config.signature.toString()
                contentValues.put(
                    "appCommon_did",
                    joinParams(1, appCommonDeviceInfo)
                )
            }
        }

        // Renders a dotted path with each segment escaped by escapeIdentifier; segments a and fun
        // give a.`fun`, and an empty list gives an empty string.
        @JvmStatic
        fun joinPathSegments(pathSegments: List<Name>): String {
            val result = StringBuilder()
            for (pathSegment in pathSegments) {
                if (result.isNotEmpty()) {
                    result.append(".")
                }
                result.append(escapeIdentifier(pathSegment))
            }

            return result.toString()
        }

        // Leaves a name bare only when it is not a hard keyword, every char is a letter, digit or
        // underscore, and the first code point may start a Java identifier; otherwise the name is
        // wrapped in backticks. Examples: abc_1 stays as it is, while fun becomes `fun` and both
        // 1abc and my name get backticks. Letters and digits are tested with Unicode rules, so
        // non-ASCII letters pass.
        @JvmStatic
        fun escapeIdentifier(name: Name): String {
            val identifier = name.asString()

            if (!Keywords.hard.contains(identifier)) {
                var isValid = true
                for (char in identifier) {
                    if (!char.isLetterOrDigit() && char != '_') {
                        isValid = false
                        break
                    }
                }
                if (isValid && identifier.isNotEmpty() && Character.isJavaIdentifierStart(identifier.codePointAt(0))) {
                    return name.asString()
                }
            }

            return "`" + name.asString() + "`"
        }

        // Folds the two rendered bounds of a flexible type into one string, or returns null when
        // they cannot be folded. Both bounds must start with their prefixes. After stripping them,
        // equal remainders give foldedPrefix plus the lower remainder, and a pair accepted by
        // isFlexibleNullableMatch gets a trailing exclamation mark. Example: lower Foo<A>, upper
        // Foo<A>?, empty bound prefixes and folded prefix (M) give (M)Foo<A>!.
        @JvmStatic
        fun renderFlexibleType(
            lowerRendered: String,
            lowerPrefix: String,
            upperRendered: String,
            upperPrefix: String,
            foldedPrefix: String
        ): String? {
            if (!lowerRendered.startsWith(lowerPrefix) || !upperRendered.startsWith(upperPrefix)) {
                return null
            }

            val inLower = lowerRendered.substring(lowerPrefix.length)
            val inUpper = upperRendered.substring(upperPrefix.length)

            val flexible = "$foldedPrefix$inLower"

            if (inLower == inUpper) {
                return flexible
            }
            if (isFlexibleNullableMatch(inLower, inUpper)) {
                return "$flexible!"
            }
            return null
        }

        // Accepts upper as the nullable form of lower in three ways: upper with every question
        // mark removed equals lower, upper is lower plus one question mark, or upper is lower in
        // parentheses followed by a question mark. Because the first test strips every question
        // mark, lower A<B> also matches upper A<B?>?. Example: lower (X) -> Y and upper ((X) ->
        // Y)? fail the first two tests and match by the third.
        @JvmStatic
        fun isFlexibleNullableMatch(lower: String, upper: String): Boolean {
            if (lower == upper.replace("?", "")) {
                return true
            } else if (upper.endsWith("?") && (lower + "?") == upper) {
                return true
            } else if (("($lower)?") == upper) {
                return true
            }
            return false
        }

        // Picks the channel class from the capacity and the effective overflow policy. Capacities
        // -2 and 0 give a BufferedChannel (default capacity or 0) under SUSPEND, and otherwise a
        // ConflatedBufferedChannel of size 1 with the given policy. -1 gives a size-1 DROP_OLDEST
        // channel, and Int.MAX_VALUE gives a BufferedChannel of that capacity whatever the policy.
        // Any other capacity keeps its size and chooses by policy. Example: capacity 5 with
        // DROP_LATEST gives ConflatedBufferedChannel(5, DROP_LATEST).
        @JvmStatic
        fun createChannel(capacity: Int, defaultsMask: Int, onBufferOverflow: BufferOverflow): BufferedChannel<*> {
            // Bit 1 of defaultsMask selects the default overflow policy
            var overflow = onBufferOverflow
            // Once this bit is set the caller's policy is discarded, so the -1 branch below cannot
            // throw; mask 3 with DROP_LATEST runs as SUSPEND.
            if ((defaultsMask and 2) != 0) {
                overflow = BufferOverflow.SUSPEND
            }
            return when (capacity) {
                -2 -> {
                    if (overflow == BufferOverflow.SUSPEND) {
                        BufferedChannel<Any?>(ChannelDefaults.defaultCapacity)
                    } else {
                        ConflatedBufferedChannel<Any?>(1, overflow)
                    }
                }
                -1 -> {
                    // Conflated capacity accepts only SUSPEND as the requested policy; any other
                    // policy throws here instead of being silently replaced.
                    if (overflow != BufferOverflow.SUSPEND)
                        throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    ConflatedBufferedChannel<Any?>(1, BufferOverflow.DROP_OLDEST)
                }
                0 -> {
                    if (overflow == BufferOverflow.SUSPEND) {
                        BufferedChannel<Any?>(0)
                    } else {
                        ConflatedBufferedChannel<Any?>(1, overflow)
                    }
                }
                Int.MAX_VALUE -> {
                    BufferedChannel<Any?>(Int.MAX_VALUE)
                }

                else -> {
                    if (overflow == BufferOverflow.SUSPEND) {
                        BufferedChannel<Any?>(capacity)
                    } else {
                        ConflatedBufferedChannel<Any?>(capacity, overflow)
                    }
                }
            }
        }

        // Looks up the hidden TextUtils method by name and parameter types through
        // ReflectionHelper and calls it without a receiver. There are three outcomes. An absent
        // method gives an empty array, a CharArray result is returned, and any other result gives
        // null, so callers must handle both an empty array and null.
        @JvmStatic
        fun getPrefixCharForSpan(paint: TextPaint, charSequence: String?, cArr: CharArray?): CharArray? {
            val method = ReflectionHelper.findHiddenMethod(
                TextUtils::class.java,
                "hidden_semGetPrefixCharForSpan",
                arrayOf<Class<*>>(
                    TextPaint::class.java,
                    CharSequence::class.java,
                    CharArray::class.java
                )
            )
            if (method != null) {
                val result = ReflectionHelper.invokeSafely(null, method, paint, charSequence, cArr)
                if (result is CharArray) {
                    return result
                }
                return null
            }
            return CharArray(0)
        }

        // Applies a component's stored fading edge state and color to itself. The component is
        // cast to View first, so an implementation that is not a View throws ClassCastException.
        // The color is the stored one or, when none is stored, the theme's roundedCornerColor
        // resolved against the view. It is set for every state except hidden, so a hidden edge
        // keeps its earlier color. Each known state maps to one seslSetFadingEdgeEnabled call, the
        // custom state passing 0 and its length, and any other state throws.
        @JvmStatic
        fun applyFadingEdge(component: FadingEdgeControl) {
            val view = component as View
            val color = component.fadingEdgeColor ?: ThemeColors.resolveViewColor(R.attr.roundedCornerColor, view)
            val state = component.fadingEdgeState

            if (view !is FadingEdgeControl) {
                if (view is NestedScrollView || view is RecyclerView) {
                    Log.w("FadingEdgeUtils", view.javaClass.simpleName + " was expected to implement IFadingEdgeControl but does not.")
                }
                return
            }

            val disabled = state is FadingEdgeHidden
            if (!disabled) {
                component.seslSetFadingEdgeColor(color)
            }

            when (state) {
                is FadingEdgeHidden -> {
                    component.seslSetFadingEdgeEnabled(false)
                }

                is FadingEdgeShown -> {
                    component.seslSetFadingEdgeEnabled(true)
                }

                is FadingEdgeTop -> {
                    component.seslSetFadingEdgeEnabled(true, true, false)
                }

                is FadingEdgeBottom -> {
                    component.seslSetFadingEdgeEnabled(true, false, true)
                }

                is FadingEdgeNone -> {
                    component.seslSetFadingEdgeEnabled(true, true, true)
                }

                is FadingEdgeCustom -> {
                    component.seslSetFadingEdgeEnabled(true, 0, state.length)
                }

                else -> throw g0_2(0)
            }
        }

        // Skips work only when the state is unchanged and no explicit color is stored; otherwise
        // it stores the state, clears the color and calls refreshFadingEdge. Both values are
        // stored before the refresh, so the refresh sees them. With the color cleared, a later
        // applyFadingEdge uses the theme color. Example: calling again with the same state after a
        // custom color was set still clears that color and refreshes.
        @JvmStatic
        fun setFadingEdgeState(component: FadingEdgeControl, state: FadingEdgeState) {
            if (component.fadingEdgeState == state && component.fadingEdgeColor == null) {
                return
            }
            component.setFadingEdgeStateInternal(state)
            component.setFadingEdgeColorInternal(null)
            component.refreshFadingEdge()
        }

        // Turns a motion easing theme attribute into an interpolator. An attribute that does not
        // resolve returns fallback. A resolved value must have type 3, TypedValue.TYPE_STRING, or
        // the method throws. A cubic-bezier(...) string becomes a PathInterpolator from four
        // control points, a path(...) string becomes a PathInterpolator from parsed path data, and
        // any other string is loaded as an interpolator resource through the value's resourceId.
        @JvmStatic
        fun resolveMotionEasing(
            context: Context, attrResId: Int, fallback: TimeInterpolator
        ): TimeInterpolator {
            val materialBackEasingTypedValue = TypedValue()
            if (!context.theme.resolveAttribute(attrResId, materialBackEasingTypedValue, true)) {
                return fallback
            } else {
                if (materialBackEasingTypedValue.type != 3) {
                    throw IllegalArgumentException(
                        "Motion easing theme attribute must be an @interpolator resource for"
                                + " ?attr/motionEasing*Interpolator attributes or a string for"
                                + " ?attr/motionEasing* attributes."
                    )
                } else {
                    // With reference resolution on, an @interpolator reference also resolves to a
                    // string value with resourceId set, which is what lets the last branch load
                    // it.
                    val value = java.lang.String.valueOf(materialBackEasingTypedValue.string)
                    return if (isFunctionCall(value, "cubic-bezier")
                        || isFunctionCall(value, "path")
                    ) if (isFunctionCall(value, "cubic-bezier")) {
                        // Drops the 13 characters of cubic-bezier( and the closing parenthesis
                        // before splitting on commas; cubic-bezier(0.2,0,0,1) yields 0.2, 0, 0 and
                        // 1, giving PathInterpolator(0.2, 0, 0, 1). The split itself keeps any
                        // spaces around the commas.
                        val controlPoints =
                            Pattern.compile(",").split(value.substring("cubic-bezier".length + 1, value.length - 1))
                        // Exactly four parts are required; cubic-bezier(0,0,1) yields three and
                        // throws.
                        if (controlPoints.size != 4) {
                            throw IllegalArgumentException(
                                "Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: "
                                        + controlPoints.size
                            )
                        } else {
                            val x1 = parseControlPoint(controlPoints, 0)
                            val y1 = parseControlPoint(controlPoints, 1)
                            val x2 = parseControlPoint(controlPoints, 2)
                            val y2 = parseControlPoint(controlPoints, 3)
                            PathInterpolator(x1, y1, x2, y2)
                        }
                    } else if (isFunctionCall(value, "path")) {
                        // Strips path( and the closing parenthesis, so path(M 0,0 L 1,1) hands M
                        // 0,0 L 1,1 to PathParser.
                        PathInterpolator(
                            PathParser.createPathFromPathData(
                                value.substring("path".length + 1, value.length - 1)
                            )
                        )
                    } else {
                        throw IllegalArgumentException("Invalid motion easing type: $value")
                    } else AnimationUtils.loadInterpolator(context, materialBackEasingTypedValue.resourceId)
                }
            }
        }

        // True only when value starts with the name directly followed by an opening parenthesis
        // and ends with a closing one; path (M0,0) with a space fails, and nothing checks the
        // parentheses inside.
        @JvmStatic
        fun isFunctionCall(value: String, functionName: String): Boolean {
            return value.startsWith("$functionName(") && value.endsWith(")")
        }

        // Parses one control point and enforces the inclusive range 0 to 1; 1.5 or -0.1 throw
        // IllegalArgumentException, and text that is not a number fails in toFloat.
        @JvmStatic
        fun parseControlPoint(controlPoints: Array<String>, index: Int): Float {
            val controlPoint = controlPoints[index].toFloat()
            if (controlPoint < 0 || controlPoint > 1) {
                throw IllegalArgumentException(
                    "Motion easing control point value must be between 0 and 1; instead got: $controlPoint"
                )
            }
            return controlPoint
        }

        // Returns the attribute's data only when ReflectionHelper resolves it to a decimal
        // integer; a missing attribute, a hex integer, a dimension or any other type all yield
        // defaultValue.
        @JvmStatic
        fun getThemeInt(context: Context, attr: Int, defaultValue: Int): Int {
            val value = ReflectionHelper.resolveTypedValue(context, attr)
            return if (value != null && value.type == TypedValue.TYPE_INT_DEC) {
                value.data
            } else defaultValue
        }

        // Reflectively calls a no-argument InputMethodManager method on imm and returns its Int
        // result; when the method is not found, or the call yields anything but an Int, the result
        // is 0.
        @JvmStatic
        fun getAccessoryKeyboardState(imm: InputMethodManager): Int {
            val SeslInputMethodManagerWrapper_method_getAccessoryKeyboardState = ReflectionHelper.findMethod(
                InputMethodManager::class.java,
                "isAccessoryKeyboardState"
            )
            val state = if (SeslInputMethodManagerWrapper_method_getAccessoryKeyboardState != null) {
                val result = ReflectionHelper.invokeSafely(
                    imm,
                    SeslInputMethodManagerWrapper_method_getAccessoryKeyboardState
                )
                if (result is Int) {
                    result
                } else {
                    Integer.valueOf(0)
                }
            } else null

            if (state != null) return state

            return 0
        }

        // Reflectively calls the hidden static HapticFeedbackConstants method with the given
        // constant and returns the Int it yields; a missing method or a non-Int result gives -1.
        @JvmStatic
        fun getVibrationIndex(hapticFeedbackConstants: Int): Int {
            val SeslHapticFeedbackConstantsWrapper_method_getVibrationIndex = ReflectionHelper.findHiddenMethod(
                HapticFeedbackConstants::class.java,
                "hidden_semGetVibrationIndex",
                arrayOf<Class<*>>(Integer.TYPE)
            )
            val index = if (SeslHapticFeedbackConstantsWrapper_method_getVibrationIndex != null) ReflectionHelper.invokeSafely(
                null,
                SeslHapticFeedbackConstantsWrapper_method_getVibrationIndex,
                hapticFeedbackConstants
            ) as? Int else null

            return index ?: -1
        }

        // Makes the shimmer layout visible and starts the animator reached through it when that
        // animator exists and is not started and the owning drawable has a callback. It then
        // launches a coroutine on CoroutineRunner's default dispatcher that is given the icon
        // flow, the image view and the layout. The returned DisposeAction is built from the layout
        // and the launched job.
        @JvmStatic
        fun startShimmerObservable(
            iconImageView: ImageView,
            pickerIconFlow: PickerIconFlow,
            shimmerFrameLayout: ShimmerFrameLayout
        ): androidx.picker.features.observable.DisposeAction {
            val dispatcher = CoroutineRunner.defaultDispatcher
            shimmerFrameLayout.visibility = View.VISIBLE
            val drawable = shimmerFrameLayout.a
            val animator: ValueAnimator? = drawable.valueAnimator
            if (animator != null && !animator.isStarted && drawable.callback != null) {
                drawable.valueAnimator.start()
            }
            val job = CoroutineBuilders.launch(
                CoroutineBuilders.createScope(dispatcher),
                null,
                null,
                SuspendLambdas(pickerIconFlow, dispatcher, iconImageView, shimmerFrameLayout, null, 11),
                3
            )
            return androidx.picker.features.observable.DisposeAction(1, shimmerFrameLayout, job)
        }

        // Returns the first annotation whose annotation class maps through ClassIds to the given
        // fully qualified name, wrapped in KAnnotation, or null when none matches; later matches
        // are ignored.
        @JvmStatic
        fun findAnnotation(anns: Array<Annotation>, fqName: FqName): KAnnotation? {
            return anns.firstOrNull {
                ClassIds.of(HierarchyCounters.javaClass(HierarchyCounters.annotationClass(it))).asSingleFqName() == fqName
            }?.let { KAnnotation(it) }
        }

        // Wraps every annotation in KAnnotation, keeping array order, in a list sized up front; an
        // empty array gives an empty list.
        @JvmStatic
        fun wrapAnnotations(anns: Array<Annotation>): ArrayList<KAnnotation> {
            return anns.mapTo(ArrayList(anns.size)) { KAnnotation(it) }
        }

        // Detaches a connectable from the shared scroll registry and disposes the scrollable's
        // helper once no other connectable points at it. It pairs with getOrCreateScrollHelper,
        // which shares one helper per scrollable. The check and removal both run under
        // ScrollHelper.LOCK, so a registration cannot land between the scan and the disposal.
        // Returning from inside synchronized still releases the lock. With a null scrollable only
        // the connectable's entry and cleared references are removed.
        @JvmStatic
        fun unregisterScrollable(
            connectable: AnimationSource,
            scrollable: SeslScrollable?
        ) {
            synchronized(ScrollHelper.LOCK) {
                ScrollHelper.sHelperMap.remove(connectable)

                // Remove all null references
                ScrollHelper.sHelperMap.entries.removeAll { entry ->
                    entry.value.get() == null
                }

                // If there are any Connectables which still have a reference to the
                // Scrollable, bail now.
                if (scrollable == null) {
                    return
                }
                for (value in ScrollHelper.sHelperMap.values) {
                    if (value.get() === scrollable) {
                        return
                    }
                }
                // Reached only when no remaining entry refers to this scrollable; the helper
                // leaves the map before dispose, so a later getOrCreateScrollHelper builds a fresh
                // helper instead of returning a disposed one.
                val helper = ScrollHelper.sScrollHelpers.remove(scrollable)
                if (helper != null) {
                    helper.dispose()
                }
            }
        }

        // Registers connectable against scrollable and returns the helper shared by all
        // connectables on that scrollable, creating it on first use. A null scrollable gets
        // ScrollHelper.sNoOp and nothing is registered. The connectable's entry is a
        // WeakReference, so registration does not keep the scrollable alive. A second call for the
        // same connectable replaces its earlier scrollable.
        @JvmStatic
        fun getOrCreateScrollHelper(
            connectable: AnimationSource,
            scrollable: SeslScrollable?,
            native: ScrollableView?
        ): ScrollHelper {
            if (scrollable == null) {
                return ScrollHelper.sNoOp
            }
            synchronized(ScrollHelper.LOCK) {
                ScrollHelper.sHelperMap[connectable] = WeakReference<SeslScrollable>(scrollable)
                var helper: ScrollHelper? = ScrollHelper.sScrollHelpers.get(scrollable)
                if (helper == null) {
                    var impl = native
                    // RecyclerView and NestedScrollView get adapters built here, overriding any
                    // native implementation passed in, and other scrollables use native. With no
                    // implementation the no-op helper is cached for this scrollable, so later
                    // calls return it too.
                    if (scrollable is RecyclerView) {
                        impl = RecyclerViewScrollable(scrollable)
                    } else if (scrollable is NestedScrollView) {
                        impl = NestedScrollableAdapter(scrollable)
                    }

                    helper = if (impl != null) ScrollHelper(impl) else ScrollHelper.sNoOp
                    ScrollHelper.sScrollHelpers.put(scrollable, helper)
                }
                return helper
            }
        }

        // Reads the widget's options from AppWidgetManager, lets WidgetSizeUtils resolve a size
        // mode and logs its name. The mode is then mapped to a return code: modes 1, 2 and 16 are
        // returned as they are, mode 8 returns 4, mode 4 returns 8, and any other mode returns 0.
        @JvmStatic
        fun getWidgetSize(context: Context, appWidgetId: Int): Int {
            val i: Int = 0
            val u = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId)
            val v = WidgetSizeUtils.resolveSizeMode(context, u)
            Log.i("SMWidgetUtils", "getAppWidgetSize : " + WidgetSizeNames.nameOf(v))
            return if (v == 1) {
                1
            } else if (v == 2) {
                2
            } else if (v == 8) {
                4
            } else if (v == 4) {
                8
            } else {
                if (v == 16) {
                    16
                } else i
            }
        }

        // Concatenates the ids of three widget providers of this package in a fixed order:
        // complex, one-button, then glance. Example: with 2, 1 and 3 ids the result has 6 entries,
        // the one-button id at index 2 and the glance ids at indexes 3 to 5. A provider whose
        // lookup fails contributes no ids rather than aborting the whole result.
        @JvmStatic
        fun getInstalledWidgetIds(context: Context): IntArray {
            val complexWidgetIds = getWidgetIdsForProvider(context, "com.samsung.android.sm.widgetapp.SMWidgetComplex")
            val oneButtonWidgetIds = getWidgetIdsForProvider(context, "com.samsung.android.sm.widgetapp.SMWidgetOneButton")
            val glanceWidgetIds = getWidgetIdsForProvider(context, "com.samsung.android.sm.widgetapp.SMGlanceWidgetProvider")
            val undermentionedWidgetSize =
                complexWidgetIds.size + oneButtonWidgetIds.size + glanceWidgetIds.size
            val undermentionedWidgetIds = IntArray(undermentionedWidgetSize)
            System.arraycopy(complexWidgetIds, 0, undermentionedWidgetIds, 0, complexWidgetIds.size)
            System.arraycopy(
                oneButtonWidgetIds,
                0,
                undermentionedWidgetIds,
                complexWidgetIds.size,
                oneButtonWidgetIds.size
            )
            System.arraycopy(
                glanceWidgetIds,
                0,
                undermentionedWidgetIds,
                complexWidgetIds.size + oneButtonWidgetIds.size,
                glanceWidgetIds.size
            )
            com.samsung.android.rubin.sdk.module.fence.a_2.p(
                undermentionedWidgetSize,
                "getInstalledWidgetIds : ",
                "SMWidgetUtils"
            )
            return undermentionedWidgetIds
        }

        // Builds the provider ComponentName from this app's package and the given class name and
        // asks AppWidgetManager for its ids; an IllegalStateException is logged and turned into an
        // empty array, and other exceptions propagate.
        @JvmStatic
        fun getWidgetIdsForProvider(context: Context, widgetTypeHelper: String): IntArray {
            val widgetManager = AppWidgetManager.getInstance(context)
            val undermentionedWidgetIds = IntArray(0)
            val originPkgName = context.packageName
            val absMainClass = ComponentName(
                originPkgName, widgetTypeHelper
            )
            return try {
                widgetManager.getAppWidgetIds(absMainClass)
            } catch (e: IllegalStateException) {
                Log.w("SMWidgetUtils", "error", e)
                undermentionedWidgetIds
            }
        }

        // Base64-decodes the input, reads the bytes as a string in the platform default charset
        // and decodes that string again. Any failure, such as invalid Base64 at either stage,
        // prints the stack trace and returns an empty string. Example: hi encodes to aGk= and then
        // to YUdrPQ==, and this method turns YUdrPQ== back into hi.
        @JvmStatic
        fun decodeBase64Twice(str: String): String {
            return try {
                try {
                    val strCharArray = Arrays.toString("byteString".toByteArray()).toCharArray()
                    for (value in strCharArray) {
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val decodeFirst = Base64.getDecoder().decode(str.toByteArray())
                val resultFirst = String(decodeFirst)
                val decodeSecond = Base64.getDecoder().decode(resultFirst)
                String(decodeSecond)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        // Returns the default time zone's offset from UTC at the current instant, so daylight
        // saving time is included; TimeUnit truncates toward zero. Example: an offset of 5 hours
        // 30 minutes is 19,800,000 ms and gives 330, and zones west of UTC give negative values.
        @JvmStatic
        fun getTimeZoneOffsetMinutes(): Long {
            val offsetMillies = TimeZone.getDefault().getOffset(System.currentTimeMillis()).toLong()

            return TimeUnit.MILLISECONDS.toMinutes(offsetMillies)
        }

        // Applies only when the callable's name is in BuiltinMethodNames.specialNames, or when the
        // name from DescriptorHelpers.getPropertyIfAccessor is in BuiltinSignatures.specialOwners.
        // In that case it returns the first overridden descriptor matching a BuiltinMethods
        // predicate. Properties and accessors use NAME, and simple functions use SIGNATURE. Any
        // other descriptor kind, or a name in neither set, gives null.
        @JvmStatic
        fun getSpecialBuiltin(descriptor: CallableDescriptor): CallableDescriptor? {
            if (BuiltinMethodNames.specialNames.contains(descriptor.name) ||
                BuiltinSignatures.specialOwners.contains(DescriptorHelpers.getPropertyIfAccessor(descriptor).name)
            ) {
                if (descriptor is PropertyDescriptor || descriptor is PropertyAccessorDescriptor) {
                    return DescriptorHelpers.firstOverridden(descriptor, BuiltinMethods.NAME)
                }
                if (descriptor is SimpleFunctionDescriptor) {
                    return DescriptorHelpers.firstOverridden(descriptor, BuiltinMethods.SIGNATURE)
                }
            }

            return null
        }

        // Tries getSpecialBuiltin first; only when that gives null and SpecialBuiltinNames reports
        // the name as special does it search the overrides with the SPECIAL predicate, so names in
        // neither group return null without a search.
        @JvmStatic
        fun getSpecialSignature(descriptor: CallableDescriptor): CallableDescriptor? {
            getSpecialBuiltin(descriptor)?.let { return it }

            val name = descriptor.name
            if (!SpecialBuiltinNames.isSpecialName(name)) return null

            return DescriptorHelpers.firstOverridden(descriptor, BuiltinMethods.SPECIAL)
        }

        // Maps a built-in callable to its mapped name string, or returns null. Descriptors that
        // are not built in, and those getSpecialBuiltin rejects, get null at once. A special
        // property, or the property behind an accessor, is looked up in BuiltinSignatures.mapping
        // by the FqName of its first ARRAY-matching override. A special simple function is looked
        // up by its JVM descriptor in BuiltinMethodNames.byName. A missing JVM descriptor or map
        // entry yields null.
        @JvmStatic
        fun getMappedName(descriptor: CallableMemberDescriptor): String? {
            val special = if (BuiltInsUtils.isBuiltIn(descriptor)) getSpecialBuiltin(descriptor) else null
            if (special != null) {
                val original = DescriptorHelpers.getPropertyIfAccessor(special)
                if (original is PropertyDescriptor) {
                    BuiltInsUtils.isBuiltIn(original)
                    val arrayClass = DescriptorHelpers.firstOverridden(
                        DescriptorHelpers.getPropertyIfAccessor(original),
                        BuiltinMethods.ARRAY
                    )
                    if (arrayClass != null) {
                        val mapped = (BuiltinSignatures.mapping as Map<*, *>)[DescriptorHelpers.getFqName(arrayClass)] as Name?
                        if (mapped != null) {
                            return mapped.asString()
                        }
                    }
                } else if (original is SimpleFunctionDescriptor) {
                    val jvmDescriptor = SharedUtils.getJvmDescriptor(original)
                    val mapped = if (jvmDescriptor == null) null else BuiltinMethodNames.byName[jvmDescriptor]
                    if (mapped != null) {
                        return mapped.asString()
                    }
                }
            }

            return null
        }

        // Walks the superclass chain of type, starting at its direct superclass and skipping
        // JavaClassDescriptor classes. For each class it searches the supertypes for the class
        // that declares specialCallableDescriptor. The first class on the chain that reaches the
        // declaring class decides the result: true if it is not built in, false if it is. When no
        // class reaches it the result is false. The declaring container must be a ClassDescriptor,
        // or the cast throws.
        @JvmStatic
        fun hasMatchingSupertype(
            type: ClassDescriptor,
            specialCallableDescriptor: CallableDescriptor
        ): Boolean {
            val supertype: KotlinType = (specialCallableDescriptor.containingDeclaration as ClassDescriptor).defaultType
            var current: ClassDescriptor? = DescriptorUtils.getSuperClass(type)

            while (current != null) {
                if (current !is JavaClassDescriptor) {
                    val subtype: SimpleType = current.defaultType
                    // Breadth-first search from the subtype, substituting arguments along the found path
                    val queue = ArrayDeque<SubtypePathNode>()
                    var result: Any? = null
                    queue.add(SubtypePathNode(subtype, null))
                    val supertypeConstructor = supertype.constructor
                    while (!queue.isEmpty()) {
                        val node = queue.poll()
                        var currentType: KotlinType = node.type
                        val constructor = currentType.constructor
                        // Types with other constructors are expanded into their immediate
                        // supertypes, each new node keeping a link to this one, so the path can be
                        // replayed once the target is found.
                        if (constructor != supertypeConstructor) {
                            for (immediateSupertype in constructor.supertypes) {
                                queue.add(SubtypePathNode(immediateSupertype, node))
                            }
                            continue
                        }
                        // Walks the path back toward the starting subtype and substitutes each
                        // step's type arguments into the found type. A step with any non-invariant
                        // projection is captured first, and the upper bound of the approximation
                        // is kept. Nullability is sticky: if the found type or any step on the
                        // path is marked nullable, the result is nullable.
                        var isNullable = currentType.isMarkedNullable
                        var pathNode = node.previous
                        while (pathNode != null) {
                            val pathType = pathNode.type
                            val factory = TypeConstructorSubstitution.factory
                            val hasNonInvariant = (pathType.arguments as List<*>).any {
                                (it as TypeProjection).projectionKind != Variance.INVARIANT
                            }
                            currentType = if (hasNonInvariant) {
                                val substitution = CapturedTypeUtils.wrapWithCapturing(
                                    factory.create(pathType.constructor, pathType.arguments)
                                )
                                SharedUtils.approximateCapturedTypes(
                                    TypeSubstitutor(substitution).substitute(currentType, Variance.INVARIANT)
                                ).upper
                            } else {
                                val substitution = factory.create(pathType.constructor, pathType.arguments)
                                TypeSubstitutor(substitution).substitute(currentType, Variance.INVARIANT)
                            }
                            isNullable = isNullable || pathType.isMarkedNullable
                            pathNode = pathNode.previous
                        }
                        val substitutedConstructor = currentType.constructor
                        // Substitution replaces only arguments, so the constructor must still be
                        // the one searched for; a mismatch raises AssertionError carrying both
                        // constructors' debug info.
                        if (substitutedConstructor != supertypeConstructor) {
                            throw AssertionError(
                                "Type constructors should be equals!\nsubstitutedSuperType: " +
                                        TypeCheckerUtils.debugInfo(substitutedConstructor) +
                                        ", \n\nsupertype: " + TypeCheckerUtils.debugInfo(supertypeConstructor) +
                                        " \n" + (substitutedConstructor == supertypeConstructor)
                            )
                        }
                        result = TypeUtils.makeNullableAsSpecified(currentType, isNullable)
                        break
                    }

                    // A found path ends the walk at once, so more distant superclasses are never
                    // examined.
                    if (result != null) {
                        return !BuiltInsUtils.isBuiltIn(current)
                    }
                }

                current = DescriptorUtils.getSuperClass(current)
            }
            return false
        }

        // Sends the stored analytics properties at most once per unchanged payload per day. It
        // runs only when the platform version is at least a threshold or the user agreed, and
        // otherwise only logs. The properties come from the process-suffixed SAProperties
        // preferences without guid, then are truncated, joined with type 2 separators and hashed.
        // A matching stored hash less than a day old stops the send. Each return path ends the
        // trace section begun at the start, so beginSection and endSection stay paired.
        @JvmStatic
        fun sendPropertyLog(context: Context, config: SaConfiguration) {
            Trace.beginSection("PropertyLogSender sendLog")
            val agree = config.userAgreement.isAgreed()
            if (710000000 <= DisplayUtils.getPlatformVersion(context) || agree) {
                val sp = context.getSharedPreferences(
                    ResourceHelper.withProcessSuffix("SAProperties"),
                    Context.MODE_PRIVATE
                )
                val prop = sp.all

                // guid is removed before both the emptiness check and the hash, so a store holding
                // only guid counts as empty and guid never affects the payload or the hash.
                prop?.remove("guid")
                if (prop.isNullOrEmpty()) {
                    SharedUtils.logTagged("PropertyLogBuildClient", "No Property log")
                    Trace.endSection()
                    return
                }
                // The cast assumes every stored value is a String; joinParams casts each value
                // again and throws ClassCastException for any other type, such as a stored Long.
                val cp = joinParams(2, BatteryDeteriorationUtils.truncateMapEntries(prop as Map<String, String>))
                val property_data = HashUtils.hash(cp)

                val old_property_data = ResourceHelper.getAnalyticsPreferences(context)
                    .getString(
                        "property_data",
                        ""
                    )
                val property_sent_date =
                    ResourceHelper.getAnalyticsPreferences(context)
                        .getLong("property_sent_date", 0)

                // Both conditions must hold to skip: the hash matches and a day has not yet
                // passed. A changed payload is sent at once and an unchanged one is resent after a
                // day. With no stored date the default 0 makes any payload count as older than a
                // day.
                if (old_property_data == property_data
                    && !isOlderThanDays(1, property_sent_date)
                ) {
                    SharedUtils.logDebug("do not send property < 1day")
                    Trace.endSection()
                    return
                }

                // The hash and send time are stored before the send, so a send that fails below is
                // not repeated until the payload changes or a day passes.
                ResourceHelper.getAnalyticsPreferences(context).edit()
                    .putString("property_data", property_data)
                    .apply()
                ResourceHelper.getAnalyticsPreferences(context).edit()
                    .putLong(
                        "property_sent_date",
                        System.currentTimeMillis()
                    )
                    .apply()

                SharedUtils.logInfo("update property, send it")
                SharedUtils.logInfo("Send Property Log")
                // The request carries the timestamp, type pp and the joined payload; the same
                // timestamp string also fills the timeStamp column below.
                val req: MutableMap<String, String> = HashMap()
                val time = System.currentTimeMillis().toString()
                req["ts"] = time
                req["t"] = "pp"
                req["cp"] = cp
                val result: Int

                val apiLevel = CommonUtils.apiLevel
                // From API level 3, the body, with a version and the time zone offset added, is
                // inserted as a row into the log content provider; lower levels hand the bare
                // request map to LegacyLogSender and use its int result.
                if (apiLevel >= 3) {
                    req["v"] = "6.05.083"
                    req["tz"] = getTimeZoneOffsetMinutes().toString()

                    val values = ContentValues()
                    values.put("tcType", 0)
                    values.put("tid", config.trackingId)
                    values.put("logType", "uix")
                    values.put("timeStamp", time)
                    values.put("agree", if (agree) 1 else 0)
                    values.put(
                        "body",
                        joinParams(1, req)
                    )

                    // The common data block and networkType -1 are added only when
                    // isOlderThanVersion is false, that is, at or above its version threshold.
                    if (!isOlderThanVersion(context)) {
                        putCommonData(context, values, config)
                    }
                    if (!isOlderThanVersion(context)) {
                        values.put("networkType", -1)
                    }

                    var insertUri: Uri?
                    try {
                        val uri = Uri.parse("content://com.sec.android.log.diagmonagent.sa/log")
                        insertUri = context.contentResolver.insert(uri, values)
                    } catch (e: IllegalArgumentException) {
                        SharedUtils.logWarning("failed to send properties" + e.message)
                        insertUri = null
                    }

                    // An IllegalArgumentException from the insert, or a null Uri, ends the method
                    // without a result log; the stored hash and date are already updated by now.
                    if (insertUri == null) {
                        SharedUtils.logDebug("Property send fail")
                        Trace.endSection()
                        return
                    }

                    // The result is the inserted row's last path segment read as an int; a segment
                    // that is not a number throws NumberFormatException.
                    result = Integer.parseInt(insertUri.lastPathSegment)
                } else {
                    result = LegacyLogSender.create(context, apiLevel, config).sendLog(req)
                }
                SharedUtils.logInfo("Send Property Log Result = $result")
            } else {
                SharedUtils.logDebug("user do not agree Property")
            }
            Trace.endSection()
        }

        // On any build type other than user, such as eng or userdebug, it throws with the message;
        // user builds only log the error and continue.
        @JvmStatic
        fun failOrLog(message: String) {
            if (Build.TYPE != "user") {
                throw g0_2(message)
            }
            SharedUtils.logError(message)
        }

        @JvmStatic
        fun pointerIdToString(pointerId: Long): String {
            return "PointerId(value=$pointerId)"
        }

        // Loads the class with initialize set to false, so its static initializers do not run; a
        // missing class gives null, while other errors such as LinkageError still propagate. A
        // null loader means the bootstrap class loader.
        @JvmStatic
        fun loadClassOrNull(loader: ClassLoader?, fqName: String): Class<*>? {
            return try {
                Class.forName(fqName, false, loader)
            } catch (_: ClassNotFoundException) {
                null
            }
        }

        // Returns the five bits starting at offset; shr is arithmetic, but the 0x1f mask drops any
        // copied sign bits. Example: 992, binary 1111100000, gives 31 with offset 5 and 0 with
        // offset 0.
        @JvmStatic
        fun extractBits(
            value: Int,
            offset: Int
        ): Int {
            return (value shr offset) and 0x1f
        }

        // Packs val1's raw bits into the high 32 bits and val2's into the low 32 bits. The low
        // half is masked because toLong sign-extends negative bit patterns, which would otherwise
        // fill the high half. The high half needs no mask, since the shift pushes the extension
        // out. Example: 1.0f and 2.0f give 0x3F80000040000000.
        @JvmStatic
        fun packFloats(
            val1: Float,
            val2: Float
        ): Long {
            val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
            val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
            return v1 shl Int.SIZE_BITS or (v2 and 0xffffffffL)
        }

        // Closes closeable without hiding an earlier failure. With no cause, a close exception
        // propagates. With a cause, any Throwable from close is attached to it through
        // CommonUtils.addSuppressedSafely. A null closeable is ignored.
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    CommonUtils.addSuppressedSafely(cause, closeException)
                }
            }
        }

        // True if current equals other, or is other wrapped in one outer pair of parentheses
        @JvmStatic
        fun equalsIgnoringParentheses(current: String, other: String?): Boolean {
            if (current == other) {
                return true
            }
            // Scans once with a depth counter. The first char must be an opening parenthesis, and
            // depth reaching zero before the last char means the outer pair does not wrap the
            // whole string. Example: (A) against A is true, (A)(B) fails at index 2, ((A)) against
            // (A) is true because one layer is stripped, and (A stays unbalanced and is false.
            // Only the inner text is trimmed, so ( A ) matches A.
            if (current.length != 0) {
                var index = 0
                var depth = 0
                while (index < current.length) {
                    val c = current[index]
                    if (index == 0 && c != '(') {
                        return false
                    }
                    if (c == '(') {
                        depth++
                    } else if (c == ')' && --depth == 0 && index != current.length - 1) {
                        return false
                    }
                    index++
                }
                if (depth == 0) {
                    val inner = current.substring(1, current.length - 1)
                    return inner.trim() == other
                }
                return false
            }
            return false
        }

        // Builds a ClassId from the resolver's qualified class name and local-class flag at the
        // same index.
        @JvmStatic
        fun getClassId(nameResolver: NameResolver, index: Int): ClassId {
            return ReflectionHelper.classIdOf(
                nameResolver.getQualifiedClassName(index),
                nameResolver.isLocalClassName(index)
            )
        }

        @JvmStatic
        fun getName(nameResolver: NameResolver, index: Int): Name {
            return Name.identifier(nameResolver.getString(index))
        }

        /** The widget progress data repository, one for the app. */
        @JvmStatic
        fun getInstance(context: Context): DiagLogReporter = getDiagLogReporter(context)

        // Creates the reporter once and caches it in DiagLogReporter.INSTANCE; later calls return
        // the cached object whatever context they pass. Only the application context is handed to
        // RamUsageData. second is filled by a single collectUsageSizes call at creation, and third
        // and fourth start as 2 by 2 arrays of zeros.
        @JvmStatic
        fun getDiagLogReporter(context: Context): DiagLogReporter {
            if (DiagLogReporter.INSTANCE == null) {
                val applicationContext = context.applicationContext
                val reporter = DiagLogReporter()
                val dataSource = RamUsageData(applicationContext)
                reporter.first = dataSource
                reporter.second = dataSource.collectUsageSizes()
                reporter.third = Array(2) { LongArray(2) }
                reporter.fourth = Array(2) { LongArray(2) }
                DiagLogReporter.INSTANCE = reporter
            }
            return DiagLogReporter.INSTANCE!!
        }

        // Chooses the low-memory opacity array when the formatted total memory value is at most
        // 4.0, and the normal array otherwise. It then picks the entry at the configured
        // background opacity index. An index outside the array falls back to entry 2, so both
        // arrays need at least three entries. Example: index 5 on a five-entry array returns
        // intArray[2]. CommonUtils.ensureInitialized runs before the size formatting.
        @JvmStatic
        fun getOpacityFromArrays(context: Context, config: WidgetConfig): Int {
            val totalMemory = SmUtils.getTotalMemoryLimit(context)
            CommonUtils.ensureInitialized()
            val intArray: IntArray
            if (BinaryUnits.INSTANCE.formatByteSize(context, totalMemory).value <= 4.0f) {
                Log.i("SMWidgetUtils", "isLowMemDevice")
                intArray = context.resources.getIntArray(R.array.widget_opacity_low_mem_device)
            } else {
                intArray = context.resources.getIntArray(R.array.widget_opacity)
            }
            val index = config.bgOpacityIndex
            val opacity = if (index >= 0 && index < intArray.size) {
                intArray[index]
            } else {
                intArray[2]
            }
            ValueUtils.logInfo(index, opacity, "getOpacityFromArrays index: ", ", and indexs' opacity: ", "SMWidgetUtils")
            return opacity
        }

        // Pops slot groups until index lies inside the current parent group
        @JvmStatic
        fun moveToParentOf(writer: q2_2, applier: androidx.compose.runtime.d_2<*>, index: Int) {
            while (true) {
                val parent = writer.v
                if (index > parent && index < writer.u || parent == 0 && index == 0) {
                    return
                }
                writer.L()
                if (writer.x(writer.v)) {
                    applier.f()
                }
                writer.j()
            }
        }

        // Builds an intent carrying only an action and puts every extra as an Int. Each value must
        // be a Number and is truncated by toInt, so a Long 7 becomes Int 7. A value that is not a
        // Number throws ClassCastException before the try is reached. Only failures of
        // sendBroadcast itself are caught and logged.
        @JvmStatic
        fun sendBroadcastWithAction(context: Context, action: String, extras: LinkedHashMap<String, *>) {
            val intent = Intent().setAction(action)
            extras.forEach { (key, value) ->
                intent.putExtra(key, (value as Number).toInt())
            }
            try {
                context.sendBroadcast(intent)
                Log.i("TestPowerUI." + "TestUtils", "sendBroadcast: " + intent.action)
            } catch (e: Exception) {
                Log.e("TestPowerUI." + "TestUtils", "sendBroadcast Exception: $e")
            }
        }

        // Returns a fixed set of battery extras in insertion order; ValueUtils.putPair is handed
        // the level and status keys first, and the remaining keys get fixed values for health,
        // plugging, charging, online state and events.
        @JvmStatic
        fun getBatteryStatusExtras(): LinkedHashMap<String, Int> {
            val extras = LinkedHashMap<String, Int>().apply {
                ValueUtils.putPair(96, this, "level", 3, "status")
                put("health", 1)
                put("plugged", 0)
                put("misc_event", 65536)
                put("charge_type", 0)
                put("charger_type", 0)
                put("online", 4)
                put("current_event", 0)
            }
            return extras
        }

        // Sends ACTION_BATTERY_CHANGED with the given extras, copying only Int and Boolean values
        // and skipping other types without error; any exception from sendBroadcast, such as a
        // SecurityException for this system action, is logged rather than thrown.
        @JvmStatic
        fun sendBatteryBroadcast(context: Context, extras: LinkedHashMap<String, *>) {
            val intent = Intent().setAction(Intent.ACTION_BATTERY_CHANGED)
            extras.forEach { (key, value) ->
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                }
            }
            try {
                context.sendBroadcast(intent)
                Log.i("TestPowerUI." + "TestUtils", "sendBroadcast: " + intent.action)
            } catch (e: Exception) {
                Log.e("TestPowerUI." + "TestUtils", "sendBroadcast Exception: $e")
            }
        }
    }
}

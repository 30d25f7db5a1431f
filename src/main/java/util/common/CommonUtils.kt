/*
 * Gathers unrelated helpers behind one abstract class whose instance method turns two time
 * measurements into a single level bit, using thresholds that subclasses supply and that are
 * scaled by current usage. The companion object holds stateless static helpers for Compose card,
 * row and label layout, coroutine error handling, XML node parsing, reflection lookups,
 * fading-edge and accessibility setup on views, and small caches. The Compose helpers each strip
 * one matching element from the incoming modifier, derive sizes from the local dimensions and
 * widget width, and hand both to a content lambda inside a container. The reflection helpers pair
 * up: getMethodSafely and getDeclaredFieldSafely return a Method or Field or null, which
 * invokeMethodOrDefault and getFieldValueOrDefault accept and turn into a default value on null or
 * failure.
 */
package util.common

import abort.AbortSignal
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.CompoundButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f2_2
import androidx.compose.runtime.i_2
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import card.CardContentLambda
import card.CardDefaults
import card.CardModifierFolds
import card.CardModifierMatchers
import ui.color.ThemeColors
import com.samsung.android.lool.R
import com.samsung.android.sm.external.periodicwork.settingsuggestion.battery.AdaptiveProtectionSuggestionWorker
import content.LabelModifierFolds
import content.LabelModifierMatchers
import ui.compose.NestedContentLambda
import ui.compose.PaddedLambda
import app.callback.DatabaseWrapper
import dbref.DatabaseRefHolder
import app.glance.ViewHolderDelegate
import device.DeviceInfo
import duration.TimeUnitWrapper
import fadingedge.FadingEdgeBottom
import fadingedge.FadingEdgeControl
import fadingedge.FadingEdgeCustom
import fadingedge.FadingEdgeHidden
import fadingedge.FadingEdgeNone
import fadingedge.FadingEdgeShown
import fadingedge.FadingEdgeState
import fadingedge.FadingEdgeTop
import helper.AccessibilityHelper
import app.restrict.MultiDelegate
import input.StateChange
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import org.w3c.dom.Node
import debug.test.TestPreferenceHandler
import preview.LocalDimens
import preview.LocalPreviewConstants
import preview.PreviewModifier
import preview.PreviewPadding
import registry.TypeHandlerRegistry
import scope.NamedScope
import scope.NamedScopeDefaults
import app.suggestion.SuggestionWorkerConfig
import types.TypeHandler
import types.TypeHandlers
import types.TypeKey
import unit.UnitScale
import widget.LocalWidgetSize
import widget.WidgetModifier
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.math.min

abstract class CommonUtils {

    private val thresholds by lazy {
        listOf(getLevel1Threshold(), getLevel2Threshold(), getLevel3Threshold(), getLevel4Threshold(), getLevel5Threshold())
    }

    /**
     * Maps the two measurements against the thresholds scaled by [currentUsage] to a single level bit.
     */
    fun getDistanceLevel(diffTime: Float, standardTime: Float, currentUsage: Float): Int {
        var result: Int
        val level1 = getLevel1Threshold() * currentUsage
        val level2 = getLevel2Threshold() * currentUsage
        val level3 = getLevel3Threshold() * currentUsage
        val level4 = getLevel4Threshold() * currentUsage
        val level5 = getLevel5Threshold() * currentUsage
        // The diffTime band is picked first, and standardTime then picks the bit within it, so
        // each result is one of 1, 2, 4, 8, 16, 32 or 64. All comparisons use >=, so a value equal
        // to a threshold lands in the higher band. Example with thresholds 1..5 and currentUsage
        // 10, which gives levels 10..50: diffTime 25 and standardTime 35 give 16, while diffTime
        // 15 and standardTime 35 give 8. A currentUsage of 0 makes every level 0, so any
        // non-negative diffTime takes the first branch.
        if (diffTime >= level2) {
            result = if (standardTime >= level5) {
                64
            } else if (standardTime >= level4) {
                32
            } else if (standardTime >= level3) {
                16
            } else {
                4
            }
        } else if (diffTime >= level1) {
            result = if (standardTime >= level3) {
                8
            } else {
                2
            }
        } else {
            result = 1
        }
        return result
    }

    /**
     * Levels 1 and 2 decide only the diffTime band and levels 3 to 5 only the standardTime bit.
     * getDistanceLevel reads each threshold on every call, so the values need not be constant.
     */
    abstract fun getLevel1Threshold(): Float

    abstract fun getLevel2Threshold(): Float

    abstract fun getLevel3Threshold(): Float

    abstract fun getLevel4Threshold(): Float

    abstract fun getLevel5Threshold(): Float

    abstract fun getLevel3Base(): Float

    abstract fun getLevel4Base(): Float

    abstract fun getLevel5Base(): Float

    abstract fun getLevelBase(): Float

    companion object {

        /**
         * Applies the bounds of [bounds] directly to [view].
         */
        @JvmStatic
        fun applyBoundsToView(bounds: Rect, view: View) {
            // The four values hold only until the parent's next layout pass assigns new ones.
            view.setLeft(bounds.left)
            view.setTop(bounds.top)
            view.setRight(bounds.right)
            view.setBottom(bounds.bottom)
        }

        /**
         * Sizes the card from two sources and takes the smaller. With dimension(1) = 400, widget
         * width 300 and 4 columns, the results are endPadding 36, scaled width 300 and reference
         * width 60, so targetWidth is 60. The same widths with another column count give a
         * reference width of 130.5.
         */
        @Composable
        @JvmStatic
        fun ComposeCardContent(
            background: WidgetModifier,
            previewModifier: PreviewModifier,
            topContent: @Composable () -> Unit,
            rightContent: @Composable () -> Unit,
            nodeClickCallback: (@Composable () -> Unit)?,
        ) {
            val constants = LocalDimens.current
            val phoneMinColumns = LocalPreviewConstants.current.value
            val mult = if (phoneMinColumns == 4) 0.20f else 0.435f
            val availableWidth = constants.dimension(1)
            val endPadding = 0.09f * availableWidth
            val scaledAvailableWidth = availableWidth * 0.75f
            val scaledReferenceWidth = LocalWidgetSize.current.width * mult
            val targetWidth = min(scaledAvailableWidth, scaledReferenceWidth)
            // Splits the matching element off the modifier and keeps the rest.
            val contentModifier = (if (background.any(CardModifierMatchers.contentMatcher)) {
                background.foldIn(Pair<Any?, WidgetModifier>(null, WidgetModifier), CardModifierFolds.contentFold)
            } else {
                Pair(null, background)
            }).second
            val padding = PreviewPadding(3, 0, 0, 0)
            // Only a non-null callback wraps the modifier. Both the plain and the decorated
            // modifier reach the lambda, so it can use either.
            val decoratedModifier = if (nodeClickCallback != null) ViewHolderDelegate(previewModifier) else previewModifier
            DeviceInfo.Container(contentModifier) {
                CardContentLambda(endPadding, targetWidth, topContent, rightContent, constants, previewModifier, decoratedModifier, padding, nodeClickCallback)
            }
        }

        /**
         * extraContent is passed as the non-null callback, so cards built here always get the
         * ViewHolderDelegate-wrapped modifier.
         */
        @Composable
        @JvmStatic
        fun ComposeDefaultCard(
            background: WidgetModifier,
            previewModifier: PreviewModifier = CardDefaults.defaultModifier(),
            topContent: @Composable () -> Unit,
            rightContent: @Composable () -> Unit,
            extraContent: @Composable () -> Unit,
        ) {
            ComposeCardContent(background, previewModifier, topContent, rightContent, extraContent)
        }

        @Composable
        @JvmStatic
        fun ComposeLabel(string: String, background: WidgetModifier) {
            val constants = LocalDimens.current
            // Uses the label matcher and fold, not the card ones, so only label-specific modifier
            // elements are removed.
            val contentModifier = (if (background.any(LabelModifierMatchers.labelMatcher)) {
                background.foldIn(Pair<Any?, WidgetModifier>(null, WidgetModifier), LabelModifierFolds.labelFold)
            } else {
                Pair(null, background)
            }).second
            val spacing1 = constants.spacing(1)
            val spacing3 = constants.spacing(3)
            val spacing10 = constants.spacing(10)
            val spacing11 = constants.spacing(11)
            val spacing13 = constants.spacing(13)
            // Example: with dimension(2) = 200 the label height is 36.
            val labelHeight = constants.dimension(2) * 0.18f
            DeviceInfo.Container(contentModifier) {
                // PaddedLambda returns a composable that is invoked immediately inside the
                // container's content.
                PaddedLambda(spacing10, spacing1, spacing3, spacing11, labelHeight, spacing13, string, constants)()
            }
        }

        /** ComposeLabel as the runtime calls it, with the pass's composer and change flags. */
        @JvmStatic
        fun ComposeLabel(string: String, background: z2.n_2, composer: androidx.compose.runtime.v_2, changed: Int) =
            ComposeLabel(string, WidgetModifier.of(background))

        /**
         * minWidth is the smaller of 33% of dimension(2) and 60% of widget width. With
         * dimension(2) = 300 and width 100 it is 60, because 99 exceeds 60.
         */
        @Composable
        @JvmStatic
        fun ComposeRow(
            background: WidgetModifier,
            previewModifier: PreviewModifier = CardDefaults.rowModifier,
            content: @Composable () -> Unit,
            rightContent: @Composable () -> Unit,
        ) {
            val constants = LocalDimens.current
            val minWidth = min(constants.dimension(2) * 0.33f, LocalWidgetSize.current.width * 0.6f)
            val contentModifier = (if (background.any(CardModifierMatchers.rowMatcher)) {
                background.foldIn(Pair<Any?, WidgetModifier>(null, WidgetModifier), CardModifierFolds.rowFold)
            } else {
                Pair(null, background)
            }).second
            val padding = PreviewPadding(0, 1, 0, 0)
            DeviceInfo.Container(contentModifier) {
                NestedContentLambda(padding, constants, previewModifier, minWidth, content, rightContent)
            }
        }

        /**
         * Passes a null callback, so a section header never gets the ViewHolderDelegate wrapping
         * that ComposeDefaultCard applies.
         */
        @Composable
        @JvmStatic
        fun ComposeSectionHeader(
            background: WidgetModifier,
            padding: PreviewPadding,
            topContent: @Composable () -> Unit,
            rightContent: @Composable () -> Unit,
        ) {
            ComposeCardContent(background, padding, topContent, rightContent, null)
        }

        /**
         * coroutineScope returns only after the block and every child it launched have finished,
         * so child failures also reach the catch.
         */
        @JvmStatic
        suspend fun runCoroutineCatching(source: i_2, block: suspend (i_2) -> Any?): Any? {
            try {
                return coroutineScope { block(source) }
            } catch (e: AbortSignal) {
                // An AbortSignal is swallowed only when its code equals this block's hash code.
                // This lets a signal stop its own block with a null result while signals aimed at
                // other blocks keep propagating. All other exceptions propagate unchanged.
                if (e.code == block.hashCode()) {
                    return null
                } else {
                    throw e
                }
            }
        }

        /**
         * Runs every block collected by [target]; failures are combined and rethrown after all blocks ran.
         */
        @JvmStatic
        suspend fun forEachSuspend(items: List<*>, target: ClassContext) {
            // The list is empty until target.update fills it. Blocks run afterwards, one at a time
            // and in list order.
            val blocks = ArrayList<suspend () -> Unit>()
            target.update(f2_2(items, blocks, null))
            var throwable: Throwable? = null
            for (block in blocks) {
                try {
                    block()
                } catch (e: Throwable) {
                    if (throwable == null) {
                        throwable = e
                    } else {
                        throwable.addSuppressed(e)
                    }
                }
            }
            if (throwable != null) {
                throw throwable
            }
        }

        /**
         * True only for the change false to true. isShownOnly is true only for true to false, and
         * an unchanged value gives false from both.
         */
        @JvmStatic
        fun isHiddenOnly(change: StateChange): Boolean = !change.previous && change.current

        @JvmStatic
        fun isShownOnly(change: StateChange): Boolean = change.previous && !change.current

        /**
         * Each read builds a new UnitScale, so callers never share an instance.
         */
        @JvmStatic
        val defaultScale: UnitScale
            get() = UnitScale(1.0f, 1.0f)

        /**
         * Approximates the cube root from a bit-level estimate refined by two Newton iterations.
         */
        @JvmStatic
        fun cubeRoot(value: Float): Float {
            val bits = java.lang.Float.floatToRawIntBits(value).toLong()
            return java.lang.Float.intBitsToFloat(
                ((0x1FFFFFFFFL and bits) / 3).toInt() + 709952852
            ).let {
                // Each line is one Newton step for x³ = value, replacing x by x minus a third of
                // (x − value/x²). Two steps refine the bit-level first guess.
                val cbrt = it - (it - value / (it * it)) * 0.33333334f
                cbrt - (cbrt - value / (cbrt * cbrt)) * 0.33333334f
            }
        }

        @JvmStatic
        fun getNameAttribute(element: Node?): String? {
            // A null node, missing attributes or no "name" attribute each yield null instead of
            // throwing.
            return element?.attributes?.getNamedItem("name")?.nodeValue
        }

        @JvmStatic
        fun getIntContent(element: Node?, default: Int): Int {
            // Whitespace is trimmed before parsing, so " 42 " gives 42. "4.2", an empty text or a
            // value outside Int range logs a warning and returns default, as does a null node or
            // null text.
            return element?.textContent?.let { content ->
                try {
                    Integer.parseInt(content.trim())
                } catch (e: NumberFormatException) {
                    Log.w("BnrXmlUtils", "Failed to parse text content to integer: $content", e)
                    default
                }
            } ?: default
        }

        @JvmStatic
        fun getBooleanContent(element: Node?): Boolean {
            return element?.textContent?.let { content ->
                try {
                    // Kotlin's toBoolean is true only for "true" in any letter case. Any other
                    // text, a null node or null text gives false.
                    val value = content.trim().toBoolean()
                    value
                } catch (e: Exception) {
                    Log.w("BnrXmlUtils", "Failed to parse text content to boolean: $content", e)
                    false
                }
            } ?: false
        }

        @JvmStatic
        fun convertTimeUnit(duration: Long, sourceUnit: TimeUnitWrapper, targetUnit: TimeUnitWrapper): Long {
            // Converts from sourceUnit into targetUnit by calling convert on the target's unit.
            // convertDurationUnit below does exactly the same.
            return targetUnit.unit.convert(duration, sourceUnit.unit)
        }

        @JvmStatic
        fun convertDurationUnit(duration: Long, sourceUnit: TimeUnitWrapper, targetUnit: TimeUnitWrapper): Long {
            return targetUnit.unit.convert(duration, sourceUnit.unit)
        }

        @JvmStatic
        fun loadClassOrNull(className: String?): Class<*>? {
            // Null or empty names return null before the lookup. Only ClassNotFoundException is
            // caught, so linkage or initializer errors from Class.forName still propagate.
            if (TextUtils.isEmpty(className)) return null
            return try {
                Class.forName(className!!)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        @JvmStatic
        fun getDeclaredFieldSafely(clazz: Class<*>?, fieldName: String?): Field? {
            if (clazz == null || TextUtils.isEmpty(fieldName)) return null
            return try {
                // getDeclaredField finds only fields declared on this exact class, not inherited
                // ones. A missing field returns null.
                clazz.getDeclaredField(fieldName!!)
            } catch (e: NoSuchFieldException) {
                null
            }
        }

        @JvmStatic
        fun invokeMethodOrDefault(`object`: Any?, defaultValue: Any?, method: Method?, vararg args: Any?): Any? {
            if (method == null) return defaultValue
            return try {
                // Accessibility is forced on each call so non-public methods can be invoked. Any
                // exception, including one thrown inside the invoked method, returns defaultValue.
                // A null receiver works only for static methods.
                method.setAccessible(true)
                method.invoke(`object`, *args)
            } catch (e: Exception) {
                defaultValue
            }
        }

        @JvmStatic
        fun getFieldValueOrDefault(target: Any?, defaultValue: Int?, field: Field?): Any? {
            if (field == null) return defaultValue
            return try {
                // The flag is set only when it is not already set. The read value comes back
                // untyped, so callers cast it themselves.
                if (!field.isAccessible) {
                    field.setAccessible(true)
                }
                field.get(target)
            } catch (e: Exception) {
                defaultValue
            }
        }

        @JvmStatic
        fun enqueueAdaptiveProtectionWorker(context: Context) {
            val tag = "AdaptiveProtectionSuggestionExecutor"
            // No exception escapes. Success and failure are both logged at info level and saved to
            // the dump with the current time, so the outcome can be checked later.
            try {
                AccessibilityHelper.enqueueWorker(
                    context,
                    AdaptiveProtectionSuggestionWorker::class.java,
                    SuggestionWorkerConfig(3)
                )
                val cpsLogMessage = "Successfully enqueued adaptive protection suggestion worker."
                Log.i(tag, cpsLogMessage)
                TestPreferenceHandler(context).saveDump(tag, cpsLogMessage, System.currentTimeMillis())
            } catch (e: Exception) {
                val errorMessage = "Failed to enqueue adaptive protection suggestion worker. Error: ${e.message}"
                Log.i(tag, errorMessage)
                TestPreferenceHandler(context).saveDump(tag, errorMessage, System.currentTimeMillis())
            }
        }

        /**
         * Updates focusability and clickability only while accessibility services are enabled.
         */
        @JvmStatic
        fun CompoundButton.setAccessibilityFocusable(focusable: Boolean) {
            // A missing service or a failed cast counts as disabled. In that case the button's
            // focusable and clickable state stays as it was.
            val isAccessibilityEnabled = (this.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled == true
            if (isAccessibilityEnabled) {
                if (focusable) {
                    this.isFocusable = true
                    this.isClickable = true
                } else {
                    this.isFocusable = false
                    this.isClickable = false
                }
            }
        }

        @JvmStatic
        fun Reader.readAllText(): String {
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            val writer = StringWriter()
            // Reads chunk by chunk until read returns -1, so an empty reader gives "". The reader
            // is not closed here.
            var charsRead = this.read(buffer)
            while (charsRead >= 0) {
                writer.write(buffer, 0, charsRead)
                charsRead = this.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun setFadingEdgeState(view: FadingEdgeControl, mode: FadingEdgeState) {
            // Skips the work only when the state is already the requested one and no explicit
            // color is set. Otherwise it stores the mode, clears the color and then refreshes, so
            // the refresh sees both changes.
            if (view.fadingEdgeState != mode || view.fadingEdgeColor != null) {
                view.setFadingEdgeStateInternal(mode)
                view.setFadingEdgeColorInternal(null)
                view.refreshFadingEdge()
            }
        }

        /**
         * Only reads the private preferences file; nothing here writes to it.
         */
        @JvmStatic
        fun getStoredToken(context: Context): String? {
            // A missing entry gives null.
            val prefs = context.getSharedPreferences("scpm.token.store", Context.MODE_PRIVATE)
            return prefs.getString("fnpjdm62j2_token", null)
        }

        @JvmStatic
        fun getMethodSafely(clazz: Class<*>?, methodName: String?, vararg params: Class<*>): Method? {
            if (clazz == null || TextUtils.isEmpty(methodName)) {
                return null
            }
            return try {
                // getMethod finds public methods, including inherited ones, first.
                // getDeclaredMethod then covers non-public methods declared on this class itself.
                // null means neither lookup matched the name and parameter types.
                clazz.getMethod(methodName!!, *params)
            } catch (e: NoSuchMethodException) {
                try {
                    clazz.getDeclaredMethod(methodName!!, *params)
                } catch (e2: NoSuchMethodException) {
                    null
                }
            }
        }

        @JvmStatic
        fun isTableMode(): Boolean {
            var shouldShowLabels = false
            // Both methods are looked up by class name at run time, so devices without that class
            // return false.
            val isTableMode = DeviceInfo.findMethod("com.samsung.android.view.SemWindowManager", "isTableMode")
            if (isTableMode != null) {
                val getInstance = DeviceInfo.findMethod("com.samsung.android.view.SemWindowManager", "getInstance")
                var semWindowManagerInstance: Any? = null

                if (getInstance != null) {
                    val instance = DeviceInfo.invokeMethod(null, getInstance)
                    // The instance is kept only when its runtime class name matches exactly.
                    // Otherwise isTableMode is invoked with a null receiver.
                    if (instance != null && instance.javaClass.name == "com.samsung.android.view.SemWindowManager") {
                        semWindowManagerInstance = instance
                    }
                }

                val result = DeviceInfo.invokeMethod(semWindowManagerInstance, isTableMode)
                // Any result that is not a Boolean, including null from a failed invocation,
                // leaves the answer false.
                if (result is Boolean) {
                    shouldShowLabels = result
                }
            }
            return shouldShowLabels
        }

        /**
         * Creates a [NamedScope] that runs on the IO dispatcher with a supervisor job.
         */
        @JvmStatic
        fun createNamedScope(
            id: String,
            parsedIntFromClassName: MultiDelegate? = null,
        ): NamedScope {
            // Every call builds a new scope that nothing here cancels. With SupervisorJob, one
            // failing child does not cancel its siblings.
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return NamedScope(id, parsedIntFromClassName, NamedScopeDefaults.producer, scope)
        }

        /**
         * Returns the wrapper cached in [refHolder] when it wraps [database], otherwise caches a new one.
         */
        @JvmStatic
        fun getWrappedDatabase(refHolder: DatabaseRefHolder, database: SQLiteDatabase): DatabaseWrapper {
            val wrapper = refHolder.database
            // The holder caches one wrapper. A different database replaces the cached wrapper, so
            // alternating between two databases creates a new one each time.
            if (wrapper != null && wrapper.delegate == database) {
                return wrapper
            }
            val created = DatabaseWrapper(database)
            refHolder.database = created
            return created
        }

        @JvmStatic
        fun applyFadingEdge(control: FadingEdgeControl) {
            val view = control as View
            val fadingEdgeColor = control.fadingEdgeColor
            // An explicit color wins; without one, the color comes from the theme attribute
            // resolved against this view.
            val color = fadingEdgeColor ?: ThemeColors.resolveThemeColor(R.attr.roundedCornerColor, view)
            val fadingEdgeState = control.fadingEdgeState
            if (view !is FadingEdgeControl) {
                if (view !is NestedScrollView && view !is RecyclerView) {
                    return
                }
                Log.w(
                    "FadingEdgeUtils",
                    view.javaClass.simpleName + " was expected to implement IFadingEdgeControl but does not."
                )
                return
            }
            // A hidden state only disables the edge and never applies a color. Every other state
            // sets the color before enabling the edge.
            val hidden = fadingEdgeState is FadingEdgeHidden
            if (!hidden) {
                view.seslSetFadingEdgeColor(color)
            }
            // Each state maps to one enable call. Top and Bottom pass opposite flag pairs, None
            // passes both flags true, and Custom passes 0 and its own length.
            when (fadingEdgeState) {
                is FadingEdgeHidden -> view.seslSetFadingEdgeEnabled(false)
                is FadingEdgeShown -> view.seslSetFadingEdgeEnabled(true)
                is FadingEdgeTop -> view.seslSetFadingEdgeEnabled(true, true, false)
                is FadingEdgeBottom -> view.seslSetFadingEdgeEnabled(true, false, true)
                is FadingEdgeNone -> view.seslSetFadingEdgeEnabled(true, true, true)
                is FadingEdgeCustom -> view.seslSetFadingEdgeEnabled(true, 0, fadingEdgeState.length)
            }
        }

        /**
         * Returns the registered handler for this key, or creates one when none is registered.
         */
        @JvmStatic
        fun TypeKey.typeHandler(): TypeHandler {
            // A missing entry gets a newly created handler that this method does not add to the
            // registry, so each call for that key creates another one.
            val handler = TypeHandlerRegistry.handlers[this] as TypeHandler?
            if (handler == null) {
                return TypeHandlers.createHandler(this)
            }
            return handler
        }
    }
}

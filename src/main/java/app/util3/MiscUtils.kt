/*
 * Collects unrelated static helpers in MiscUtils's companion object. They include reflection
 * lookups that turn failures into null or a fallback, converters between integer codes and
 * work-scheduling values, a byte format for URI trigger sets with its reader, and sRGB color math
 * used by lerpColor. It also holds three widget builders, iconButton, card and text. Each builder
 * takes a composer and a changed bitmask and ends by handing a restart object its arguments.
 * iconButton measures through resolveImageSize and minOf when its modifier gives no fill or fixed
 * size. The helpers keep no fields of their own, and the abstract members at the bottom are left
 * to subclasses.
 */
package app.util3

import a3.a_2 as ClickAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import app.util.CollectionItemDelegate
import app.util.ListCollectionDelegate
import androidx.compose.runtime.g_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.v_2
import androidx.fragment.app.g0_2
import appearance.Appearance
import builtins.DcEbsController
import card.CardContent
import card.CardDefaults
import card.CardRestart
import card.CardModifierMatchers
import card.CardModifierFolds
import channels.ClosableChannel
import b0.ComposableBlock
import b0.ComposableBlocks
import app.worker.WorkSchedule
import core.CoroutineHelpers
import coroutine.CoroutineRunner
import coroutine.CoroutineScopes
import coroutine.SuspendContinuation
import descriptors.CallableDescriptor
import kotlinx.coroutines.CoroutineDispatcher
import io.dispatch.IoDispatcher
import enums.ComparisonOperator
import executors.DirectExecutor
import executors.FutureValues
import app.function.BlockFunction
import z1.NodeRef
import futures.ListenableFuture
import z1.Ref
import z1.NodeLink
import geometry.Bounds
import helpers.Helpers
import iconbutton.IconButtonContent
import iconbutton.IconButtonRestart
import iconbutton.ModifierLookups
import icons.IconStyle
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.annotation.Annotation
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import l3.c_2 as Alignments
import l3.u_2 as WidthModifier
import l3.o_2 as HeightModifier
import members.NameScope
import modifiers.ClickModifiers
import names.DescriptorNames
import network.NetworkTypes
import platform.BoxLayout
import workqueue.WorkScheduler
import ranges.IntSpan
import com.samsung.android.lool.R
import savedstate.SavedStateIds
import savedstate.SavedStateOwner
import scopes.CallbackRunnable
import sequences.BuilderIterator
import sizing.SizeModifiers
import special.BackupStateQuery
import scope.NamedScope
import scope.NamedScopeDefaults
import t3.a_2 as ColorProvider
import t3.e_2 as DefaultSizeSpec
import t3.c_2 as ExpandSizeSpec
import t3.d_2 as FillSizeSpec
import t3.b_2 as FixedSizeSpec
import t3.Dimension
import styling.AppearanceModifier
import app.backup.SupportUtils
import app.context.Continuation
import s3.g_2 as TextAppearance
import text.TextNodeFactory
import text.TextRestart
import text.TextSetters
import theme.CardStyle
import preview.PreviewDimens
import preview.LocalDimens
import app.preview.WidgetSizeUtils
import v1.Dp
import v1.g_2 as DimensionSize
import units.IntBounds
import app.dispatch2.BackgroundModifier
import z2.UiLocals
import z2.l_2 as EmptyModifier
import z2.a_2 as ImageSource
import z2.b_2 as WidgetApplier
import z2.n_2 as WidgetModifier
import work.PeriodicRequestBuilder
import work.UriTrigger
import androidx.work.WorkInfo

abstract class MiscUtils {

    companion object {
        /**
         * The dialog layout over a fixed side padding: callers leave [spec] to its default, the
         * padding DefaultSizes holds, which SupportUtils.dialogLayoutWithSpec takes and its
         * restart lambda hands back.
         */
        @JvmStatic
        fun renderIndicatorContent(
            modifier: WidgetModifier,
            spec: preview.PaddingProvider?,
            first: composition.ComposableContent,
            second: composition.ComposableContent,
            composer: v_2,
            changed: Int
        ) {
            SupportUtils.dialogLayoutWithSpec(modifier, app.layout.DefaultSizes.defaultSize, first, second, composer, changed)
        }

        /** Tells accessibility that [container] is a one-column list of [items], each at its row. */
        @JvmStatic
        fun setAccessibilityItems(container: View, items: List<View?>) {
            ViewCompat.setAccessibilityDelegate(container, ListCollectionDelegate(items))
            // Null entries get no delegate but still count toward the row index, so for [a, null,
            // c] the view c is given row 2.
            items.forEachIndexed { row, item ->
                if (item != null) ViewCompat.setAccessibilityDelegate(item, CollectionItemDelegate(row))
            }
        }

        /**
         * Tries getMethod first, which finds public methods including inherited ones, then
         * getDeclaredMethod, which finds a method of any access declared on cls itself. A null
         * class, a null or empty name, or a method that neither lookup finds gives null.
         */
        @JvmStatic
        fun findMethod(cls: Class<*>?, name: String?, vararg parameterTypes: Class<*>?): Method? {
            if (cls != null && !TextUtils.isEmpty(name)) {
                return try {
                    cls.getMethod(name, *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    try {
                        cls.getDeclaredMethod(name, *parameterTypes)
                    } catch (declaredMissing: NoSuchMethodException) {
                        null
                    }
                }
            }
            return null
        }

        /**
         * Decides by recursion. A name outside BackupStateQuery.nameSet is rejected at once. A
         * fully qualified name in BackupStateQuery.classNames with no value parameters is
         * accepted. Any other descriptor must pass DcEbsController.isBuiltIn and have at least one
         * overridden descriptor that passes this same test, and a descriptor with no overridden
         * ones ends the walk with false.
         */
        @JvmStatic
        fun isBuiltinOverride(callableMemberDescriptor: CallableDescriptor): Boolean {
            if (!BackupStateQuery.nameSet.contains(callableMemberDescriptor.getName())) {
                return false
            }
            if (BackupStateQuery.classNames.contains(DescriptorNames.getFqName(callableMemberDescriptor)) &&
                callableMemberDescriptor.getValueParameters().isEmpty()
            ) {
                return true
            }
            if (!DcEbsController.isBuiltIn(callableMemberDescriptor)) {
                return false
            }
            val overridden = callableMemberDescriptor.getOverriddenDescriptors()
            if (overridden.isEmpty()) {
                return false
            }
            // 只要有一个被覆盖的声明满足条件即可
            for (descriptor in overridden) {
                if (isBuiltinOverride(descriptor)) {
                    return true
                }
            }
            return false
        }

        /**
         * Maps code 0 to 1 and code 1 to 2. Every other code, negatives included, throws
         * IllegalArgumentException with a message that Helpers.formatWithValue builds around the
         * code.
         */
        @JvmStatic
        fun toBackoffPolicy(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException(
                    Helpers.formatWithValue(
                        code,
                        "Could not convert ",
                        " to BackoffPolicy"
                    )
                )
            }
        }

        /**
         * Shifts each code from 0 to 5 up by one, so 3 gives 4 and 5 gives 6. A code of 6, -1 or
         * anything else throws with the code in the message.
         */
        @JvmStatic
        fun toNetworkTypeId(code: Int): Int {
            if (code == 0) {
                return 1
            }
            if (code == 1) {
                return 2
            }
            if (code == 2) {
                return 3
            }
            if (code == 3) {
                return 4
            }
            if (code == 4) {
                return 5
            }
            if (code != 5) {
                throw IllegalArgumentException(
                    Helpers.formatWithValue(
                        code,
                        "Could not convert ",
                        " to NetworkType"
                    )
                )
            }
            return 6
        }

        /**
         * Uses the same two-value mapping as toBackoffPolicy, 0 to 1 and 1 to 2, with an error
         * message that names OutOfQuotaPolicy instead.
         */
        @JvmStatic
        fun toOutOfQuotaPolicy(code: Int): Int {
            return when (code) {
                0 -> 1
                1 -> 2
                else -> throw IllegalArgumentException(
                    Helpers.formatWithValue(
                        code,
                        "Could not convert ",
                        " to OutOfQuotaPolicy"
                    )
                )
            }
        }

        /**
         * Codes 0 to 5 map to the six states in the order listed below. A code of 6, -1 or any
         * other value throws IllegalArgumentException.
         */
        @JvmStatic
        fun toWorkState(code: Int): WorkInfo.State {
            // These codes are the reverse of stateToCode only while WorkInfo.State declares ordinals 0
            // to 5 in this same order.
            return when (code) {
                0 -> WorkInfo.State.ENQUEUED
                1 -> WorkInfo.State.RUNNING
                2 -> WorkInfo.State.SUCCEEDED
                3 -> WorkInfo.State.FAILED
                4 -> WorkInfo.State.BLOCKED
                5 -> WorkInfo.State.CANCELLED
                else -> throw IllegalArgumentException(
                    Helpers.formatWithValue(
                        code,
                        "Could not convert ",
                        " to State"
                    )
                )
            }
        }

        /**
         * Returns fallback when method is null, or when making it accessible or invoking it throws
         * anything. That includes an exception thrown inside the invoked method, which reflection
         * wraps in InvocationTargetException. A null target works only for static methods.
         */
        @JvmStatic
        fun invokeSafely(target: Any?, fallback: Any?, method: Method?, vararg args: Any?): Any? {
            if (method == null) {
                return fallback
            }
            return try {
                method.isAccessible = true
                method.invoke(target, *args)
            } catch (e: Exception) {
                fallback
            }
        }

        /**
         * Looks up isTableMode and getInstance on the window manager class named by string through
         * SupportUtils.findMethodSafe. It reports false when isTableMode is not found.
         */
        @JvmStatic
        fun isSamsungTableMode(): Boolean {
            val isTableModeMethod =
                SupportUtils.findMethodSafe("com.samsung.android.view.SemWindowManager", "isTableMode")
            if (isTableModeMethod != null) {
                val getInstanceMethod = SupportUtils.findMethodSafe(
                    "com.samsung.android.view.SemWindowManager",
                    "getInstance"
                )
                // The receiver stays null unless getInstance returns an object whose runtime class
                // name matches exactly, so a subclass instance is discarded and isTableMode is
                // then invoked with a null receiver.
                var receiver: Any? = null
                if (getInstanceMethod != null) {
                    val instance = SupportUtils.invokeSafe(null, getInstanceMethod)
                    if (instance != null &&
                        instance.javaClass.name == "com.samsung.android.view.SemWindowManager"
                    ) {
                        receiver = instance
                    }
                }
                val tableMode = SupportUtils.invokeSafe(receiver, isTableModeMethod)
                // Only a Boolean result is returned as it is; null or a result of any other type
                // ends in false.
                if (tableMode is Boolean) {
                    return tableMode
                }
            }
            return false
        }

        @JvmStatic
        fun hasFlag(flags: Int, flag: Int): Boolean {
            // This is true when every bit of flag is set in flags: hasFlag(0b0110, 0b0100) is true and
            // hasFlag(0b0110, 0b0101) is false. A flag of 0 is always true.
            return flag == (flags and flag)
        }

        /**
         * Combines two Java tests. isWhitespace covers tabs, newlines and most separators but
         * leaves out no-break spaces, which isSpaceChar accepts, so U+00A0 gives true here.
         */
        @JvmStatic
        fun isWhitespaceOrSpace(ch: Char): Boolean {
            return Character.isWhitespace(ch) || Character.isSpaceChar(ch)
        }

        /**
         * Creates the iterator first so it can be passed as both of the first two arguments of
         * CoroutineHelpers.createCoroutine. The result is stored in nextStep before returning, so
         * the iterator already holds its first step when handed out.
         */
        @JvmStatic
        fun wrapInstance(block: BlockFunction): BuilderIterator {
            val scope = BuilderIterator()
            scope.nextStep = CoroutineHelpers.createCoroutine(scope, scope, block)
            return scope
        }

        @JvmStatic
        fun getStoredToken(context: Context): String? {
            // Reads a string from a private preferences file under a fixed key, and returns null,
            // the default passed here, when nothing is stored there.
            return context.getSharedPreferences("scpm.token.store", Context.MODE_PRIVATE).getString("fnpjdm62j2_token", null)
        }

        /**
         * Ties go to value: when compareTo gives 0 the first argument is returned. The cast lets
         * value compare itself with next of any type; iconButton passes two Dp values and casts
         * the result back to Dp.
         */
        @JvmStatic
        fun minOf(value: Dp, next: Comparable<*>): Comparable<*> {
            @Suppress("UNCHECKED_CAST")
            return if ((value as Comparable<Any?>).compareTo(next) <= 0) value else next
        }

        /**
         * Picks the result from what ComparisonOperator.ordinal returns for id, and results 0 to 4
         * pass straight through. For anything else only an id of exactly 6 gives 5, and every
         * other id throws with NetworkTypes.nameOf(id) in the message.
         */
        @JvmStatic
        fun fromNetworkTypeId(id: Int): Int {
            val ordinal = ComparisonOperator.ordinal(id)
            if (ordinal == 0) return 0
            if (ordinal == 1) return 1
            if (ordinal == 2) return 2
            if (ordinal == 3) return 3
            if (ordinal == 4) return 4
            if (id != 6) {
                throw IllegalArgumentException("Could not convert " + NetworkTypes.nameOf(id) + " to int")
            }
            return 5
        }

        /**
         * Builds a NamedScope from the name, a null second argument, NamedScopeDefaults.producer,
         * and a coroutine scope. That scope's context joins IoDispatcher.INSTANCE with a job from
         * CoroutineScopes.supervisorJob(). Each call creates its own job.
         */
        @JvmStatic
        fun createNamedScope(name: String): NamedScope {
            val defaultDispatcher: CoroutineDispatcher = CoroutineRunner.defaultDispatcher
            val ioDispatcher = IoDispatcher.INSTANCE
            val job = CoroutineScopes.supervisorJob()
            return NamedScope(
                name,
                null, NamedScopeDefaults.producer,
                CoroutineScopes.scopeOf(
                    CoroutineHelpers.plus(
                        ioDispatcher,
                        job
                    )
                )
            )
        }

        /**
         * Math.round on a float rounds half up, so 2.5 gives 3 and -2.5 gives -2, and it clamps
         * infinities to Int.MIN_VALUE or Int.MAX_VALUE. NaN is rejected here instead of quietly
         * becoming 0.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int {
            return if (java.lang.Float.isNaN(value)) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else java.lang.Math.round(value)
        }

        /**
         * Rounds each edge on its own, so the size can shift. For example, left 0.5 and right 10.4
         * become 1 and 10, a width of 9 from a width of 9.9.
         */
        @JvmStatic
        fun toIntRect(bounds: Bounds): IntBounds {
            return IntBounds(
                Math.round(bounds.left),
                Math.round(bounds.top),
                Math.round(bounds.right),
                Math.round(bounds.bottom)
            )
        }

        @JvmStatic
        fun setSavedStateOwner(view: View, owner: SavedStateOwner?) {
            // Stores owner as the view's tag under
            // SavedStateIds.view_tree_saved_state_registry_owner. A null owner replaces any
            // earlier tag with null.
            view.setTag(SavedStateIds.view_tree_saved_state_registry_owner, owner)
        }

        /**
         * Writes an Int count, then for each trigger its URI string with writeUTF and its
         * forDescendants flag, in the set's iteration order. An empty set becomes an empty array,
         * not a header with count 0. A URI string over 65535 encoded bytes makes writeUTF throw
         * UTFDataFormatException.
         */
        @JvmStatic
        fun serializeTriggers(set: Set<UriTrigger>): ByteArray {
            if (set.isEmpty()) {
                return ByteArray(size = 0)
            }
            val byteArrayOutputStream = ByteArrayOutputStream()
            byteArrayOutputStream.use { outputStream ->
                ObjectOutputStream(outputStream).use { objectOutputStream ->
                    objectOutputStream.writeInt(set.size)
                    for (trigger in set) {
                        objectOutputStream.writeUTF(trigger.uri.toString())
                        objectOutputStream.writeBoolean(trigger.forDescendants)
                    }
                }
            }
            // The bytes are taken only after both use blocks end, because closing the
            // ObjectOutputStream flushes its buffered data into the byte stream. Taking them
            // earlier could miss the tail.
            return byteArrayOutputStream.toByteArray()
        }

        /**
         * Returns the state's ordinal for ordinals 0 to 5, so RUNNING gives 1 and CANCELLED gives
         * 5. Any further ordinal throws g0_2(0).
         */
        @JvmStatic
        fun stateToCode(state: WorkInfo.State): Int {
            val ordinal: Int = state.ordinal
            if (ordinal == 0) {
                return 0
            }
            if (ordinal == 1) {
                return 1
            }
            if (ordinal == 2) {
                return 2
            }
            if (ordinal == 3) {
                return 3
            }
            if (ordinal != 4) {
                return if (ordinal != 5) {
                    throw g0_2(0)
                } else 5
            }
            return 4
        }

        /**
         * 保留一位小数并四舍五入后转成字符串。
         */
        @JvmStatic
        fun formatFloat(value: Float): String {
            // NaN and the infinities are handled first, because toInt below would turn NaN into 0
            // and clamp the infinities.
            if (java.lang.Float.isNaN(value)) {
                return "NaN"
            }
            if (java.lang.Float.isInfinite(value)) {
                if (value < 0.0f) {
                    return "-Infinity"
                }
                return "Infinity"
            }
            // max is 1, so factor is 10 and the value is rounded to one decimal. For 2.34, scaling
            // gives 23.4, truncation gives 23, and the remainder 0.4 is under 0.5, so the result
            // is 2.3. For 1.25, the steps give 12.5, then 13, then 1.3.
            val max = Math.max(1, 0)
            val factor = Math.pow(10.0, max.toDouble()).toFloat()
            val scaled = value * factor
            val truncated = scaled.toInt()
            val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
            if (max > 0) {
                // Float.toString always prints a decimal part, so a whole result such as 3 prints
                // as "3.0". The integer branch below is reached only when max is 0.
                return rounded.toString()
            }
            return rounded.toInt().toString()
        }

        /**
         * Applies the sRGB decoding curve to a channel in 0..1. Values up to 0.04045 are divided
         * by 12.92 and larger ones follow the 2.4 power law, so 0.5 becomes about 0.214 and 1
         * stays 1.
         */
        @JvmStatic
        fun srgbToLinear(channel: Float): Float {
            return if (channel <= 0.04045f) {
                channel / 12.92f
            } else Math.pow(((channel + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        /**
         * Undoes srgbToLinear. The exponent is 1/2.4, and linear values up to 0.0031308 are only
         * scaled by 12.92, so about 0.214 comes back to 0.5.
         */
        @JvmStatic
        fun linearToSrgb(linear: Float): Float {
            return if (linear <= 0.0031308f) linear * 12.92f else (Math.pow(
                linear.toDouble(),
                0.4166666567325592
            ) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        /**
         * Draws a square icon button whose side is the smaller of the resolved width and height.
         * Fill and expand sizes take the available size from UiLocals.size, fixed sizes take their
         * value, and any other size uses resolveImageSize. The image goes into IconButtonContent
         * with two layers, a clickable layer and a background in colorProvider, each passed
         * through SupportUtils.cornerRadius with half the side. BoxLayout then centers that
         * content inside the caller's modifier. For a 48 by 64 area, the side is 48, the radius 24
         * and the icon 28.8.
         */
        @JvmStatic
        fun iconButton(
            provider: ImageSource,
            modifier: WidgetModifier,
            action: ClickAction,
            dimmed: Boolean,
            colorProvider: ColorProvider,
            contentColor: ColorProvider,
            description: String?,
            composer: v_2,
            changed: Int
        ) {
            composer.Y(645026910)
            val context = composer.i(UiLocals.context) as Context
            val localSize = (composer.i(UiLocals.size) as DimensionSize).packed
            val widthLookup = ModifierLookups.widthLookup
            var iconStyle: IconStyle? = null
            // foldIn with a null start yields whatever widthLookup finds in the modifier chain. A
            // null result means no width was set, and the width falls back to DefaultSizeSpec, the
            // same spec heightSpec starts from.
            val widthModifier = modifier.foldIn(null, widthLookup) as WidthModifier?
            var heightSpec: Dimension = DefaultSizeSpec.INSTANCE
            val widthSpec: Dimension = if (widthModifier != null) {
                widthModifier.dimension
            } else {
                heightSpec
            }
            val heightModifier = modifier.foldIn(null, ModifierLookups.heightLookup) as HeightModifier?
            if (heightModifier != null) {
                heightSpec = heightModifier.dimension
            }
            // 填充类尺寸取当前可用尺寸，固定尺寸取其值，其余按图片本身尺寸计算
            val width = if (widthSpec is FillSizeSpec || widthSpec is ExpandSizeSpec) DimensionSize.width(localSize)
            else if (widthSpec is FixedSizeSpec) widthSpec.value else resolveImageSize(context, provider)
            // Both sides are packed into one value and then read back, so the height and width
            // used below come from the packed form.
            val packedSize = DimensionSize.pack(
                if (heightSpec is FillSizeSpec || heightSpec is ExpandSizeSpec) DimensionSize.height(localSize)
                else if (heightSpec is FixedSizeSpec) heightSpec.value else resolveImageSize(context, provider),
                width
            )
            val height = DimensionSize.height(packedSize)
            val heightDimension = Dp(height)
            val packedWidth = DimensionSize.width(packedSize)
            // minOf returns its first argument on a tie, so a square area keeps its height Dp. The
            // cast back to Dp holds because both arguments are Dp.
            val minSide = (minOf(heightDimension, Dp(packedWidth)) as Dp).value
            val outerSize = minSide * 1.0f
            val iconSize = 0.6f * outerSize
            val radius = minSide / 2
            val appearanceModifier = modifier.foldIn(null, ModifierLookups.appearanceLookup) as AppearanceModifier?
            val appearance: Appearance? = if (appearanceModifier != null) {
                appearanceModifier.appearance
            } else {
                null
            }
            if (appearance is IconStyle) {
                iconStyle = appearance
            }
            val layers: Pair<Any?, Any?>
            // Both branches build the same two modifiers and differ only in their order in the
            // pair. The first branch puts the clickable layer first and the other puts the
            // background first. The pair is then unpacked into first and second for
            // IconButtonContent.
            if (Dp.compare(minSide, outerSize) >= 0) {
                val base = SupportUtils.cornerRadius(SizeModifiers.size(minSide), radius)
                // dimmed chooses which of the two press-effect drawables the clickable layer
                // receives.
                val clickLayer = if (dimmed) ClickModifiers.clickable(base, action, R.drawable.sesl_glance_dim_effect)
                else ClickModifiers.clickable(base, action, R.drawable.sesl_glance_no_effect)
                val outer = SupportUtils.cornerRadius(SizeModifiers.size(outerSize), radius * 1.0f)
                val background = outer.then(BackgroundModifier(colorProvider))
                layers = Pair<Any?, Any?>(clickLayer, background)
            } else {
                val outer = SupportUtils.cornerRadius(SizeModifiers.size(outerSize), 1.0f * radius)
                val background = outer.then(BackgroundModifier(colorProvider))
                val base = SupportUtils.cornerRadius(SizeModifiers.size(minSide), radius)
                val clickLayer = if (dimmed) ClickModifiers.clickable(base, action, R.drawable.sesl_glance_dim_effect)
                else ClickModifiers.clickable(base, action, R.drawable.sesl_glance_no_effect)
                layers = Pair<Any?, Any?>(background, clickLayer)
            }
            val first = layers.first as WidgetModifier
            val second = layers.second as WidgetModifier
            val content = ComposableBlocks.create(
                composer,
                -1813647296,
                IconButtonContent(first, second, provider, description, iconSize, iconStyle, contentColor)
            )
            BoxLayout.render(modifier, Alignments.CENTER, content, composer, 384, 0)
            // When composer.r() returns a scope, its d field receives an IconButtonRestart. That
            // object holds every argument of this call, with an extra true inserted after action.
            val scope = composer.r()
            if (scope != null) {
                scope.d = IconButtonRestart(
                    provider, modifier, action, true, dimmed, colorProvider, contentColor, description, changed
                )
            }
        }

        /**
         * Lays out a card whose header and body go into CardContent along with an inset of 27.3
         * percent of dimension 2 from LocalDimens; a base of 20 gives 5.46. The box receives the
         * caller's modifier, split when needed and passed through SizeModifiers.withDefaults.
         */
        @JvmStatic
        fun card(
            modifier: WidgetModifier,
            style: CardStyle,
            header: ComposableBlock,
            body: ComposableBlock,
            composer: v_2,
            changed: Int
        ) {
            composer.Y(-1559488206)
            val resolvedStyle: CardStyle
            // The mask test folds in 4 or 2 depending on composer.f(modifier), forces bit 0x80 and
            // keeps the bits under 0xb6db. Only when the result equals 9362 and composer.z() holds
            // is the style kept as passed, with no content laid out.
            if ((((if (composer.f(modifier)) 4 else 2) or changed or 0x80) and 0xb6db) == 9362 && composer.z()) {
                composer.Q()
                resolvedStyle = style
            } else {
                composer.S()
                // The passed style survives only when bit 1 of changed is set and composer.x() is
                // false. In every other case it is replaced by CardDefaults.style.
                if ((changed and 1) != 0 && !composer.x()) {
                    composer.Q()
                    resolvedStyle = style
                } else {
                    resolvedStyle = CardDefaults.style
                }
                composer.q()
                val dimensions = composer.i(LocalDimens.local) as PreviewDimens
                val base = dimensions.dimension(2)
                val inset = base * 0.273f
                // The modifier is split only when some element matches CardModifierMatchers.contentMatcher. Either way,
                // only the second part of the pair is laid out, after SizeModifiers.withDefaults.
                val split = if (modifier.any(CardModifierMatchers.contentMatcher)) {
                    modifier.foldIn(Pair<Any?, Any?>(null, EmptyModifier.INSTANCE), CardModifierFolds.chainFold) as Pair<Any?, Any?>
                } else {
                    Pair<Any?, Any?>(null, modifier)
                }
                val remaining = SizeModifiers.withDefaults(split.second as WidgetModifier)
                SupportUtils.box(
                    3072,
                    6,
                    composer,
                    ComposableBlocks.create(
                        composer,
                        -1492668292,
                        CardContent(inset, header, resolvedStyle, dimensions, body)
                    ),
                    remaining
                )
            }
            // The restart object gets resolvedStyle rather than style, so it carries whichever
            // style was chosen above, CardDefaults.style included.
            val scope = composer.r()
            if (scope != null) {
                scope.d = CardRestart(modifier, resolvedStyle, header, body, changed, 1)
            }
        }

        /**
         * Emits a text node with text, modifier, style and a line limit, setting each through
         * m_2.s or composer.b with a TextSetters entry. dirty collects three bits per argument,
         * taken from changed or from composer comparisons. Bits 2 and 8 of defaults mark modifier
         * and maxLines as defaulted, which means EmptyModifier.INSTANCE and Int.MAX_VALUE;
         * defaults of 10 applies both.
         */
        @JvmStatic
        fun text(
            text: String,
            modifier: WidgetModifier?,
            style: TextAppearance?,
            maxLines: Int,
            composer: v_2,
            changed: Int,
            defaults: Int
        ) {
            composer.Y(-192911377)
            // When changed carries nothing in 0xe for text, the bits come from composer.f(text) as
            // 4 or 2. The same pattern gives 32 or 16 for modifier, 256 or 128 for style and 2048
            // or 1024 for maxLines.
            var dirty: Int = if ((changed and 0xe) == 0) {
                (if (composer.f(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefault = defaults and 2
            if (modifierDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.f(style)) 256 else 128)
            }
            val maxLinesDefault = defaults and 8
            if (maxLinesDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.d(maxLines)) 2048 else 1024)
            }
            var currentModifier = modifier
            var currentMaxLines = maxLines
            // When the masked bits equal 1170 and composer.z() is true, nothing is emitted. The
            // restart object below then carries the arguments as passed, with no defaults applied.
            if ((dirty and 0x16db) == 1170 && composer.z()) {
                composer.Q()
            } else {
                composer.S()
                // Defaults are skipped when bit 1 of changed is set and composer.x() is false. In
                // that case the passed modifier and maxLines are used as given.
                if ((changed and 1) != 0 && !composer.x()) {
                    composer.Q()
                } else {
                    if (modifierDefault != 0) {
                        currentModifier = EmptyModifier.INSTANCE
                    }
                    if (maxLinesDefault != 0) {
                        currentMaxLines = Int.MAX_VALUE
                    }
                }
                composer.q()
                val factory = TextNodeFactory.INSTANCE
                composer.X(-1115894518)
                // The node is emitted only under a WidgetApplier. Any other applier ends in
                // m_2.k() followed by a NullPointerException.
                if (composer.a !is WidgetApplier) {
                    m_2.k()
                    throw NullPointerException()
                }
                composer.U()
                // composer.Q chooses between creating the node from TextNodeFactory and calling
                // composer.i0(). The setters then run in the order text, modifier, style,
                // maxLines.
                if (composer.Q) {
                    composer.j(factory)
                } else {
                    composer.i0()
                }
                m_2.s(composer, text, TextSetters.text)
                m_2.s(composer, currentModifier, TextSetters.modifier)
                m_2.s(composer, style, TextSetters.style)
                val maxLinesSetter = TextSetters.maxLines
                // maxLines is written only when composer.Q is true or composer.K() differs from
                // the resolved value. In that case both composer.f0 and composer.b receive it, the
                // latter together with its setter.
                if (composer.Q || composer.K() != currentMaxLines) {
                    composer.f0(currentMaxLines)
                    composer.b(currentMaxLines, maxLinesSetter)
                }
                composer.p(true)
                composer.p(false)
            }
            // The restart object gets the resolved modifier and line count, but the original
            // changed and defaults values.
            val finalModifier = currentModifier
            val scope = composer.r()
            if (scope != null) {
                scope.d = TextRestart(text, finalModifier, style, currentMaxLines, changed, defaults)
            }
        }

        /**
         * Returns the value at once when the future is already done, rethrowing the cause of an
         * ExecutionException rather than the wrapper. Otherwise it builds a SuspendContinuation
         * from the intercepted continuation and registers CallbackRunnable(11, future,
         * cancellable, false) as a listener on DirectExecutor.INSTANCE. It then attaches g_2(24,
         * future) through invokeOnCancellation and returns getResult().
         */
        @JvmStatic
        fun awaitFuture(future: ListenableFuture<*>, continuation: Continuation): Any? {
            try {
                if (future.isDone()) {
                    return FutureValues.getUninterruptibly(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            val cancellable = SuspendContinuation<Any?>(1, CoroutineHelpers.intercepted(continuation))
            cancellable.initCancellability()
            future.addListener(CallbackRunnable(11, future, cancellable, false), DirectExecutor.INSTANCE)
            cancellable.invokeOnCancellation(g_2(24, future))
            return cancellable.getResult()
        }

        /**
         * Reads the layout written by serializeTriggers: an Int count, then a UTF URI string and a
         * Boolean per entry, building each UriTrigger with the flag first. An empty array gives an
         * empty set without opening any stream.
         */
        @JvmStatic
        fun deserializeUriTriggers(bytes: ByteArray): LinkedHashSet<UriTrigger> {
            // LinkedHashSet keeps the triggers in the order in which they were read.
            val uris = LinkedHashSet<UriTrigger>()
            if (bytes.size == 0) {
                return uris
            }

            ByteArrayInputStream(bytes).use { byteArrayInputStream ->
                try {
                    ObjectInputStream(
                        byteArrayInputStream
                    ).use { objectInputStream ->
                        val count = objectInputStream.readInt()
                        for (index in 0 until count) {
                            val uri = Uri.parse(objectInputStream.readUTF())
                            val forDescendants = objectInputStream.readBoolean()
                            uris.add(UriTrigger(forDescendants, uri))
                        }
                    }
                } catch (e: IOException) {
                    // An IOException, such as one from truncated bytes, is printed and swallowed.
                    // Triggers read before it stay in the returned set, so a short input yields a
                    // partial set rather than an error.
                    e.printStackTrace()
                }
            }

            return uris;
        }

        /**
         * Accepts radix 2 through 36 inclusive, so 36 passes while 1 and 37 throw. The message
         * names the rejected value and appends IntSpan(2, 36, 1).
         */
        @JvmStatic
        fun checkRadix(num: Int) {
            if (2 > num || num >= 37) {
                throw IllegalArgumentException(
                    Helpers.builderWithValue(
                        num,
                        "radix ",
                        " was not in valid range "
                    ).append(
                        IntSpan(
                            2,
                            36,
                            1
                        )
                    ).toString()
                )
            }
        }

        @JvmStatic
        fun dispatchCancel(channel: ClosableChannel<*>) {
            // Passes null and false to channel.close and ignores whatever close returns.
            channel.close(null, false)
        }

        /**
         * Orders null first. The same reference, two nulls included, gives 0. A null first gives
         * -1 and a null second gives 1. Two non-null values fall through to
         * first.compareTo(second).
         */
        @JvmStatic
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        /**
         * 创建并入队周期性任务。
         *
         * @param workerClass 目标 Worker 类
         * @param config Worker 配置
         */
        @JvmStatic
        fun enqueuePeriodicWork(context: Context, workerClass: Class<*>, config: WorkSchedule) {
            try {
                val builder = PeriodicRequestBuilder(workerClass, config.getInterval(), config.getIntervalUnit())
                // An initial delay is set only when the delay is positive; zero or a negative
                // value leaves the builder without one.
                if (config.getDelay() > 0) builder.setInitialDelay(config.getDelay(), config.getDelayUnit())
                // config.getTag() serves both as the request tag and as the unique work name, so a
                // second call with the same tag names the same unique work, passed along with
                // config.getExistingPolicy().
                val req = builder.addTag(config.getTag()).build()
                WorkScheduler.getInstance(context.applicationContext)
                    .enqueueUniquePeriodic(config.getTag(), config.getExistingPolicy(), req)
            } catch (e: Exception) {
                // Any exception, from building or from enqueueing, is logged as a warning and
                // swallowed, so callers get no sign that scheduling failed.
                Log.w("DC.PWM", "err", e)
            }
        }

        /**
         * Compares exactly first. With ignoreCase it then compares the uppercase forms, and after
         * that the lowercase of those uppercase forms. The second test catches letters whose
         * uppercase forms differ but share a lowercase. For example, 'a' and 'A' already match at
         * the uppercase step.
         */
        @JvmStatic
        fun equalsChar(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) return true
            if (!ignoreCase) return false
            val upper1 = java.lang.Character.toUpperCase(c1)
            val upper2 = java.lang.Character.toUpperCase(c2)
            return upper1 == upper2
                    || java.lang.Character.toLowerCase(upper1) == java.lang.Character.toLowerCase(upper2)
        }

        /**
         * 在线性色彩空间中按比例混合两个 ARGB 颜色。
         */
        @JvmStatic
        fun lerpColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors and a fraction at or below 0 return startColor, and a fraction of 1 or
            // above returns endColor, all without conversion, so the end points come back bit for
            // bit.
            if (startColor == endColor || fraction <= 0.0f) return startColor
            if (fraction >= 1.0f) return endColor

            // Alpha is only scaled to 0..1, while red, green and blue also go through
            // srgbToLinear. For 0x80FF0000, alpha is 128/255, about 0.502, and red is 1.0.
            val sa = (startColor ushr 24 and 0xFF).toFloat() / 255f
            val sr = srgbToLinear((startColor ushr 16 and 0xFF).toFloat() / 255f)
            val sg = srgbToLinear((startColor ushr 8  and 0xFF).toFloat() / 255f)
            val sb = srgbToLinear((startColor         and 0xFF).toFloat() / 255f)
            val ea = (endColor ushr 24 and 0xFF).toFloat() / 255f
            val er = srgbToLinear((endColor ushr 16 and 0xFF).toFloat() / 255f)
            val eg = srgbToLinear((endColor ushr 8  and 0xFF).toFloat() / 255f)
            val eb = srgbToLinear((endColor        and 0xFF).toFloat() / 255f)

            // Helpers.lerp receives end, start, fraction and start again for each channel. The
            // blended red, green and blue are encoded back with linearToSrgb, while alpha is used
            // as blended.
            val ia = Helpers.lerp(ea, sa, fraction, sa)
            val ir = Helpers.lerp(er, sr, fraction, sr)
            val ig = Helpers.lerp(eg, sg, fraction, sg)
            val ib = Helpers.lerp(eb, sb, fraction, sb)
            // Each channel is scaled to 0..255, rounded and shifted into place, with alpha in the
            // top byte.
            return Math.round(ia * 255) shl 24 or
                    (Math.round(linearToSrgb(ir) * 255) shl 16) or
                    (Math.round(linearToSrgb(ig) * 255) shl 8) or
                    Math.round(linearToSrgb(ib) * 255)
        }

        /**
         * Returns null as soon as any scope yields null names, dropping the names already
         * gathered. Otherwise it returns the union of all names with duplicates kept once. An
         * empty iterable gives an empty set.
         */
        @JvmStatic
        fun flattenToSet(iterable: Iterable<NameScope>): HashSet<Any?>? {
            val hashSet: HashSet<Any?> = HashSet<Any?>()
            for (scope in iterable) {
                @Suppress("UNCHECKED_CAST")
                val names = scope.getNames() as Iterable<Any?>? ?: return null
                hashSet.addAll(names)
            }
            return hashSet
        }

        @JvmStatic
        fun annotationKClass(annotation: Annotation): KClass<*> {
            // Uses the annotation's annotationType(), not its runtime class, which for an
            // annotation instance is a generated proxy type.
            return Reflection.getOrCreateKotlinClass(annotation.annotationType())
        }

        /**
         * A null or empty name gives null without a lookup, as does a class that is not found.
         * Class.forName also initializes the class it finds, and errors such as a failing static
         * initializer are not caught here.
         */
        @JvmStatic
        fun loadClassOrNull(className: String?): Class<*>? {
            if (TextUtils.isEmpty(className)) {
                return null
            }
            return try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        /**
         * getDeclaredField sees fields of any access declared on cls itself but not inherited
         * ones, so a superclass field gives null like a missing one.
         */
        @JvmStatic
        fun findDeclaredField(cls: Class<*>?, name: String?): Field? {
            return if (cls == null || TextUtils.isEmpty(name)) null else try {
                cls.getDeclaredField(name)
            } catch (e: NoSuchFieldException) {
                null
            }
        }

        /**
         * Pass a null target for a static field. The accessibility flag is set only when it is not
         * already on. A null field, or any failure to access or read, returns fallback.
         */
        @JvmStatic
        fun readFieldSafely(target: Any?, fallback: Any?, field: Field?): Any? {
            if (field == null) {
                return fallback
            }
            return try {
                if (!field.isAccessible) {
                    field.isAccessible = true
                }
                field.get(target)
            } catch (e: Exception) {
                fallback
            }
        }

        /**
         * 通过反射依次查找资源 ID、位图、URI 字段来推断图片尺寸（dp），无法确定时返回 0。
         */
        @JvmStatic
        fun resolveImageSize(context: Context, provider: ImageSource): Float {
            // Pixel sizes are divided by density to give dp, so a drawable 96 pixels on its longer
            // side at density 2.0 gives 48.
            val density = context.resources.displayMetrics.density
            val simpleName = ImageSource::class.java.simpleName
            val logTag = "GWT:".plus("SeslIconButton")
            try {
                // Fields are looked up on the ImageSource class itself, not on provider's runtime
                // class, so a field declared only in a subclass is not found.
                val resourceField = ImageSource::class.java.declaredFields.firstOrNull {
                    it.name == "resId" || it.name == "drawableResId"
                }
                if (resourceField != null) {
                    resourceField.isAccessible = true
                    val resId = resourceField.getInt(provider)
                    // A resource id of 0 counts as unset, and the search moves on to the bitmap
                    // field.
                    if (resId != 0) {
                        val drawable: Drawable = context.resources.getDrawable(resId, context.theme)
                        return Math.max(drawable.intrinsicWidth, drawable.intrinsicHeight) / density
                    }
                }
                val bitmapField = ImageSource::class.java.declaredFields.firstOrNull { it.name == "bitmap" }
                if (bitmapField != null) {
                    bitmapField.isAccessible = true
                    val bitmap = bitmapField.get(provider) as? Bitmap
                    if (bitmap != null) {
                        // The longer side wins, so a 120 by 80 bitmap at density 1.5 gives 80.
                        return Math.max(bitmap.width, bitmap.height) / density
                    }
                }
                val uriField = ImageSource::class.java.declaredFields.firstOrNull { it.name == "uri" }
                // Both the uri case and the unknown case only log a warning, then fall through to
                // return 0.
                if (uriField != null) {
                    val message = "Cannot determine size for URI-based ImageProvider ($simpleName)." +
                            " Consider specifying explicit size via modifier."
                    Log.w(logTag, "${WidgetSizeUtils.logPrefix} $message")
                } else {
                    val message = "Unknown ImageProvider type: $simpleName. Unable to determine image size, returning 0.dp"
                    Log.w(logTag, "${WidgetSizeUtils.logPrefix} $message")
                }
            } catch (e: Exception) {
                // Any reflection or resource failure, such as Resources.NotFoundException for a
                // missing drawable, is logged as an error and gives 0, like the other undetermined
                // cases.
                val message = "Failed to get image size from " + simpleName + ": " + e.message
                Log.e(logTag, "${WidgetSizeUtils.logPrefix} $message")
                return 0f
            }

            return 0f
        }

        @JvmStatic
        fun kClassToJavaClass(kClass: KClass<*>): Class<*> {
            // The cast holds for KClass values backed by a Java class. Any other KClass
            // implementation throws ClassCastException.
            return (kClass as ClassBasedDeclarationContainer).jClass
        }

        /**
         * Returns non-primitive classes unchanged and maps each primitive to its wrapper by name,
         * so int gives Integer and void gives Void.
         */
        @JvmStatic
        fun toBoxedClass(kClass: KClass<*>): Class<*> {
            val jClass: Class<out Any?> = (kClass as ClassBasedDeclarationContainer).jClass
            if (!jClass.isPrimitive) {
                return jClass
            }

            when (jClass.getName()) {
                "double" -> return java.lang.Double::class.java
                "float" -> return java.lang.Float::class.java
                "int" -> return java.lang.Integer::class.java
                "byte" -> return java.lang.Byte::class.java
                "char" -> return java.lang.Character::class.java
                "short" -> return java.lang.Short::class.java
                "boolean" -> return java.lang.Boolean::class.java
                "long" -> return java.lang.Long::class.java
                "void" -> return java.lang.Void::class.java
                else -> return jClass
            }
        }

        /**
         * Works the other way from toBoxedClass. Primitives come back unchanged, each wrapper maps
         * to its primitive and Void to void. Any other class gives null, so String yields null.
         */
        @JvmStatic
        fun toPrimitiveClass(kClass: KClass<*>): Class<*>? {
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                return jClass
            }
            when (jClass.getName()) {
                "java.lang.Byte" -> return kotlin.Byte::class.javaPrimitiveType
                "java.lang.Character" -> return kotlin.Char::class.javaPrimitiveType
                "java.lang.Double" -> return kotlin.Double::class.javaPrimitiveType
                "java.lang.Float" -> return kotlin.Float::class.javaPrimitiveType
                "java.lang.Integer" -> return kotlin.Int::class.javaPrimitiveType
                "java.lang.Long" -> return kotlin.Long::class.javaPrimitiveType
                "java.lang.Short" -> return kotlin.Short::class.javaPrimitiveType
                "java.lang.Boolean" -> return kotlin.Boolean::class.javaPrimitiveType
                "java.lang.Void" -> return java.lang.Void.TYPE
                else -> return null
            }
        }

        /** The class as the dashboard keys its view models by it: its qualified name and Java class. */
        @JvmStatic
        fun toKClass(cls: Class<*>): reflect.KClass {
            return reflect.KClass(cls)
        }
    }

    /**
     * Each of these three takes a NodeRef, an expected value and a replacement, and returns a
     * Boolean. None of the companion's functions calls them, so their behavior comes only from a
     * subclass.
     */
    abstract fun compareAndSetFirst(
        abstractResolvableFuture: NodeRef?,
        expect: Ref?,
        next: Ref?
    ): Boolean

    abstract fun compareAndSetValue(
        abstractResolvableFuture: NodeRef?,
        expect: Any?,
        update: Any?
    ): Boolean

    abstract fun compareAndSetWaiter(
        abstractResolvableFuture: NodeRef?,
        expect: NodeLink?,
        next: NodeLink?
    ): Boolean

    /**
     * The remaining abstract members likewise have no body here and no caller among the
     * companion's functions.
     */
    abstract fun measureItem(item: Any?): Float

    abstract fun onPairUpdate(waiter: NodeLink?, next: NodeLink?)

    abstract fun releaseWaiter(waiter: NodeLink?, thread: Thread?)

    abstract fun setValueFraction(target: Any?, fraction: Float)
}

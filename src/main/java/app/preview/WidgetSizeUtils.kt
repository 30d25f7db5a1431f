/*
 * Reads the widget host's option Bundle and the device configuration to choose a size-mode flag, a
 * dp size and scale factors for widget layouts. resolveSizeMode is the main path. It first takes
 * an explicit size flag from the options. Failing that, it runs an aspect-ratio test for style 2.
 * Otherwise it uses breakpoint flags computed from getWidgetDpSize, with a 1.3 factor on screens
 * whose smallest width is at least 800 dp. The other helpers clamp text levels, map option
 * integers to known flags, convert dimension resources to dp, scale the default padding and font
 * tables, and append padding to a modifier. logPrefix is shared mutable state: resolveSizeMode
 * rewrites it and every log call reads it.
 */
package app.preview

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.util.SizeF
import layout.DimensionsCompact
import layout.DimensionsExpanded
import b3.p_2 as AppWidgetId
import app.widget.util2.AppUtils
import kotlin.math.roundToInt
import modifier.Modifier
import modifier.then
import padding.Dimension
import padding.Padding
import androidx.compose.ui.unit.Dp
import units.PackedSize
import preview.PaddingProvider

object WidgetSizeUtils {
    /**
     * Shared by every log line of this object. resolveSizeMode rewrites it from the calling
     * package, so later logs from any method carry the most recently resolved package's last name
     * segment.
     */
    var logPrefix: String = "[,glance-appwidget-support-1.4.2]"

    @JvmField
    val unspecifiedValue: AppWidgetId = AppWidgetId(-1)

    /**
     * Portrait starts from DimensionsExpanded.widthDp and landscape from DimensionsCompact.widthDp.
     * A smallest width of 800 dp or more scales the result by 1.3.
     */
    fun getScaleForScreen(context: Context): Float {
        // 1. Orientation
        val configuration = context.resources.configuration
        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // 2. Tablet Factor
        val tabletFactor = if (configuration.smallestScreenWidthDp >= 800) {
            1.3f
        } else {
            1.0f
        }

        // 3. Base start value depends on the orientation, large screens scale it up
        val baseStartX = if (isPortrait) {
            DimensionsExpanded.widthDp
        } else {
            DimensionsCompact.widthDp
        }
        return baseStartX * tabletFactor
    }

    /** As clampTextLevel, on the level itself. */
    @JvmName("clampTextLevelOf")
    fun Int.clampTextLevel(): Int = clampTextLevel(this)

    /**
     * Values outside 1..20 are logged and then clamped rather than rejected, so 0 becomes 1 and 25
     * becomes 20; in-range values pass through silently.
     */
    fun clampTextLevel(level: Int): Int {
        if (level < 1 || level > 20) {
            Log.w("GWT:SeslTextLevel", "$logPrefix Invalid text level $level")
        }
        // Use coerceIn for clamping
        return level.coerceIn(1, 20)
    }

    /**
     * Gets host type as a bitmask flag.
     * Returns 0 if not found.
     */
    fun getHostType(options: Bundle): Int {
        // Only the five listed single values pass through; a missing key, a combination such as 3,
        // or any other value yields 0.
        return when (options.getInt("semHostType", 0)) {
            1 -> 1
            2 -> 2
            4 -> 4
            16 -> 16
            32 -> 32
            else -> 0
        }
    }

    @JvmStatic
    fun resolveSizeMode(context: Context, options: Bundle): Int {
        // Keeps only the text after the last dot of the package name, so a package ending in
        // .clock logs with the segment clock from now on in every method.
        logPrefix = "[${context.packageName.substringAfterLast('.')},glance-appwidget-support-1.4.2]"

        // 1. Check explicit size from Options
        val explicitSize = getWidgetSize(options) // Returns Int flag
        logInfo("mode=${SizeLists.sizeDescribe(explicitSize)} from options")
        // A nonzero flag from the host overrides both later steps.
        if (explicitSize != 0) {
            return explicitSize
        }

        // 2. Check widget style
        if (getWidgetStyle(options) == 2) {
            val dpSize = getWidgetDpSize(context, options)
            // Width divided by height: a 300 x 180 dp widget gives about 1.67, so mode 2; a square
            // 200 x 200 gives 1.0, so mode 1.
            val aspect = PackedSize.width(dpSize) / PackedSize.height(dpSize)
            return if (aspect >= 1.5) 2 else 1
        }

        // 3. Calculate using breakpoints
        logPrefix = "[${context.packageName.substringAfterLast('.')},glance-appwidget-support-1.4.2]"
        val configuration = context.resources.configuration
        val dpSize = getWidgetDpSize(context, options)
        val screenScale = if (configuration.smallestScreenWidthDp >= 800) 1.3f else 1.0f

        // Portrait uses the DimensionsExpanded breakpoints and landscape the DimensionsCompact
        // ones, each given the 1.3 factor on screens of at least 800 dp smallest width.
        val calculatedSize = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait
            DimensionsExpanded.INSTANCE.getBreakpointFlags(PackedSize.width(dpSize), PackedSize.height(dpSize), screenScale)
        } else {
            // Landscape
            DimensionsCompact.INSTANCE.getBreakpointFlags(PackedSize.width(dpSize), PackedSize.height(dpSize), screenScale)
        }
        logInfo("${SizeLists.sizeDescribe(calculatedSize)} size is calculated at 3rd launcher")
        return calculatedSize
    }

    /** As getWidgetSize, on the options themselves. */
    @JvmName("getWidgetSizeOf")
    fun Bundle.getWidgetSize(): Int = getWidgetSize(this)

    fun getWidgetSize(options: Bundle): Int {
        // Accepts only the seven single-bit flags 1 through 64. A missing key, 0, or any combined
        // or other value maps to 0, which makes resolveSizeMode fall through to its later steps.
        val sizeValue = options.getInt("semWidgetSize", 0)
        return when (sizeValue) {
            1 -> 1
            2 -> 2
            4 -> 4
            8 -> 8
            16 -> 16
            32 -> 32
            64 -> 64
            else -> 0
        }
    }

    fun getWidgetStyle(options: Bundle): Int {
        // A missing key defaults to 1, and every value other than 2 is also reported as 1, so
        // callers only ever see 1 or 2.
        val styleValue = options.getInt("semWidgetStyle", 1)
        return when (styleValue) {
            2 -> 2
            else -> 1
        }
    }

    fun getDimenDp(context: Context, dimenId: Int): Float {
         // Divides the pixel size by density to get dp, so 42 px at density 2.625 gives 16 dp. Any
         // exception from the lookup, such as an unknown resource id, yields 0f instead.
         return kotlin.runCatching {
             context.resources.getDimensionPixelSize(dimenId) / context.resources.displayMetrics.density
         }
         .map { Dp(it) } // map Float result to Dp
         .getOrNull()?.value ?: 0f // Get raw float, default to 0f on failure
    }

    fun getWidgetDpSize(context: Context, options: Bundle): Long {
        val isPortrait = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        val widgetSizes = options.getParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, SizeF::class.java)
        // From all reported sizes, portrait takes the narrowest width with the tallest height, and
        // landscape the widest width with the shortest height. For sizes 100 x 200 and 150 x 180,
        // portrait gives 100 x 200 and landscape gives 150 x 180.
        val sizeF: SizeF? = if (widgetSizes != null && widgetSizes.isNotEmpty()) {
            val widths = widgetSizes.map { it.width }
            val heights = widgetSizes.map { it.height }

            if (isPortrait) {
                SizeF(widths.min(), heights.max())
            } else {
                SizeF(widths.max(), heights.min())
            }
        } else {
            null // OPTION_APPWIDGET_SIZES not provided
        }

        // Fall back to Min/MaxWidth/Height if 'widgetSizes' was null or empty
        val boxedSize: SizeF? = sizeF ?: run {
            val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 0)
            val maxHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0)
            val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0)
            val maxWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 0)
            // The fallback needs all four bounds to be nonzero; any missing bound leaves the size
            // null. Portrait pairs minimum width with maximum height and landscape pairs maximum
            // width with minimum height, matching the list case above.
            if (minHeight != 0 && maxHeight != 0 && minWidth != 0 && maxWidth != 0)
                if (isPortrait) SizeF(minWidth.toFloat(), maxHeight.toFloat())
                else SizeF(maxWidth.toFloat(), minHeight.toFloat())
            else null
        }

        return if (boxedSize != null) {
            AppUtils.packFloats(boxedSize.width, boxedSize.height)
        } else {
            // Reached only when neither the size list nor a full set of min/max bounds is present;
            // callers then get this fixed packed value instead of a measured size.
            Log.e("GWT:OptionsHelper", "$logPrefix DpSize.Unspecified will be return. Check why host is missing OPTION_APPWIDGET_SIZES in AppWidgetManager.")
            // Packed value of an unspecified size
            9205357640488583168L
        }
    }

    fun logInfo(message: String) {
        Log.i("GWT:OptionsHelper", "$logPrefix $message")
    }

    /**
     * Eight levels in a fixed order, with level 0 placed last.
     */
    fun getDefaultSizeList(): List<PaddingLevel> = listOf(
        PaddingLevel(1),
        PaddingLevel(2),
        PaddingLevel(3),
        PaddingLevel(10),
        PaddingLevel(11),
        PaddingLevel(12),
        PaddingLevel(13),
        PaddingLevel(0)
        )

    fun scaleDimensionSizes(percentage: Float): LinkedHashMap<PaddingLevel, Dp> = LinkedHashMap<PaddingLevel, Dp>().apply {
        PaddingLevel.defaultSizes.forEach { (level, baseSize) ->
            val scaledSize = (baseSize * percentage * 100).roundToInt() / 100f
            put(level, Dp(scaledSize))
        }
    }

    fun scaleFontSizes(percentage: Float): LinkedHashMap<FontLevel, Dp> = LinkedHashMap<FontLevel, Dp>().apply {
        FontLevel.defaultSizes.forEach { (level, baseSize) ->
            val scaledSize = (baseSize * percentage * 100).roundToInt() / 100f
            put(level, Dp(scaledSize))
        }
    }

    /** As toSizeFlag, on the bit number itself. */
    @JvmName("toSizeFlagOf")
    fun Int.toSizeFlag(): Int = toSizeFlag(this)

    fun toSizeFlag(bitNumber: Int): Int {
        val viewBreakpointBit = if (Integer.bitCount(1) != 1) -1 else Integer.numberOfTrailingZeros(1)
        val backgroungRadiusBit = if (Integer.bitCount(1) != 1) -1 else Integer.numberOfTrailingZeros(1)
        // Only a value with exactly one set bit passes; 0 or 6 yields -1 from the check below,
        // while 8 gives sizeBit 3.
        val sizeBit = if (Integer.bitCount(bitNumber) != 1) -1 else Integer.numberOfTrailingZeros(bitNumber)
        if (viewBreakpointBit < 0 || backgroungRadiusBit < 0 || sizeBit < 0) {
            return -1
        }
        // numberOfTrailingZeros(1) is 0, so both shifted terms are 0 and finalIndex equals
        // sizeBit; an input of 8 therefore returns 8.
        val finalIndex = sizeBit or ((viewBreakpointBit shl 2) or (backgroungRadiusBit shl 1))
        return 1 shl finalIndex
    }

    fun applyPaddingModifier(modifier: Modifier, padding: PaddingProvider, sizeHelper: AppWidgetSizeHelper): Modifier {
        // Appends the padding after the existing modifier chain via then. Each side is read from
        // the provider for the same sizeHelper and wrapped as Dimension(2, value).
        return modifier.then(Padding(start = Dimension(2, padding.paddingStart(sizeHelper)),
            top = Dimension(2, padding.paddingTop(sizeHelper)),
            end = Dimension(2, padding.paddingEnd(sizeHelper)),
            bottom = Dimension(2, padding.paddingBottom(sizeHelper))
        ))
    }
}

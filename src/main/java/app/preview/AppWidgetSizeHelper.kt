/*
 * Works out, for one app widget, the font sizes, padding sizes and per-row-span heights used to
 * lay it out. The constructor maps the Glance id to an app widget id and reads that widget's
 * options. The lazy layouts property builds a list of WidgetSizeInfo entries from one of three
 * sources: SizeCache, a reflective call on the widget manager, or estimates from the options and
 * screen metrics. It stores that list back in SizeCache and picks one entry, which fontSizes,
 * columnHeights and paddings expose to the getters.
 */
package app.preview

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.util.SizeF
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.GlanceId
import kotlin.math.abs
import layout.DimensionsCompact
import layout.DimensionsExpanded
import app.preview.WidgetSizeUtils.clampTextLevel
import app.preview.WidgetSizeUtils.getDefaultSizeList
import app.preview.WidgetSizeUtils.getScaleForScreen
import app.preview.WidgetSizeUtils.scaleDimensionSizes
import app.preview.WidgetSizeUtils.scaleFontSizes
import units.PackedSize

class AppWidgetSizeHelper(
    val context: Context,
    widgetId: GlanceId?,
    private val packedSize: DpSize
) {
    /**
     * Declared before options because property initializers run in order and options reads
     * this.widgetId; a null GlanceId is replaced by WidgetSizeUtils.unspecifiedValue.
     */
    private val widgetId = GlanceAppWidgetManager(context).getAppWidgetId(widgetId ?: WidgetSizeUtils.unspecifiedValue)
    @Suppress("ConstPropertyName")
    private companion object {
        private const val tag = "AppWidgetSizeHelper"

        /** The packed value of an unspecified size. */
        private const val UNSPECIFIED_PACKED_SIZE = 9205357640488583168L
    }
    /**
     * Read once; later code treats it as possibly null, using safe calls for the density and an
     * empty Bundle inside layouts.
     */
    private val options = AppWidgetManager.getInstance(context).getAppWidgetOptions(this.widgetId)

    /** The widget's size in dp from its options, as the size helper packs it. */
    private fun getWidgetDpSize(context: Context, options: Bundle): DpSize {
        val packed = WidgetSizeUtils.getWidgetDpSize(context, options)
        // Checks the packed sentinel before unpacking, so an unspecified size becomes
        // DpSize.Unspecified instead of being unpacked into width and height.
        return if (packed == UNSPECIFIED_PACKED_SIZE) {
            DpSize.Unspecified
        } else {
            DpSize(Dp(PackedSize.width(packed)), Dp(PackedSize.height(packed)))
        }
    }
    /**
     * A missing key yields 0.0f, which takeIf rejects, so only a positive stored density overrides
     * the display metrics density.
     */
    private val displayDensity = options?.getFloat("semDisplayDensity", 0.0f)?.takeIf { it > 0.0f }
        ?: context.resources.displayMetrics.density
    private val layouts by lazy {
        val widgetId = this.widgetId
        val options = options ?: Bundle()
        // The cached list is reused only for the same widget id, when it is non-empty and the
        // reset flag is unset; checking and clearing under the SizeCache lock means a set flag
        // forces exactly one rebuild.
        val cached = synchronized(SizeCache) {
            if (widgetId == SizeCache.cachedId && SizeCache.cachedLayouts.isNotEmpty()) {
                // Reading the reset flag also clears it
                val reset = SizeCache.reset
                SizeCache.reset = false
                if (reset) null else SizeCache.cachedLayouts
            } else {
                null
            }
        }
        (cached ?: (if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            emptyList<WidgetSizeInfo>()
        } else {
            val manager = AppWidgetManager.getInstance(context)
            val infos = try {
                // Accessibility is set on each declared method inspected until the name matches; a
                // missing method gives an empty list, and any exception from invoking or casting
                // is logged and also gives an empty list.
                val getInfoMethod = manager.javaClass.declaredMethods.find {
                    it.isAccessible = true
                    it.name == "hidden_semGetAppWidgetSizeInfo"
                }
                @Suppress("UNCHECKED_CAST")
                if (getInfoMethod != null) getInfoMethod.invoke(manager, widgetId) as List<Bundle>
                else emptyList()
            } catch (e: Exception) {
                Log.e("AppWidgetManager", "getAppWidgetSizeInfo $e")
                emptyList()
            }
            // Carry the last seen host key over to bundles without one
            // and treat bundles without an orientation as portrait
            var lastHostKey = AppWidgetManager.INVALID_APPWIDGET_ID
            infos.forEach {
                if(it.containsKey("hostKey")) {
                    lastHostKey = it.getInt("hostKey", AppWidgetManager.INVALID_APPWIDGET_ID)
                } else {
                    // The bundles are changed in place, so the grouping below sees the filled
                    // keys; for example, host keys [5, none, 7] become [5, 5, 7].
                    if(lastHostKey != AppWidgetManager.INVALID_APPWIDGET_ID) it.putInt("hostKey", lastHostKey)
                }
                if(!it.containsKey("isPortrait")) {
                    it.putBoolean("isPortrait", true)
                }
            }
            // Each (hostKey, isPortrait) pair becomes one WidgetSizeInfo; within a group, only the
            // first bundle for each row span supplies that span's height, and a missing SizeF
            // counts as height 0.
            infos.groupBy { it.getInt("hostKey", AppWidgetManager.INVALID_APPWIDGET_ID) to it.getBoolean("isPortrait", true) }.map { (_, it) ->
                val sizes = it.filter { bundle -> bundle.containsKey("semAppWidgetRowSpan") }.distinctBy { bundle -> bundle.getInt("semAppWidgetRowSpan") }.associate { bundle ->
                    bundle.getInt("semAppWidgetRowSpan") to bundle.getParcelable("appWidgetSizes", SizeF::class.java).let { (if (it != null) DpSize(Dp(it.width), Dp(it.height)) else DpSize.Zero).height }
                }
                val finalSizes = sizes.takeIf { it.values.all { size -> size != Dp(Float.NaN) } }
                // Fill in missing 1- and 2-row heights from the known spans
                val rowHeights = finalSizes?.let { heights ->
                    if (heights.isEmpty()) return@let null
                    val rows = heights.toMutableMap()
                    // Missing short spans are derived from the smallest known span; for example,
                    // {3: 300dp} gives 1 → 100dp and then 2 → 200dp, while a smallest span of 0 or
                    // less leaves rowHeights empty.
                    if (rows[1] == null) {
                        val minSpan = rows.keys.minOrNull() ?: return@let null
                        if (minSpan <= 0) return@let null
                        val minHeight = rows[minSpan] ?: return@let null
                        rows[1] = Dp(minHeight.value / minSpan)
                    }
                    if (rows[2] == null) {
                        val singleRow = rows[1] ?: return@let null
                        rows[2] = Dp(singleRow.value * 2.0f)
                    }
                    rows
                } ?: emptyMap()
                // Uses the first semFontSizes array only if it has exactly 20 entries, mapping
                // index i to clamped level i+1 (toMap keeps the last value when levels collide).
                // Otherwise it scales sizes from the 1-row height, or from 62 when that height is
                // missing.
                val fontMap = it.firstOrNull { it.containsKey("semFontSizes") }?.getFloatArray("semFontSizes")?.takeIf { it.size == 20 }?.mapIndexed { level, size ->
                    FontLevel((level + 1).clampTextLevel()) to Dp(size)
                }?.toMap() ?: scaleFontSizes(rowHeights[1]?.value ?: 62f)
                // The array must have one entry fewer than the default level list; the appended 0f
                // gives the last default level a size of zero.
                val paddingMap = it.firstOrNull { it.containsKey("semPaddingSizes") }?.getFloatArray("semPaddingSizes")?.takeIf { it.size == getDefaultSizeList().size - 1 }?.plus(0f)?.mapIndexed { level, size ->
                    getDefaultSizeList()[level] to Dp(size)
                }?.toMap() ?: scaleDimensionSizes(rowHeights[1]?.value ?: 62f)
                // groupBy never yields an empty group, so first() is safe here and supplies the
                // entry's host key and orientation.
                it.first().run {
                    WidgetSizeInfo(getInt("hostKey", AppWidgetManager.INVALID_APPWIDGET_ID), getBoolean("isPortrait", true), fontMap, paddingMap, rowHeights)
                }
            }
        }).ifEmpty {
            // Reached when neither the cache nor the reflective lookup produced any entries.
            val manager = AppWidgetManager.getInstance(context)
            // For an id of -1, the preview cell width becomes the 1-row height and the cell height
            // becomes the 2-row height.
            val baseSizes = if (widgetId == -1) {
                mapOf(
                    1 to Dp(WidgetPreviewHelper.cellWidthDp),
                    2 to Dp(WidgetPreviewHelper.cellHeightDp)
                )
            } else {
                val options = manager.getAppWidgetOptions(widgetId)
                // Estimates the gap between rows from the widget's height and span; for example,
                // 300dp over 3 rows with factor 0.47 gives spacing 47. The 1-row height is then
                // (300 − 2×47)/3 ≈ 68.7dp and the 2-row height about 184.3dp.
                if (options.containsKey("semAppWidgetRowSpan")) {
                    val actualWidgetDpSize = getWidgetDpSize(context, options).takeIf { it != DpSize.Unspecified }
                    val actualWidgetHeightDp = actualWidgetDpSize?.height?.value ?: WidgetPreviewHelper.cellWidthDp
                    val widgetRowSpan = options.getInt("semAppWidgetRowSpan")
                    // Guess spacing
                    val approximateRowHeight = actualWidgetHeightDp / widgetRowSpan
                    val hsWidgetLabelEnabled = options.getBoolean("hsWidgetLabelEnabled", false)
                    // A nonzero semDisplayDeviceType selects the smaller factors; zero, or any
                    // failure to read the field, selects 0.57 or 0.47, with the label-enabled case
                    // always larger.
                    val labelYPaddingFactor = try {
                        val dt = Configuration::class.java.getField("semDisplayDeviceType")
                        val type = dt.getInt(context.resources.configuration)
                        if (type != 0) {
                            if (hsWidgetLabelEnabled) 0.45f else 0.42f
                        } else {
                            if (hsWidgetLabelEnabled) 0.57f else 0.47f
                        }
                    } catch (e: Throwable) {
                        if (hsWidgetLabelEnabled) 0.57f else 0.47f
                    }
                    val spacing = approximateRowHeight * labelYPaddingFactor
                    val singleCellHeightDp =
                        (actualWidgetHeightDp - (widgetRowSpan - 1) * spacing) / widgetRowSpan
                    val baseHeights = mapOf(
                        1 to Dp(singleCellHeightDp),
                        2 to Dp(2 * singleCellHeightDp + spacing)
                    )
                    baseHeights
                } else {
                    val actualWidgetDpSize = getWidgetDpSize(context, options)
                    val baseDimension = getScaleForScreen(context)
                    val isMobile = context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
                    val factor = if (context.resources.configuration.smallestScreenWidthDp >= 800) 1.3f else 1f
                    val baseHeight =
                        (if (isMobile) DimensionsExpanded.paddingEnd else DimensionsCompact.paddingEnd) * factor
                    // A widget smaller than the screen scale on either side uses min(width,
                    // height, scale) for one row and double that for two; for example, 50×80 with
                    // scale 70 gives 50 and 100. Otherwise the scale and the paddingEnd value
                    // (×1.3 on screens of at least 800dp) are used.
                    if (actualWidgetDpSize != DpSize.Unspecified && (actualWidgetDpSize.width < Dp(baseDimension) || actualWidgetDpSize.height < Dp(baseDimension))) {
                        val desiredSize = minOf(actualWidgetDpSize.width, minOf(actualWidgetDpSize.height, Dp(baseDimension))).value
                        mapOf(
                            1 to Dp(desiredSize),
                            2 to Dp(desiredSize * 2.0f)
                        )
                    } else {
                        mapOf(
                            1 to Dp(baseDimension),
                            2 to Dp(baseHeight)
                        )
                    }
                }
            }
            // The single fallback entry reports host key 1 and portrait, with fonts and paddings
            // scaled from its 1-row height.
            val baseDimension = baseSizes[1]?.value ?: getScaleForScreen(context)
            val fontMap = scaleFontSizes(baseDimension)
            val paddingMap = scaleDimensionSizes(baseDimension)
            listOf(
                WidgetSizeInfo(
                    1,
                    true,
                    fontMap,
                    paddingMap,
                    baseSizes
                )
            )
        }.also { infos ->
            synchronized(SizeCache) {
                // Every resolved list, including the fallback, is cached for this id, so later
                // helpers for the same widget reuse it until the reset flag is set.
                SizeCache.apply {
                    cachedId = widgetId
                    cachedLayouts = infos
                }
            }
        }).run {
            if (size == 1) {
                first()
            } else {
                // The constructor size wins unless it is unspecified; then the size stored in the
                // options is used.
                val actualDpSize = if (packedSize == DpSize.Unspecified) getWidgetDpSize(context, options) else packedSize
                // Finds the appWidgetSizes entry exactly equal to the current size and takes the
                // unit height at the same index. A miss gives index -1, for which getOrNull yields
                // null, and the comparison then falls back to the current row span and height.
                val ratios = options.getParcelableArrayList("appWidgetSizes", SizeF::class.java)
                    ?.takeIf { it.isNotEmpty() }
                    ?.indexOfFirst { it.width == actualDpSize.width.value && it.height == actualDpSize.height.value }
                    ?.let { options.getFloatArray("semAppWidgetUnitHeights")?.getOrNull(it) }
                val targetIndex = if (ratios != null) 1 else options.getInt("semAppWidgetRowSpan")
                val target = ratios ?: actualDpSize.height.value
                var closest = first()
                var closestDistance = Float.POSITIVE_INFINITY
                // Because the comparison is strict, ties keep the earlier entry, and if no entry
                // has the target span the first entry is returned.
                for (info in this) {
                    val height = info.columnHeights[targetIndex] ?: continue
                    val distance = abs(height.value - target)
                    if (distance < closestDistance) {
                        closest = info
                        closestDistance = distance
                    }
                }
                closest
            }
        }
    }
    val fontSizes by lazy { layouts.fontSizes }
    val columnHeights by lazy { layouts.columnHeights }
    val paddings by lazy { layouts.paddings }
    /**
     * The level is clamped before lookup; a missing level is logged and reads as 0.
     */
    fun getFontSize(level: Int) =
        (fontSizes[FontLevel(level.clampTextLevel())] ?: Dp(
            0f
        ).apply { Log.e("GWT:$tag", "${WidgetSizeUtils.logPrefix} the error occurred reading font level map $level") }).value
    /**
     * The span is not clamped, so only spans present in the map (at least 1 and 2 when heights
     * were filled) give a nonzero value.
     */
    fun getColumnHeight(spanY: Int) =
        (columnHeights[spanY] ?: Dp(
            0f
        ).apply { Log.e("GWT:$tag", "${WidgetSizeUtils.logPrefix} the error occurred reading column height map $spanY") }).value
    /**
     * Level 0 returns 0 without a lookup or a log entry.
     */
    fun getPadding(level: Int) = if (level == 0) 0f
    else (paddings[PaddingLevel(
        level
    )] ?: Dp(0f).apply { Log.e("GWT:$tag", "${WidgetSizeUtils.logPrefix} the error occurred reading padding level map ${PaddingLevel.describe(level)}") }).value
}

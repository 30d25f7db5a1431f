/*
 * Builds widget preview RemoteViews for portrait and landscape size sets, using one of three
 * strategies chosen from the One UI version when the helper is created. HostStyle renders directly
 * from the fixed defaultSizeMap. HostKey first rebuilds the shared sizeMaps from app widget size
 * bundles, while Template computes sizeMaps from grid spans and margins. Both of those paths then
 * loop over the sizeMaps keys and call HostKeySelector.select before each render. Companion state
 * (hostKey, sizeMaps, sortedSizes) is shared by all instances and read by createSizeInfo, so
 * sizeMaps must be filled before any sparse render.
 */
package app.preview

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.util.SizeF
import android.util.SparseArray
import android.widget.RemoteViews
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.glance.widget.g3_2
import app.widget.GlanceWidget
import dm.renderPreviews
import kotlin.reflect.KClass
import app.caution.HostKeySelector
import com.samsung.android.compat.getAppWidgetSizeInfos
import app.widget.util2.l_2
import app.preview.WidgetSizeUtils.getWidgetSize
import app.preview.WidgetSizeUtils.logPrefix
import app.preview.WidgetSizeUtils.toSizeFlag
import v1.g_2

class WidgetPreviewHelper(val context: Context) {

    val appWidgetManager = AppWidgetManager.getInstance(context)
    /**
     * Version values of 90000 or more select HostStyle, values from 80500 up to 89999 select
     * HostKey, and anything lower selects Template; the choice is made once, when the helper is
     * built.
     */
    @JvmField val style: AnimationSource = DeviceInfo.getOneUiVersion().let {
        if (it >= 90000) AnimationSource.HostStyle
        else if (it >= 80500) AnimationSource.HostKey
        else AnimationSource.Template
    }

    companion object {

        /**
         * Used by getSizeMap and composeSparsePreviews as the key into sizeMaps; it lives in the
         * companion, so every helper instance shares it.
         */
        var hostKey: Int = 0

        val defaultSizeMap = mapOf(
            SizeFlag(1) to g_2(l_2.b(52f, 52f)),
            SizeFlag(2) to g_2(l_2.b(125f, 52f)),
            SizeFlag(4) to g_2(l_2.b(270f, 52f)),
            SizeFlag(8) to g_2(l_2.b(125f, 130f)),
            SizeFlag(16) to g_2(l_2.b(270f, 130f)),
            SizeFlag(32) to g_2(l_2.b(270f, 280f)),
            SizeFlag(64) to g_2(l_2.b(270f, 430f))
        )
        var cellWidthDp = 52f
        var cellHeightDp = 130f

        /**
         * Filled by generatePreviews, keyed per host key in the HostKey path and per orientation
         * in the Template path; until then it is empty and getSizeMap returns an empty map.
         */
        var sizeMaps = mapOf<Int, Map<SizeFlag, g_2>>()

        var sortedSizes: List<SizeFlag> = emptyList()
    }

    /**
     * HostStyle ignores hostKey; the other styles look up the current hostKey and fall back to an
     * empty map, in which case createSizeInfo yields no sizes.
     */
    fun getSizeMap(): Map<SizeFlag, g_2> = when (style) {
        AnimationSource.HostStyle -> defaultSizeMap
        AnimationSource.HostKey, AnimationSource.Template -> sizeMaps[hostKey] ?: emptyMap<SizeFlag, g_2>()
    }

    suspend fun generatePreviews(
        providerClass: KClass<out GlanceAppWidgetReceiver>,
        portraitSizes: Set<SizeFlag>,
        landscapeSizes: Set<SizeFlag>,
    ): SparseArray<RemoteViews?>? {
        // first throws NoSuchElementException when the provider has no parameterless constructor,
        // so generatePreviews fails before any rendering.
        val receiver = providerClass.java.constructors.first { it.parameters.isEmpty() }
        receiver.newInstance() as GlanceAppWidgetReceiver
        val widget = GlanceWidget()
        Log.i("GWT:PreviewHelper", "$logPrefix generateWidgetPreviews $style")
        return when (style) {
            AnimationSource.HostStyle -> {
                composeForPreview(widget, portraitSizes, landscapeSizes)
            }
            AnimationSource.HostKey -> {
                Log.i("GWT:PreviewHelper", "$logPrefix makeHostKeyPreviewMaps")
                // Bundles with a zero hostKey or a zero widget size are dropped; for each host key
                // only the first bundle seen for a given size is kept, and a bundle without an
                // appWidgetSizes SizeF contributes 0L.
                sizeMaps = appWidgetManager.getAppWidgetSizeInfos()
                    .filter { it.getInt("hostKey") != 0 }
                    .filter { it.getWidgetSize() != 0}
                    .fold(mutableMapOf<Int, MutableMap<SizeFlag, g_2>>()) { map, bundle ->
                        val hostKey = bundle.getInt("hostKey")
                        val size = bundle.getWidgetSize()
                        map.getOrPut(hostKey) { mutableMapOf() }.run {
                            if (!containsKey(SizeFlag(size)))
                                put(SizeFlag(size), g_2(bundle.getParcelable("appWidgetSizes", SizeF::class.java)?.let { l_2.b(it.width, it.height) } ?: 0L))
                        }
                        map
                    }
                composeSparsePreviews(widget, portraitSizes, landscapeSizes)
            }
            AnimationSource.Template -> {
                // The union of both sets, sorted by flag value, is later passed as both the
                // portrait and the landscape list.
                sortedSizes = (portraitSizes + landscapeSizes).sortedBy { it.value }
                val isTablet = DeviceInfo.isTablet()
                val marginDp = mapOf(
                    InteractiveGuideStateManager(1) to if (isTablet) 58 else 60,
                    InteractiveGuideStateManager(2) to if (isTablet) 60 else 56
                )
                // Each dimension is the span times the margin plus the gaps between cells: size 16
                // spans 4 by 2, so on a phone in orientation 1 the width is 3*14 + 60*4 = 282 and
                // the height is 1*13 + 60*2 = 133.
                sizeMaps = InteractiveGuideStateManager.all.associate { orientation ->
                    orientation.value.toSizeFlag() to defaultSizeMap.keys.associateWith { size ->
                        // Column and row spans of each widget size
                        val (columns, rows) = when (size.value) {
                            1 -> 1 to 1
                            2 -> 2 to 1
                            4 -> 4 to 1
                            8 -> 2 to 2
                            16 -> 4 to 2
                            32 -> 4 to 4
                            64 -> 4 to 6
                            else -> 0 to 0
                        }
                        val cellDp = marginDp.getValue(orientation)
                        g_2(l_2.b(
                            ((columns - 1) * 14 + cellDp * columns).toFloat(),
                            ((rows - 1) * 13 + cellDp * rows).toFloat(),
                        ))
                    }
                }
                composeSparsePreviews(widget, sortedSizes, sortedSizes)
            }
        }
    }

    suspend fun composeForPreview(
        widget: GlanceWidget,
        portraitSizes: Set<SizeFlag>,
        landscapeSizes: Set<SizeFlag>,
    ): SparseArray<RemoteViews?>? {
        try {
            // Pairs portrait sizes with the first orientation and landscape sizes with the second,
            // drops empty sets, and returns an empty array when both are empty.
            val sizeModes = listOf(portraitSizes, landscapeSizes).zip(InteractiveGuideStateManager.all)
                .filter { it.first.isNotEmpty() }
                .associate { it.second.value to createSizeInfo(it.first) }
                .takeIf { it.isNotEmpty() }
                ?: return SparseArray()
            // Results are keyed by toSizeFlag of 1 or 2, and any orientation other than 2 is
            // treated as 1.
            return widget.renderPreviews(context, sizeModes)
                .entries.fold(SparseArray()) { acc: SparseArray<RemoteViews?>, (orientation: Int, view: RemoteViews?) ->
                    acc.also { array -> array.put((if (orientation == 2) 2 else 1).toSizeFlag(), view) }
                }
        } catch (e: NoSuchMethodError) {
            // A NoSuchMethodError raised while rendering is logged and turned into a null result
            // instead of propagating.
            Log.e("GWT:PreviewHelper", "$logPrefix seslComposeForPreview $e")
            return null
        }
    }

    suspend fun composeSparsePreviews(
        widget: GlanceWidget,
        portraitSizes: Collection<SizeFlag>,
        landscapeSizes: Collection<SizeFlag>,
    ): SparseArray<RemoteViews?>? {
        try {
            val sizesByOrientation = listOf(portraitSizes, landscapeSizes).zip(InteractiveGuideStateManager.all)
                .filter { it.first.isNotEmpty() }
                .associate { it.second to it.first }
                .takeIf { it.isNotEmpty() }
                ?: return SparseArray()
            val previews = SparseArray<RemoteViews?>()
            for (key in sizeMaps.keys) {
                // hostKey is read after select, and createSizeInfo reaches it through getSizeMap,
                // so the selection has to come before decoding and rendering.
                HostKeySelector.select(key)
                val current = hostKey
                // A host key is a single bit whose index encodes group, mode and orientation
                val bitIndex = if (Integer.bitCount(current) != 1) -1 else Integer.numberOfTrailingZeros(current)
                // Example: hostKey 32 has bitIndex 5, which gives group 1 shl 1 = 2, mode 1 shl 0
                // = 1 and orientation 1 shl 1 = 2; a zero or multi-bit key decodes to -1 and is
                // skipped.
                val decoded = if (bitIndex < 0) null else Triple(
                    HostKeyGroup(1 shl (bitIndex shr 2)),
                    HostKeyMode(1 shl (bitIndex shr 1 and 1)),
                    InteractiveGuideStateManager(1 shl (bitIndex and 1)),
                )
                val orientation = decoded?.third ?: continue
                // Keys whose orientation had no requested sizes are skipped, so previews holds
                // only rendered orientations, indexed by hostKey.
                val sizes = sizesByOrientation[InteractiveGuideStateManager(orientation.value)] ?: continue
                val rendered = widget.renderPreviews(context, mapOf(orientation.value to createSizeInfo(sizes)))
                previews.put(hostKey, rendered[orientation.value])
            }
            return previews
        } catch (e: NoSuchMethodError) {
            Log.e("GWT:PreviewHelper", "$logPrefix seslComposeForPreview $e")
            return null
        }
    }

    fun createSizeInfo(sizes: Iterable<SizeFlag>): g3_2 {
        val sizeMap = getSizeMap()
        // Flags missing from the current size map are dropped, and duplicate entries collapse in
        // the set.
        return g3_2(sizes.mapNotNull { sizeMap[SizeFlag(it.value)] }.toSet())
    }
}

/*
 * Builds preview RemoteViews for a Glance widget receiver, picking one of three strategies from
 * the device version. Template mode composes all orientations in one call; the two host modes loop
 * over host types under a shared mutex and compose one orientation per type. In host modes, size
 * lookups depend on the companion's sizeMaps and currentPreviewType, so those must be set before
 * sizes are resolved.
 */
package app.widget.preview

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.widget.RemoteViews
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.SizeMode
import app.settings.RestartCautionHelper
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import widget.GlanceWidget
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlin.time.TimeSource
import app.preview.SizeFlag
import app.preview.AnimationSource
import app.preview.InteractiveGuideStateManager

class PreviewHelper(context: Context) {
    val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
    private val context: Context = context

    /**
     * A version of 90000 or more selects HostStyle, 80500 up to 90000 selects HostKey, and
     * anything lower selects Template; the choice is made once per helper.
     */
    private val previewType = app.preview.DeviceInfo.getOneUiVersion().let { version ->
        if (version >= 90000) AnimationSource.HostStyle
        else if (version >= 80500) AnimationSource.HostKey
        else AnimationSource.Template
    }

    /**
     * Host modes read the map for currentPreviewType and give an empty map when none is
     * registered, which findClosestSizeKey rejects.
     */
    val sizeMap: Map<SizeFlag, DpSize>
        get() = when (previewType) {
            AnimationSource.Template -> defaultSizes
            AnimationSource.HostKey,
            AnimationSource.HostStyle -> sizeMaps[currentPreviewType] ?: emptyMap()
        }

    suspend fun generatePreviews(
        widgetClassRef: KClass<*>,
        protraitCandidates: Set<SizeFlag>,
        landscapeCandidates: Set<SizeFlag>
    ): SparseArray<RemoteViews>? {
        // The tag is the last dot-separated segment of the package name, so a.b.widgets gives
        // widgets; the prefix is shared by later log lines.
        val tag = context.packageName.substringAfterLast('.')
        TypeParams.logPrefix = "[$tag,glance-appwidget-support-1.5.6]"

        val widgetClass = widgetClassRef.java
        // The receiver class needs a no-argument constructor, or first throws
        // NoSuchElementException; the casts below throw ClassCastException for other types.
        val widgetInstance = widgetClass.constructors.first { it.parameters.isEmpty() }.newInstance()
        val glanceWidget = widgetInstance as GlanceAppWidgetReceiver
        val stub = glanceWidget.glanceAppWidget as GlanceWidget

        val startTime = TimeSource.Monotonic.markNow()
        val previews = when (previewType) {
            AnimationSource.Template -> composePreviews(
                stub,
                protraitCandidates,
                landscapeCandidates
            )

            // Each key is passed to setActiveType before sizeMap is read for it; the built map
            // then replaces sizeMaps inside generatePreviewsByHostKey.
            AnimationSource.HostKey ->
                generatePreviewsByHostKey(
                    stub,
                    protraitCandidates,
                    landscapeCandidates
                ) {
                    buildMap {
                        sizeMaps.keys.forEach {
                            RestartCautionHelper.setActiveType(it)
                            put(it, sizeMap)
                        }
                    }
                }

            AnimationSource.HostStyle ->
                // The same sorted candidates are used for both orientations.
                (protraitCandidates + landscapeCandidates).sortedWith { a, b -> a.value.compareTo(b.value) }
                    .let {
                        // Every reflected host key is given the fixed default sizes instead of a
                        // per-type map.
                        generatePreviewsByHostKey(stub, it, it) {
                            buildMap {
                                SeslBaseReflector.hostKey().forEach {
                                    RestartCautionHelper.setActiveType(it)
                                    put(it, defaultSizes)
                                }
                            }
                        }
                    }
        }

        val elapsedTime = startTime.elapsedNow()
        val action = "generateWidgetPreviews $previewType $stub elapsed: $elapsedTime"
        Log.i("GWT:PreviewHelper", "${TypeParams.logPrefix} $action")
        return previews
    }

    /**
     * Returns null when seslComposeForPreview is absent at runtime, which differs from the empty
     * array returned when no orientation has candidates.
     */
    suspend fun composePreviews(
        stub: GlanceWidget,
        protraitCandidates: Set<SizeFlag>,
        landscapeCandidates: Set<SizeFlag>
    ) = try {
        // Only orientations that have candidates are composed.
        val candidates: Map<Int, SizeMode.Responsive> =
            InteractiveGuideStateManager.all
                .zip(listOf(protraitCandidates, landscapeCandidates))
                .filter { (_, candidates) -> candidates.any() }
                .associate { (info, candidates) ->
                    info.value to candidates.toPreviewSizes()
                }
        if (candidates.isEmpty()) SparseArray<RemoteViews>()
        else {
            val remoteViews = with(DeviceInfo) {
                stub.seslComposeForPreview(context, candidates).mapKeys { map ->
                    val category = when (map.key) {
                        2 -> 2
                        else -> 1
                    }
                    TypeParams.previewKey(category)
                }
            }
            SparseArray<RemoteViews>().apply {
                remoteViews.forEach { (category, views) -> put(category, views) }
            }
        }
    } catch (e: NoSuchMethodError) {
        val action = "seslComposeForPreview $e"
        Log.e("GWT:PreviewHelper", "${TypeParams.logPrefix} $action")
        null
    }

    /**
     * Holds the companion mutex because it overwrites the shared sizeMaps and reads
     * currentPreviewType for each host type.
     */
    suspend fun generatePreviewsByHostKey(
        stub: GlanceWidget,
        protraitCandidates: Collection<SizeFlag>,
        landscapeCandidates: Collection<SizeFlag>,
        resources: () -> Map<Int, Map<SizeFlag, DpSize>>
    ) =
        mutex.withLock {
            try {
                Log.i("GWT:PreviewHelper", "${TypeParams.logPrefix} generateWidgetPreviewsByHostKey")
                // resources runs before sizeMaps is replaced, so sizeMap reads inside it still see
                // the previous maps.
                sizeMaps = resources.invoke()

                val candidates = InteractiveGuideStateManager.all
                    .zip(listOf(protraitCandidates, landscapeCandidates))
                    .filter { (_, candidates) -> candidates.any() }
                    .toMap()
                if (candidates.isEmpty()) SparseArray<RemoteViews>()
                else {
                    val result = SparseArray<RemoteViews>()

                    for (hostType in sizeMaps.keys) {
                        RestartCautionHelper.setActiveType(hostType)
                        // A single-bit preview type encodes host, variant and orientation.
                        val type = currentPreviewType
                        // A type of 32 has its single bit at index 5, giving group 1 shl 1 = 2,
                        // mode 1 shl 0 = 1 and orientation 1 shl 1 = 2; zero or several set bits
                        // give -1 and no decoding.
                        val bit = if (type.countOneBits() != 1) -1 else type.countTrailingZeroBits()
                        val decoded = if (bit < 0) null else Triple(
                            app.preview.HostKeyGroup(1 shl (bit shr 2)),
                            app.preview.HostKeyMode(1 shl ((bit shr 1) and 1)),
                            InteractiveGuideStateManager(1 shl (bit and 1))
                        )
                        // Only the orientation is used; undecodable types and orientations without
                        // candidates are skipped.
                        val orientation = decoded?.third ?: continue
                        val sizes = candidates[InteractiveGuideStateManager(orientation.value)] ?: continue

                        val remoteViews = with(DeviceInfo) {
                            val param = mapOf(
                                orientation.value to sizes.toPreviewSizes()
                            )
                            stub.seslComposeForPreview(context, param)
                        }

                        // Results are keyed by the single-bit preview type, holding the view
                        // composed for the decoded orientation.
                        result.put(currentPreviewType, remoteViews[orientation.value])
                    }
                    result
                }
            } catch (e: NoSuchMethodError) {
                val action = "seslComposeForPreview $e"
                Log.e("GWT:PreviewHelper", "${TypeParams.logPrefix} $action")
                null
            }
        }

    /**
     * Manhattan distance in dp: 125x130 against 120x120 gives 5 + 10 = 15.
     */
    private fun distance(s0: DpSize, s1: DpSize) =
        abs(s0.width.value - s1.width.value) +
                abs(s0.height.value - s1.height.value)

    /**
     * Throws IllegalStateException on an empty map. With default sizes, 130x100 has no exact match
     * and is 35 from flag 8 but 53 from flag 2, with the rest farther, so 8 is returned; minBy
     * keeps the first entry on a tie.
     */
    fun findClosestSizeKey(size: DpSize): Int {
        val previewMap = sizeMap

        check(previewMap.isNotEmpty()) { "No preview size map for previewType=$previewType" }

        // Tries to find size that matches cell exactly.
        // When absent, returns first candidate having least distance.
        previewMap.entries.firstOrNull { (_, previewSize) ->
            previewSize == size
        }?.also {
            return it.key.value
        }

        return previewMap.entries.minBy { (_, previewSize) ->
            distance(previewSize, size)
        }.key.value
    }

    /**
     * Flags without a size in sizeMap are dropped and equal sizes merge, so the result can hold
     * fewer sizes than flags.
     */
    private fun Iterable<SizeFlag>.toPreviewSizes() = sizeMap.let { sizes ->
        SizeMode.Responsive(
            mapNotNull {
                sizes[SizeFlag(it.value)]
            }.toSet()
        )
    }

    companion object {
        private val defaultSizes = mapOf<SizeFlag, DpSize>(
            SizeFlag(1) to DpSize(52.dp, 52.dp),
            SizeFlag(2) to DpSize(125.dp, 52.dp),
            SizeFlag(4) to DpSize(270.dp, 52.dp),
            SizeFlag(8) to DpSize(125.dp, 130.dp),
            SizeFlag(16) to DpSize(270.dp, 130.dp),
            SizeFlag(32) to DpSize(270.dp, 280.dp),
            SizeFlag(64) to DpSize(270.dp, 430.dp)
        )

        /**
         * Keyed by host type; replaced only inside generatePreviewsByHostKey while the mutex is
         * held.
         */
        var sizeMaps: Map<Int, Map<SizeFlag, DpSize>> = emptyMap()
            private set

        /** The fixed default sizes, by widget size. */
        val widgetSizes: Map<SizeFlag, DpSize>
            get() = defaultSizes

        /** The widget infos the template preview maps were last made for. */
        var widgetInfos: List<Any?> = emptyList()
        /**
         * Used by sizeMap as a key into sizeMaps and decoded by the host-key loop when exactly one
         * bit is set.
         */
        var currentPreviewType = 0
        var emptyPreviews: List<RemoteViews?> = emptyList()

        val mutex = Mutex()

        var cellWidth = 52f
        var cellHeight = 130f
    }
}

/*
 * Frame callback whose behaviour depends on a variant code fixed at construction: each branch
 * casts the three captured values to the types it expects, so a mismatch throws
 * ClassCastException, and then acts on the argument passed to invoke. Variant 0 registers a state
 * observer on a source and returns a disposer for that pair; 1 keeps a single selected item in a
 * list; 2 pushes a pending shader update to the current surface; any other value recomputes a
 * display ratio from packed screen sizes and stores it in session state. Variants other than 0
 * return the shared ChangeSignal instance.
 */
package app.observer

import android.content.Context
import android.graphics.PointF
import androidx.compose.runtime.f1_2
import androidx.compose.runtime.u2_2
import androidx.compose.runtime.v2_2
import androidx.picker.loader.select.SelectableItem
import app.analytics.util.DeviceInfoUtils
import app.widget2.GlancePreviewFragment
import anomaly.display.RangeUtils
import com.samsung.scsp.common.n_2
import app.compat.DcFeatureConfig
import coordinates.Coordinates
import kotlin.jvm.internal.Ref
import listener.FrameListener
import preview.PreviewConfig
import screen.ScreenInfo
import shader.ShaderState
import signal.ChangeSignal
import snapshot.StateReader
import surface.ShaderSurface
import surface.SurfaceReference
import v3.AdapterObserver
import v3.y_2

/**
 * Callback shared by several call sites; [variant] selects how the captured
 * values [first], [second] and [third] are interpreted.
 */
class PickerActionHandler(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int,
) : FrameListener {

    /**
     * Builds a handler with variant 3, which invoke handles in its else branch; context, screen
     * type and session state become first, second and third in that order.
     */
    constructor(
        context: Context,
        fragment: GlancePreviewFragment,
        screenType: Ref.IntRef,
        sessionState: v2_2,
    ) : this(context, screenType, sessionState, 3)

    override fun invoke(metrics: Any): Any {
        return when (variant) {
            0 -> {
                val source = first as y_2
                val owner = second as AdapterObserver
                val state = third as f1_2<Any?>
                // The observer wraps the captured state and is passed with the owner to the
                // source's e method; the returned disposer is built from the same source and
                // observer.
                val observer = StateObserver(0, state)
                source.e(owner, observer)
                ObserverDisposer(0, source, observer)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val selectedRef = first as Ref.ObjectRef<SelectableItem?>
                val item = second as SelectableItem
                val items = third as ArrayList<*>
                // A false argument leaves the selection and every item untouched; only true makes
                // item the selected element.
                if (metrics as Boolean) {
                    selectedRef.element = item
                    // Deselect every item except the newly selected one
                    val others = ArrayList<Any?>()
                    // Others are gathered first and changed in a second loop, and matching uses
                    // equals, so any item equal to the new selection is skipped too.
                    for (element in items) {
                        if (element as SelectableItem != selectedRef.element) {
                            others.add(element)
                        }
                    }
                    for (other in others) {
                        (other as SelectableItem).setValue(false)
                    }
                    // Runs after all other items are cleared, and uses setValueSilence rather than
                    // setValue.
                    selectedRef.element?.setValueSilence(true)
                }
                ChangeSignal.INSTANCE
            }

            2 -> {
                val shaderState = first as ShaderState
                val surfaceReference = second as SurfaceReference
                val previewConfig = third as PreviewConfig
                if (shaderState.pendingUpdate) {
                    val surface = surfaceReference.current() as ShaderSurface?
                    if (surface != null) {
                        val shader = shaderState.shader()
                        val previewSize = previewConfig.size
                        // Resolution is the preview size as floats, for example 1080 by 2340 gives
                        // PointF(1080f, 2340f).
                        val resolution = PointF(previewSize.width.toFloat(), previewSize.height.toFloat())
                        surface.queueTask(n_2(surface, shader, resolution, 1))
                    }
                    // The flag is cleared even when no surface is available, so a skipped update
                    // is not retried unless the flag is set again.
                    shaderState.pendingUpdate = false
                }
                ChangeSignal.INSTANCE
            }

            else -> {
                val context = first as Context
                val screenType = second as Ref.IntRef
                val sessionState = third as v2_2
                val size = metrics as Coordinates
                val isSplitScreen = DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                val isPortrait = RangeUtils.isPortrait(context)
                val screenWidth = screenType.element
                val screenMode = ScreenInfo.type

                // Used only in landscape; codes 2 and 8 share the value given to any unlisted
                // code, while 4 and 16 get the larger pair.
                val basePortraitRatio =
                    when (screenWidth) {
                        2, 8 -> {
                            if (isSplitScreen) 0.3f else 0.35f
                        }

                        4, 16 -> {
                            if (isSplitScreen) 0.65f else 0.75f
                        }

                        else -> {
                            if (isSplitScreen) 0.3f else 0.35f
                        }
                    }

                val isLandscapeFold = DeviceInfoUtils.isLandscapeFold()
                // Checked in order: a folded flip device overrides every screen code, and the
                // landscape-fold check affects only code 4; code 2 without split screen gives
                // 0.33.
                val adjustedPortraitRatio =
                    when {
                        DeviceInfoUtils.isFlipFolded() -> 0.57f // Specific for Flip folded
                        screenWidth == 4 ->
                            if (isSplitScreen || isLandscapeFold) {
                                0.25f
                            } else {
                                0.2f
                            }

                        screenWidth == 2 ->
                            if (isSplitScreen) {
                                0.25f
                            } else {
                                0.33f
                            }

                        screenWidth == 8 -> if (isSplitScreen) 0.5f else 0.7f
                        else -> 0.5f
                    }

                // Use portrait ratio directly if portrait
                val referenceRatio = if (isPortrait) adjustedPortraitRatio else basePortraitRatio

                // Sizes are packed with the width in the high 32 bits and the height in the low 32 bits
                val screenSize = size.size()
                val visibleSize = size.parent()
                // Without a parent size the reference is the screen size divided by the ratio, so
                // the later multiply restores it and the ratio ends near 1: height 2000 at 0.2
                // gives 10000, and 10000 * 0.2 / 2000 = 1.0.
                val referenceSize = visibleSize?.size()
                    ?: run {
                        val visibleWidth = (screenSize shr 32).toInt()
                        val calculatedWidth = (visibleWidth / referenceRatio).toInt()

                        val visibleHeight = (screenSize and 0xffffffffL).toInt()
                        val calculatedHeight = (visibleHeight / referenceRatio).toInt()

                        (calculatedWidth.toLong() shl 32) or (calculatedHeight.toLong() and 0xffffffffL)
                    }

                // Portrait uses the low 32 bits (height), landscape the high 32 bits (width); a
                // parent height of 1600 at ratio 0.2 gives 320.
                val desiredDimension =
                    if (isPortrait) {
                        (referenceSize and 0xffffffffL).toInt() * referenceRatio
                    } else {
                        (referenceSize shr 32).toInt() * referenceRatio
                    }

                // Divides by the matching screen dimension, so the example gives 320 / 2000 =
                // 0.16; the Int divisor is promoted, so this is Float division.
                val finalRatio =
                    (
                            desiredDimension /
                                    (if (isPortrait) (screenSize and 0xffffffffL).toInt() else (screenSize shr 32).toInt())
                            )

                // Skip the update if the ratio is unchanged or not positive
                val adjustedRatio =
                    if (finalRatio == (StateReader.read(sessionState.b, sessionState) as u2_2).c ||
                        !(finalRatio > 0f) // Avoid invalid ratios
                    ) {
                        // The negated comparison also rejects NaN, which a zero dimension divided
                        // by a zero screen dimension produces.
                        null
                    } else {
                        finalRatio
                    }

                // A null result leaves the session state unchanged; otherwise the new ratio is
                // passed to its d method.
                adjustedRatio?.let { sessionState.d(it) }
                ChangeSignal.INSTANCE
            }
        }
    }
}

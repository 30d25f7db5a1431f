/*
 * Builds a widget preview in Compose and controls how its frame looks. renderPreview passes a
 * modifier chain, a content lambda and the composer to j_2.a. It then sets a PreviewComposeLambda
 * holding the same arguments on the scope that composer.r() returns, when that scope is non-null.
 * The content lambda calls applyBlurEffect on the hosting FrameLayout. That method sets the
 * background alpha from a fraction, then either applies a platform blur with scaled corner radii
 * or clears it. Blur is only applied on devices where a floating feature flag is on.
 */
package widget.preview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import android.view.SemBlurInfo
import android.view.View
import android.widget.FrameLayout

import androidx.compose.runtime.v_2
import androidx.compose.runtime.x_2

import com.samsung.android.feature.SemFloatingFeature

import f1.PredicateFilter

import i0.i_2
import i0.l_2

import p0.m_2

import v1.Dp

import app.preview.WidgetSizeUtils

import y1.j_2
import com.samsung.android.compat.semSetBlurInfo

public object WidgetPreview {
    public fun renderPreview(
        context: Context,
        height: Float,
        contentWidth: Float,
        shapeArray: Array<Dp?>,
        state: x_2?,
        onChange: Function1<FrameLayout?, Unit?>,
        composer: v_2,
        flag: Int,
    ) {
        composer.Y(1283912096)
        // the scale modifier is only applied when the preview is not shown at full size
        val modifier: l_2 = m_2.h(
            if (height == 1f && height == 1f) i_2.a else m_2.i(
                height,
                height
            ),
            PredicateFilter(shapeArray, context)
        )
        // The content lambda gets contentWidth as the alpha and blur fraction and height as the
        // corner radius scale.
        j_2.a(
            PredicateFilter(10, context, state),
            modifier,
            PreviewContentLambda(onChange, contentWidth, shapeArray, height),
            composer,
            0x0
        )
        val scope = composer.r()
        if (scope != null) {
            // The flag ends up as the unused changedFlags. The other arguments keep their
            // positions.
            scope.d = PreviewComposeLambda(
                context,
                height,
                contentWidth,
                shapeArray,
                state,
                onChange,
                flag
            )
        }
    }

    public fun applyBlurEffect(
        frameLayout: FrameLayout,
        width: Float,
        cornerRadii: Array<Dp?>?,
        height: Float,
    ) {
        // Blur is applied only for fractions from the smallest positive float up to, but not
        // including, 1. For example, 0.5 blurs, while 0 or 1.0 clears the blur.
        val applyBlur: Boolean = width >= Math.nextUp(0f) && width < 1f
        // The alpha step runs whether or not blur is applied, and is skipped when there is no
        // background view or no drawable.
        val view: View? = frameLayout.findViewById(android.R.id.background)
        if (view != null) {
            val background: Drawable? = view.background
            if (background != null) {
                // The alpha is 255 times the fraction, truncated. For example, 0.5 gives 127.
                background.setAlpha((255.toFloat() * width).toInt())
            }
        }
        if (applyBlur) {
            // When blurring, cornerRadii and every entry in it must be non-null. Each radius is
            // multiplied by height: 16dp at 0.5 becomes 8dp.
            val scaledList: ArrayList<Dp> = ArrayList(cornerRadii!!.size)
            for (radius in cornerRadii) {
                scaledList.add(Dp(radius!!.value * height))
            }
            val scaledRadii: Array<Dp> = scaledList.toTypedArray()
            try {
                // Masking uiMode with 48 and comparing the result to 32 matches
                // Configuration.UI_MODE_NIGHT_MASK and UI_MODE_NIGHT_YES.
                val isNightMode: Boolean =
                    (frameLayout.getContext().getResources().getConfiguration().uiMode and 48) == 32
                if (SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_GRAPHICS_SUPPORT_3D_SURFACE_TRANSITION_FLAG")) {
                    // Converts each scaled dp radius to pixels using the layout's display metrics.
                    val radiiPx: ArrayList<Float> = ArrayList(scaledRadii.size)
                    for (radius in scaledRadii) {
                        radiiPx.add(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                radius.value,
                                frameLayout.getContext().getResources().getDisplayMetrics()
                            )
                        )
                    }
                    val builder: SemBlurInfo.Builder = SemBlurInfo.Builder(0)
                    // Only the first four radii are used. Fewer than four makes get throw, and the
                    // catch below logs that.
                    builder.setBackgroundCornerRadius(
                        radiiPx.get(0),
                        radiiPx.get(1),
                        radiiPx.get(2),
                        radiiPx.get(3)
                    )
                    // blur radius followed by the color curve, light theme first, dark theme second
                    val blurCurves: Array<FloatArray> =
                        arrayOf(floatArrayOf(300.0f, 0.3f, 12.0f, 5.0f, 235.0f, 17.8f, 247.3f), floatArrayOf(300.0f, 0.35f, -5.0f, 0.0f, 255.0f, 13.3f, 235.1f))
                    val curve: FloatArray = blurCurves[(if (isNightMode) 1 else 0)]
                    // The first curve value becomes the integer blur radius. The remaining six go
                    // to setColorCurve in order.
                    frameLayout.semSetBlurInfo(
                        builder.setRadius(curve[0].toInt()).setColorCurve(
                            curve[1],
                            curve[2],
                            curve[3],
                            curve[4],
                            curve[5],
                            curve[6]
                        ).build()
                    )
                } else {
                    Log.i(
                        "GWT:" + "PreviewContainer",
                        WidgetSizeUtils.logPrefix + " Models that don't support Real-Time Blur won't show Blur in the preview of Widget Settings."
                    )
                }
            } catch (e: Exception) {
                // Failures are logged and swallowed, so the preview still shows, just without
                // blur.
                Log.e(
                    "GWT:" + "PreviewContainer",
                    WidgetSizeUtils.logPrefix + " Fail to apply blur effect",
                    e
                )
            } catch (e: Throwable) {
                Log.e(
                    "GWT:" + "PreviewContainer",
                    WidgetSizeUtils.logPrefix + " Fail to apply blur effect",
                    e
                )
            }
        } else {
            // Outside the blur range, any existing blur is removed by setting null.
            frameLayout.semSetBlurInfo(null as SemBlurInfo?)
        }
    }
}

/*
 * Declares blur support. The curve-parameter overload reports false, the blur target is null and
 * isBlurApplied reports true unless an implementer overrides them.
 */
package androidx.appcompat.oneui.common

import android.content.Context
import android.view.View
import androidx.core.view.SemBlurCompat

public interface BlurSupportable {
    public fun applyBlurInfo(context: Context?): Boolean
    public fun applyBlurInfo(curveParameter: SemBlurCompat.CurveParameter): Boolean {
        return false
    }

    public fun clearBlurInfo(context: Context?)
    public fun setBlurMode(semBlurInfoMode: Int)
    public val blurTargetView: View?
        get() = null
    public val isBlurApplied: Boolean
        get() = true
}

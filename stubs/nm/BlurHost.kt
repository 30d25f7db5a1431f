// Stand-in for the SESL view reflector (package nm) as called under the name BlurHost: sets a view's blur info
// through the platform's View.semSetBlurInfo.
package nm

import android.view.SemBlurInfo
import android.view.View
import com.samsung.android.compat.semSetBlurInfo

object BlurHost {
    /** Applies [blurInfo] when it is a blur info; anything else clears the blur. */
    @JvmStatic
    fun setBlurInfo(view: View, blurInfo: Any?) {
        view.semSetBlurInfo(blurInfo as? SemBlurInfo)
    }
}

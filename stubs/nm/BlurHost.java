// Stand-in for the SESL view reflector (package nm) as called under the name BlurHost: sets a view's blur info
// through the platform's View.semSetBlurInfo.
package nm;

import android.view.SemBlurInfo;
import android.view.View;

import com.samsung.android.compat.SemExtensionsKt;

public final class BlurHost {
    private BlurHost() {
    }

    /** Applies {@code blurInfo} when it is a blur info; anything else clears the blur. */
    public static void setBlurInfo(View view, Object blurInfo) {
        SemExtensionsKt.semSetBlurInfo(view, blurInfo instanceof SemBlurInfo ? (SemBlurInfo) blurInfo : null);
    }
}

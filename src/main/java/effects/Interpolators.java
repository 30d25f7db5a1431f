package effects;

import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;

/** Shared interpolator instances of the list animations. */
public final class Interpolators {
    public static final Custom40 CUSTOM_40 = new Custom40();

    private Interpolators() {
    }
}

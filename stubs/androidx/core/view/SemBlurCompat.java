// Stand-in for the platform blur-preset helper: this platform has no blur presets, so setting one fails and the
// caller keeps its normal background.
package androidx.core.view;

import android.view.View;

public final class SemBlurCompat {
    private SemBlurCompat() {
    }

    public static final class CurveParameter {
        public final int curve;
        public final float minX;
        public final float maxX;
        public final float minY;
        public final float maxY;
        public final float startY;
        public final float endY;

        public CurveParameter(int curve, float minX, float maxX, float minY, float maxY, float startY, float endY) {
            this.curve = curve;
            this.minX = minX;
            this.maxX = maxX;
            this.minY = minY;
            this.maxY = maxY;
            this.startY = startY;
            this.endY = endY;
        }
    }

    public static boolean setBlurEffectPreset(View view, int preset, CurveParameter curve, Integer backgroundColor,
            Float radius, Integer mode) {
        return false;
    }
}

// Stand-in for the phone platform's background blur description; applied by the View.semSetBlurInfo
// extension (com.samsung.android.compat) as a framework RenderEffect blur.
package android.view;

public class SemBlurInfo {
    private final int mode;
    private final int radius;
    private final float[] cornerRadii;
    private final float[] colorCurve;

    SemBlurInfo(Builder b) {
        this.mode = b.mode;
        this.radius = b.radius;
        this.cornerRadii = b.cornerRadii;
        this.colorCurve = b.colorCurve;
    }

    public int getMode() { return mode; }
    public int getRadius() { return radius; }
    public float[] getBackgroundCornerRadii() { return cornerRadii; }
    public float[] getColorCurve() { return colorCurve; }

    public static class Builder {
        private final int mode;
        private int radius;
        private float[] cornerRadii = new float[4];
        private float[] colorCurve;

        public Builder(int mode) { this.mode = mode; }

        public Builder setRadius(int radius) { this.radius = radius; return this; }

        public Builder setBackgroundCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            this.cornerRadii = new float[] {topLeft, topRight, bottomRight, bottomLeft};
            return this;
        }

        public Builder setColorCurve(float saturation, float curve, float minX, float maxX, float minY, float maxY) {
            this.colorCurve = new float[] {saturation, curve, minX, maxX, minY, maxY};
            return this;
        }

        public SemBlurInfo build() { return new SemBlurInfo(this); }
    }
}

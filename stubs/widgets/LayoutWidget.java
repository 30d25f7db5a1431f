// Stand-in for the ConstraintLayout solver's widget: its size, minimum size, dimension behaviours
// (3 is match-constraint), match-constraint defaults, ratio and baseline.
package widgets;

public class LayoutWidget {
    public final int[] dimensionBehaviors = new int[2];
    public final int[] matchConstraintDefaults = new int[2];
    public float dimensionRatio;
    public boolean hasBaseline;
    public int minWidth;
    public int minHeight;
    private int width;
    private int height;
    private int baselineDistance;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = Math.max(width, minWidth);
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = Math.max(height, minHeight);
    }

    public void setBaselineDistance(int baseline) {
        this.baselineDistance = baseline;
        this.hasBaseline = baseline > 0;
    }

    public int getBaselineDistance() {
        return baselineDistance;
    }
}

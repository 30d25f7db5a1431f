// Stand-in for Compose UI's MeasureScope as called under the name measure.MeasureScope: its density (dp to px) and
// layout direction, and layout, which makes the measure result.
package measure;

import functions.FrameListener;
import unit.LayoutDirection;

public class MeasureScope {
    public final float density;
    public final LayoutDirection layoutDirection;

    public MeasureScope(float density, LayoutDirection layoutDirection) {
        this.density = density;
        this.layoutDirection = layoutDirection;
    }

    public int roundToPx(float dp) {
        float px = dp * density;
        return Float.isInfinite(px) ? Integer.MAX_VALUE : Math.round(px);
    }

    public LayoutDirection getLayoutDirection() {
        return layoutDirection;
    }

    public static MeasureResult layout(MeasureScope scope, int width, int height, FrameListener placementBlock) {
        return new MeasureResult(width, height, placementBlock);
    }
}

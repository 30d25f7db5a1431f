// Stand-in for Compose UI's MeasureResult as called under the name measure.MeasureResult: the measured size and the
// block that places the children, called with a placement scope.
package measure;

import functions.FrameListener;

public class MeasureResult {
    public final int width;
    public final int height;
    public final FrameListener placementBlock;

    public MeasureResult(int width, int height, FrameListener placementBlock) {
        this.width = width;
        this.height = height;
        this.placementBlock = placementBlock;
    }

    /** Runs the placement block in the given scope. */
    public void placeChildren(placement.XAxisRenderer scope) {
        placementBlock.invoke(scope);
    }
}

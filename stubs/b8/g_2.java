// Stand-in for MPAndroidChart Transformer under its short name: maps values to pixels of the
// content rectangle.
package b8;

import android.graphics.Matrix;
import android.graphics.Path;

public class g_2 {
    public final i_2 viewPort;
    public final Matrix matrix = new Matrix();

    public g_2(i_2 viewPort) {
        this.viewPort = viewPort;
    }

    /** Sets the value ranges shown (x from xMin over deltaX, y from yMin over deltaY). */
    public void prepare(float xMin, float deltaX, float yMin, float deltaY, boolean inverted) {
        float sx = deltaX == 0 ? 1 : viewPort.b.width() / deltaX;
        float sy = deltaY == 0 ? 1 : viewPort.b.height() / deltaY;
        matrix.reset();
        matrix.postTranslate(-xMin, -yMin);
        matrix.postScale(sx, inverted ? sy : -sy);
        matrix.postTranslate(viewPort.b.left, inverted ? viewPort.b.top : viewPort.b.bottom);
    }

    /** Maps value points (x, y pairs) to pixels in place. */
    public void k(float[] points) {
        matrix.mapPoints(points);
    }

    /** Maps value rectangles (left, top, right, bottom groups) to pixels in place. */
    public void j(float[] rects) {
        matrix.mapPoints(rects);
    }

    public void h(Path path) {
        path.transform(matrix);
    }

    /** The pixel of a value point. */
    public d_2 d(float x, float y) {
        float[] p = {x, y};
        k(p);
        return new d_2(p[0], p[1]);
    }

    /** The value of a pixel. */
    public d_2 valueAt(float px, float py) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {px, py};
        inverse.mapPoints(p);
        return new d_2(p[0], p[1]);
    }
}

// Stand-in for MPAndroidChart Transformer under its short name: maps values to pixels of the
// content rectangle. The same short name is kotlin-reflect's annotation argument visitor that an annotation
// reader hands its arguments to: it keeps each argument by name (arguments) and wants no nested annotation or
// array visitor.
package b8;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public class g_2 implements en.l_2 {
    public final i_2 viewPort;
    public final Matrix matrix = new Matrix();
    public final Map<String, Object> arguments = new LinkedHashMap<>();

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

    @Override
    public void y(ln.e_2 name, Object value) {
        if (name != null) {
            arguments.put(name.c(), value);
        }
    }

    @Override
    public void q(ln.e_2 name, qn.ArrayClassId value) {
        y(name, value);
    }

    @Override
    public void j(ln.e_2 name, ln.b_2 classId, ln.e_2 entryName) {
        y(name, entryName);
    }

    @Override
    public en.l_2 f(ln.b_2 classId, ln.e_2 name) {
        return null;
    }

    @Override
    public en.m_2 v(ln.e_2 name) {
        return null;
    }

    @Override
    public void a() {
    }
}

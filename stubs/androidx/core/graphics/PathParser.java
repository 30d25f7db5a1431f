// Stand-in for AndroidX PathParser: builds a Path from SVG path data.
package androidx.core.graphics;

import android.graphics.Path;

public final class PathParser {
    private PathParser() {
    }

    public static Path createPathFromPathData(String pathData) {
        return android.util.PathParser.createPathFromPathData(pathData);
    }
}

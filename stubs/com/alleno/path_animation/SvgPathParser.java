// Stand-in for the path animation library's SVG reader: reads the <path d="..."> elements of an
// SVG resource and scales them to a size.
package com.alleno.path_animation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;
import android.util.PathParser;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SvgPathParser {
    /** One path of the drawing. */
    public static class ParsedPath {
        public final Path path;
        public final Paint paint;

        public ParsedPath(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    private final Paint paint;
    private final List<Path> source = new ArrayList<>();
    private final RectF viewBox = new RectF();

    public SvgPathParser(Paint paint) {
        this.paint = paint;
    }

    /** Reads an SVG from a raw resource. */
    public void load(Context context, int rawRes) {
        source.clear();
        viewBox.setEmpty();
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("svg".equals(parser.getName())) {
                    readViewBox(parser);
                } else if ("path".equals(parser.getName())) {
                    String d = parser.getAttributeValue(null, "d");
                    if (d != null) {
                        source.add(PathParser.createPathFromPathData(d));
                    }
                }
            }
        } catch (Exception | Error e) {
            Log.w("SvgPathParser", "Cannot read SVG " + rawRes, e);
        }
        if (viewBox.isEmpty()) {
            for (Path p : source) {
                RectF b = new RectF();
                p.computeBounds(b, true);
                viewBox.union(b);
            }
        }
    }

    private void readViewBox(XmlPullParser parser) {
        String box = parser.getAttributeValue(null, "viewBox");
        if (box != null) {
            String[] parts = box.trim().split("[\\s,]+");
            if (parts.length == 4) {
                float x = Float.parseFloat(parts[0]);
                float y = Float.parseFloat(parts[1]);
                viewBox.set(x, y, x + Float.parseFloat(parts[2]), y + Float.parseFloat(parts[3]));
                return;
            }
        }
        String w = parser.getAttributeValue(null, "width");
        String h = parser.getAttributeValue(null, "height");
        if (w != null && h != null) {
            viewBox.set(0, 0, number(w), number(h));
        }
    }

    private static float number(String s) {
        return Float.parseFloat(s.replaceAll("[^0-9.\\-]", ""));
    }

    /** The paths scaled (keeping their proportions) and centred into width x height. */
    public List<ParsedPath> toPaths(int width, int height) {
        List<ParsedPath> out = new ArrayList<>();
        if (viewBox.isEmpty() || width <= 0 || height <= 0) {
            return out;
        }
        float scale = Math.min(width / viewBox.width(), height / viewBox.height());
        Matrix m = new Matrix();
        m.setTranslate(-viewBox.left, -viewBox.top);
        m.postScale(scale, scale);
        m.postTranslate((width - viewBox.width() * scale) / 2f, (height - viewBox.height() * scale) / 2f);
        for (Path p : source) {
            Path scaled = new Path();
            p.transform(m, scaled);
            out.add(new ParsedPath(scaled, paint));
        }
        return out;
    }
}

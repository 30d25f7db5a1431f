/*
 * Reads one JSON shape object, optionally wrapped in an array, into a ShapeData. The closed flag
 * "c" and the point lists "v" (vertices), "i" and "o" are read in any order. The point lists are
 * scaled by f through parsePoints. The vertices are then joined into segments, one for each pair
 * of neighbouring vertices, plus a closing segment back to the first vertex when the shape is
 * closed.
 */
package shape;

import android.graphics.PointF;

import options.AutoOptimizationJob;

import keyframe.ShapeKeyframe;

import shapemodel.ShapeData;

import jsonreader.JsonStreamReader;

import pointmath.MathUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ContentParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * Keys are matched by index: 0 = "c", 1 = "v", 2 = "i", 3 = "o". The branches in parse depend
     * on this order.
     */
    public static final AutoOptimizationJob NAMES = AutoOptimizationJob.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonStreamReader jsonStreamReader, float f) {
        // Enters an enclosing array if there is one; the matching endArray check after endObject
        // keeps the reader balanced.
        if (jsonStreamReader.peek() == 1) {
            jsonStreamReader.beginArray();
        }
        jsonStreamReader.beginObject();
        List arrayList = null;
        List arrayList2 = null;
        List arrayList3 = null;
        // The closed flag defaults to false when "c" is absent.
        boolean z = false;
        while (jsonStreamReader.hasNext()) {
            int t = jsonStreamReader.selectName(NAMES);
            // Index 3 ("o") goes to arrayList, 2 ("i") to arrayList3 and 1 ("v") to arrayList2; an
            // unknown key has its name and value skipped.
            if (t != 0) {
                if (t != 1) {
                    if (t != 2) {
                        if (t != 3) {
                            jsonStreamReader.skipName();
                            jsonStreamReader.skipValue();
                        } else {
                            arrayList = AppWidgetViewModelFactory.parsePoints(jsonStreamReader, f);
                        }
                    } else {
                        arrayList3 = AppWidgetViewModelFactory.parsePoints(jsonStreamReader, f);
                    }
                } else {
                    arrayList2 = AppWidgetViewModelFactory.parsePoints(jsonStreamReader, f);
                }
            } else {
                z = jsonStreamReader.nextBoolean();
            }
        }
        jsonStreamReader.endObject();
        if (jsonStreamReader.peek() == 2) {
            jsonStreamReader.endArray();
        }
        // "v", "i" and "o" are all required. "i" and "o" must each have at least as many points as
        // "v", or the get calls below throw.
        if (arrayList2 == null || arrayList3 == null || arrayList == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        } else if (arrayList2.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.emptyList());
        } else {
            int size = arrayList2.size();
            PointF pointF = (PointF) arrayList2.get(0);
            ArrayList arrayList4 = new ArrayList(size);
            // Segment i runs from vertex i-1 to vertex i. Its first point is vertex i-1 plus the
            // out-tangent at i-1, its second is vertex i plus the in-tangent at i, and it ends at
            // vertex i. For example, 3 vertices give segments 0→1 and 1→2.
            for (int i = 1; i < size; i++) {
                PointF pointF2 = (PointF) arrayList2.get(i);
                int i2 = i - 1;
                arrayList4.add(new ShapeKeyframe(MathUtils2.addPoints((PointF) arrayList2.get(i2), (PointF) arrayList.get(i2)), MathUtils2.addPoints(pointF2, (PointF) arrayList3.get(i)), pointF2));
            }
            // A closed shape adds a segment from the last vertex back to vertex 0, so 3 vertices
            // give 3 segments.
            if (z) {
                PointF pointF3 = (PointF) arrayList2.get(0);
                int i3 = size - 1;
                arrayList4.add(new ShapeKeyframe(MathUtils2.addPoints((PointF) arrayList2.get(i3), (PointF) arrayList.get(i3)), MathUtils2.addPoints(pointF3, (PointF) arrayList3.get(0)), pointF3));
            }
            // The first vertex is stored separately as the start point, since the segments hold
            // only their end points.
            return new ShapeData(pointF, z, arrayList4);
        }
    }
}

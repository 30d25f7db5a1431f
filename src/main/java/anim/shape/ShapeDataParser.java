/*
 * Parses one shape-path object from a ValueReader into ShapeData. Keys are matched by their index
 * in NAMES: closed flag "c", vertices "v", in-tangents "i" and out-tangents "o". All vertices and
 * tangents are read with the same scale. One cubic segment is built for each consecutive vertex
 * pair, and its control points are the vertex plus its tangent offset. A closed shape gets one
 * extra segment that wraps from the last vertex back to the first.
 */
package anim.shape;

import android.graphics.PointF;

import anomaly.display.SecurityAdapter;

import model.CubicCurveData;
import content.ShapeData;
import stream.ValueReader;
import geometry.PointUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();
  public static final SecurityAdapter NAMES = SecurityAdapter.of(
      "c", "v", "i", "o");

  @Override
  public final Object parse(ValueReader reader, float scale) {
    // When the next token code is 1, the object sits inside an array wrapper; it is opened here
    // and closed after the object if code 2 follows.
    if (reader.peek() == 1) {
      reader.beginArray();
    }

    List<PointF> pointsArray = null;
    List<PointF> inTangentArray = null;
    List<PointF> outTangentArray = null;
    boolean closed = false;
    reader.beginObject();
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = PointListParser.parsePoints(reader, scale);
          break;
        case 2:
          inTangentArray = PointListParser.parsePoints(reader, scale);
          break;
        case 3:
          outTangentArray = PointListParser.parsePoints(reader, scale);
          break;
        // Unknown keys have both their name and their value skipped, so the reader stays
        // positioned on the next property.
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (reader.peek() == 2) {
      reader.endArray();
    }
    // All three lists are required, even for an empty shape; a missing key throws rather than
    // defaulting to an empty list.
    if (pointsArray == null || inTangentArray == null || outTangentArray == null) {
      throw new IllegalArgumentException("Shape data was missing information.");
    }

    // An empty vertex list gives a default-constructed start point, an open shape and no curves,
    // whatever "c" said.
    if (pointsArray.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    }

    int length = pointsArray.size();
    PointF vertex = pointsArray.get(0);
    List<CubicCurveData> shapeData = new ArrayList<>(length);
    // The tangent lists must be at least as long as the vertex list, or List.get throws. Example
    // with vertices v0,v1,v2: segment one uses cp1=v0+o0, cp2=v1+i1 and ends at v1; segment two
    // uses cp1=v1+o1, cp2=v2+i2 and ends at v2.
    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);
      PointF previousPoint = pointsArray.get(i - 1);

      PointF cp1 = PointUtils.addPoints(previousPoint,
          outTangentArray.get(i - 1));
      PointF cp2 = PointUtils.addPoints(point,
          inTangentArray.get(i));
      shapeData.add(new CubicCurveData(cp1, cp2, point));
    }
    // Continuing the example, the closing segment uses cp1=v2+o2, cp2=v0+i0 and ends at v0, giving
    // three segments in total.
    if (closed) {
      PointF point = pointsArray.get(0);
      PointF previousPoint = pointsArray.get(length - 1);
      PointF cp1 = PointUtils.addPoints(previousPoint,
          outTangentArray.get(length - 1));
      PointF cp2 = PointUtils.addPoints(point,
          inTangentArray.get(0));
      shapeData.add(new CubicCurveData(cp1, cp2, point));
    }

    return new ShapeData(vertex, closed, shapeData);
  }
}

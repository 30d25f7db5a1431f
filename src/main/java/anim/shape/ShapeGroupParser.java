/*
 * Declares an ordered SecurityAdapter of three property key names; no parsing logic lives here.
 */
package anim.shape;

import anomaly.display.SecurityAdapter;

public abstract class ShapeGroupParser {
  public static final SecurityAdapter NAMES = SecurityAdapter.of(
          "nm", "hd", "it");

}

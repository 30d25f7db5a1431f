/*
 * Declares an ordered SecurityAdapter of six property key names; no parsing logic lives here.
 */
package anim.shape;

import anomaly.display.SecurityAdapter;

public abstract class FillParser {
  public static final SecurityAdapter NAMES = SecurityAdapter.of(
      "nm", "c", "o", "fillEnabled", "r", "hd");

}

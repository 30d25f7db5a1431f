/*
 * Holds one shared FixedPaddingValues built once in the static initializer from the arguments 1,
 * 0, 1, 1.
 */
package app.layout;

import app.preview.FixedPaddingValues;
import app.preview.PaddingLevel;

public abstract class DefaultSizes {
  public static final FixedPaddingValues defaultSize;

  static {
    Object paddingLevel = PaddingLevel.default_$backing$;
    defaultSize = new FixedPaddingValues(1, 0, 1, 1);
  }
}

/*
 * Holds one mutable title reference, null until something assigns it.
 */
package app.picker;

import androidx.picker.features.composable.title.b_2;

public final class TitleHolder {
  public b_2 title;
}

/*
 * Pairs a fixed index with a mutable key set and title, both initially null.
 */
package app.picker;

import java.util.HashSet;

import androidx.picker.features.composable.title.b_2;

public final class PickerState {
  public final int index;

 public HashSet keys;
 public b_2 title;

  public PickerState(int index) {
    this.index = index;
  }
}

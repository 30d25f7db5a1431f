/*
 * Callback that receives a single int value when it changes.
 */
package app.common.ui;

public interface IntValueListener {
  void onValueChanged2(int i);
}

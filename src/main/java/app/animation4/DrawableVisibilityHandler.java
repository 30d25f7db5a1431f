/*
 * Mirrors whether the visibility animation has reached its end into the drawable's visible flag.
 */
package app.animation4;

import callbacks.Callback;

public final class DrawableVisibilityHandler implements Callback {
 public final RunningState target;

 public DrawableVisibilityHandler(RunningState target) {
  this.target = target;
 }

 @Override
 public final void updateVisibility() {
  final RunningState state = this.target;
  // Visible only once the animation value has reached exactly 1
  boolean isComplete =
   (state.visibilityAnimation.getValue() == 1.0f);
  // Comparing first means invalidateSelf runs only when the flag changes, not on every update.
  if (isComplete != state.visible) {
   state.visible = isComplete;
   state.drawable.invalidateSelf();
  }
 }
}

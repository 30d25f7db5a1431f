/*
 * Keeps the suspended state of the owner's showCleanableRamToast call. invokeSuspend records the
 * resumed value, sets label's sign bit and calls that method again with 0L and this continuation.
 */
package app.continuation;

import app.coroutines.SuspendContinuation;

public final class TimerContinuation extends SuspendContinuation {
  public long delayMillis;
  public Object value;
  public int label;
  public final GlanceWidgetManager owner;

  public TimerContinuation(GlanceWidgetManager glanceWidgetManager, SuspendContinuation continuation) {
    super(continuation);
    this.owner = glanceWidgetManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.value = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.showCleanableRamToast(0L, this);
  }
}

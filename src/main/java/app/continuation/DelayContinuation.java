/*
 * Keeps the suspended state of the owner's updateProgressSize call. invokeSuspend stores the
 * resumed value, sets the sign bit of label and calls that method again with 0L and this
 * continuation.
 */
package app.continuation;

import app.coroutines.SuspendContinuation;

public final class DelayContinuation extends SuspendContinuation {
  public long delayMillis;
  public Object value;
  public int label;
  public final GlanceWidgetManager owner;

  public DelayContinuation(GlanceWidgetManager glanceWidgetManager, SuspendContinuation continuation) {
    super(continuation);
    this.owner = glanceWidgetManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.value = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.updateProgressSize(0L, this);
  }
}

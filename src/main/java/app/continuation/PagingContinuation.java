/*
 * Resumes the owner's handleRefreshClick after a suspension. invokeSuspend saves the resumed value
 * in result, sets label's sign bit and passes this continuation back as that method's only
 * argument.
 */
package app.continuation;

import app.coroutines.SuspendContinuation;

public final class PagingContinuation extends SuspendContinuation {
  public Object result;
  public int label;
  public final GlanceWidgetManager owner;

  public PagingContinuation(GlanceWidgetManager glanceWidgetManager, SuspendContinuation continuation) {
    super(continuation);
    this.owner = glanceWidgetManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.handleRefreshClick(this);
  }
}

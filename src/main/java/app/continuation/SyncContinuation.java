/*
 * Carries the state of the owner's updateWidgetPreview across suspensions: two WidgetPreviewHelper
 * references, two sets and an index. invokeSuspend stores the resumed value, sets label's sign bit
 * and calls updateWidgetPreview again with this object as its only argument.
 */
package app.continuation;

import java.util.Set;

import app.coroutines.SuspendContinuation;
import app.preview.WidgetPreviewHelper;

public final class SyncContinuation extends SuspendContinuation {
  public WidgetPreviewHelper cursor;
  public Set pending;
  public Set seen;
  public WidgetPreviewHelper next;
  public int index;
  public Object result;
  public int label;
  public final GlanceWidgetManager owner;

  public SyncContinuation(GlanceWidgetManager glanceWidgetManager, SuspendContinuation continuation) {
    super(continuation);
    this.owner = glanceWidgetManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.updateWidgetPreview(this);
  }
}

/*
 * Keeps the locals of the owner's updateWidgets call across suspension points: pager, source,
 * sink, layout and a position in a loop. invokeSuspend stores the resumed value in result, sets
 * label's sign bit and calls updateWidgets again with 0, null and this continuation.
 */
package app.continuation;

import app.coroutines.SuspendContinuation;
import app.glance.widget.GlanceLayout;
import app.glance.widget.ScrollCallback;
import app.paging.PageSource;
import app.widget.GlanceWidget;

import java.util.Iterator;
import java.util.List;

public final class FetchContinuation extends SuspendContinuation {
  public ScrollCallback pager;
  public PageSource source;
  public GlanceWidget sink;
  public GlanceLayout layout;
  /**
   * iterator, count, items and index hold the loop's progress between suspensions.
   */
  public Iterator iterator;
  public int count;
  public List items;
  public int index;
  public Object result;
  public int label;
  public final GlanceWidgetManager owner;

  public FetchContinuation(GlanceWidgetManager glanceWidgetManager, SuspendContinuation continuation) {
    super(continuation);
    this.owner = glanceWidgetManager;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.updateWidgets(0, null, this);
  }
}

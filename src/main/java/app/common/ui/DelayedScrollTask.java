/*
 * When run, sets the RecyclerView's bottom padding from the button bar's visible height through
 * FloatingBottomLayoutAttacher.updateBottomPadding. Both mode branches do the same.
 */
package app.common.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class DelayedScrollTask implements Runnable {
  public final int mode;
  public final ButtonBarHolder layoutInfo;
  public final RecyclerView recyclerView;

  public DelayedScrollTask(ButtonBarHolder layoutInfo, RecyclerView recyclerView, int i) {
    this.mode = i;
    this.layoutInfo = layoutInfo;
    this.recyclerView = recyclerView;
  }

  @Override
  public final void run() {
    // The height is read when the task runs, not when it is built. Posting the task after layout
    // therefore sees the measured bar, and a bar that is not VISIBLE yields zero padding.
    switch (this.mode) {
      case 0:
        FloatingBottomLayoutAttacher.updateBottomPadding(
            this.recyclerView, this.layoutInfo.getVisibleHeight());
        break;
      default:
        FloatingBottomLayoutAttacher.updateBottomPadding(
            this.recyclerView, this.layoutInfo.getVisibleHeight());
        break;
    }
  }
}

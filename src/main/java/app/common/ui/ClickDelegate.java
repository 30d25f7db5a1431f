/*
 * Wraps a click listener and forwards each click to it. An integer mode, fixed at construction,
 * picks one of three branches: 0, 1, or any other value. Every branch ends in the same forwarding,
 * so a null delegate simply drops the click.
 */
package app.common.ui;

import android.view.View;

import com.samsung.android.sm.common.ui.SelectableItemView;
import com.samsung.android.sm.common.view.DcNudgeView;
import com.samsung.android.sm.common.view.DcSwitchView;

public final class ClickDelegate implements View.OnClickListener {
  public final int mode;
  public final View.OnClickListener delegate;

  /**
   * The mode comes after the listener, and values other than 0 and 1 all reach the default branch.
   */
  public ClickDelegate(View.OnClickListener onClickListener, int i) {
    this.mode = i;
    this.delegate = onClickListener;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        int selectableState = SelectableItemView.DEFAULT_STYLE_VALUE;
        View.OnClickListener itemListener = this.delegate;
        // A null delegate is allowed; the click is then ignored without error.
        if (itemListener != null) {
          itemListener.onClick(view);
          break;
        }
        break;
      case 1:
        int nudgeValue = DcNudgeView.unsetValue;
        View.OnClickListener nudgeListener = this.delegate;
        if (nudgeListener != null) {
          nudgeListener.onClick(view);
          break;
        }
        break;
      default:
        int switchState = DcSwitchView.DEFAULT_STATE;
        View.OnClickListener switchListener = this.delegate;
        if (switchListener != null) {
          switchListener.onClick(view);
          break;
        }
        break;
    }
  }
}

package app.common.ui;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.ContainedButtonView;

public final class ButtonBarHolder {
  public final BottomNavigationView bottomNav;
  public final DividerButtonLayout dividerLayout;
  public final ContainedButtonView fixButton;
  public final View rootView;
  public final FloatingBottomLayout bottomContainer;
  public final boolean hasTwoButtons;

  public ButtonBarHolder(View view) {
    this.rootView = view;
    this.fixButton = view.findViewById(R.id.fix_button_view);
    this.dividerLayout = view.findViewById(R.id.divider_button_layout);
    this.bottomNav = view.findViewById(R.id.bottom_navigation_view);
    this.bottomContainer = view.findViewById(R.id.two_button_container);
    // A null container means this layout has no two-button container, so this flag is false.
    this.hasTwoButtons = this.bottomContainer != null;
  }

  /** The bottom navigation view under the name the screens read it by. */
  public final BottomNavigationView getNavigationView() {
    return bottomNav;
  }

  public final int getVisibleHeight() {
    View view = rootView;
    // A view whose visibility is anything other than VISIBLE takes no space, so it reports
    // zero height.
    if (view.getVisibility() != View.VISIBLE) {
      return 0;
    }
    int height = view.getHeight() - view.getPaddingBottom();
    // Padding larger than the height would give a negative result, so it is clamped. For example,
    // height 40 with padding 60 gives 0.
    return height < 0 ? 0 : height;
  }
}

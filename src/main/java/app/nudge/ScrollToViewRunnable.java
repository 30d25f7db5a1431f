/*
 * Scrolls a NestedScrollView so that a view holder's item view sits at the scroll view's vertical
 * middle. It measures both views in screen coordinates and works out the offset to the middle. It
 * scrolls only when the host is a BaseNestedScrollActivity and the offset is positive, and first
 * passes the app bar to l when its g() returns true. Both type branches run the same steps.
 */
package app.nudge;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.p0_2;
import androidx.recyclerview.widget.u1_2;

import com.google.android.material.appbar.AppBarLayout;

import app.base.BaseAppBarActivity;
import app.base.BaseInsetPreferenceFragment;
import app.base.BaseNestedScrollActivity;

public final class ScrollToViewRunnable implements Runnable {
    public final int type;
    public final u1_2 viewHolder;
    public final p0_2 activity;
    public final NestedScrollView scrollView;

    public ScrollToViewRunnable(BaseInsetPreferenceFragment baseInsetPreferenceFragment, p0_2 fragmentActivity, NestedScrollView nestedScrollView, u1_2 holder, int i10) {
        this.type = i10;
        this.activity = fragmentActivity;
        this.scrollView = nestedScrollView;
        this.viewHolder = holder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                NestedScrollView nestedScrollView = this.scrollView;
                View view = this.viewHolder.a_3;
                int[] iArr = new int[2];
                int[] iArr2 = new int[2];
                nestedScrollView.getLocationOnScreen(iArr);
                // Both positions are in screen coordinates, so subtracting the y values gives the
                // item's distance below the scroll view's top, however deeply the item is nested.
                view.getLocationOnScreen(iArr2);
                // Offset that brings the item to the middle of the scroll view
                int height = (((iArr2[1] - iArr[1]) - (nestedScrollView.getHeight() / 2)) + (view.getHeight() / 2)) - 0;
                p0_2 fragmentActivity = this.activity;
                BaseAppBarActivity appBarActivity = fragmentActivity instanceof BaseNestedScrollActivity ? (BaseNestedScrollActivity) fragmentActivity : null;
                // For example, an item 900 px below the scroll view's top, with a 1200 px scroll
                // view and a 200 px item, gives 900 - 600 + 100 = 400, a scroll of 400. An item at
                // or above the middle gives zero or less, and nothing moves.
                if (appBarActivity != null && height > 0) {
                    AppBarLayout appBarLayout = appBarActivity.appBar;
                    if (appBarLayout != null) {
                        // Whether the app bar is already laid out is read before the call and
                        // passed to l.
                        boolean laidOut = ViewCompat.isLaidOut(appBarLayout);
                        if (appBarLayout.g()) {
                            appBarLayout.l(laidOut);
                        }
                    }
                    // smoothScrollBy is relative to the current scroll position, so the offset is
                    // used as it is.
                    nestedScrollView.smoothScrollBy(0, height);
                    return;
                }
                return;
            default:
                // Repeats case 0 step for step, so any type value gives the same result.
                NestedScrollView nestedScrollView2 = this.scrollView;
                View view2 = this.viewHolder.a_3;
                int[] iArr3 = new int[2];
                int[] iArr4 = new int[2];
                nestedScrollView2.getLocationOnScreen(iArr3);
                view2.getLocationOnScreen(iArr4);
                int height2 = (((iArr4[1] - iArr3[1]) - (nestedScrollView2.getHeight() / 2)) + (view2.getHeight() / 2)) - 0;
                p0_2 fragmentActivity2 = this.activity;
                BaseAppBarActivity appBarActivity2 = fragmentActivity2 instanceof BaseNestedScrollActivity ? (BaseNestedScrollActivity) fragmentActivity2 : null;
                if (appBarActivity2 != null && height2 > 0) {
                    AppBarLayout appBarLayout2 = appBarActivity2.appBar;
                    if (appBarLayout2 != null) {
                        boolean laidOut2 = ViewCompat.isLaidOut(appBarLayout2);
                        if (appBarLayout2.g()) {
                            appBarLayout2.l(laidOut2);
                        }
                    }
                    nestedScrollView2.smoothScrollBy(0, height2);
                    return;
                }
                return;
        }
    }
}

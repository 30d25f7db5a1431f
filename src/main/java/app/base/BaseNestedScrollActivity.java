/*
 * Activity base that hosts subclass content in a nested scroll view under the shared app bar and
 * can scroll a given view into sight. onCreate swaps the window layout for the nested one, which
 * rebinds the toolbar views, then registers an inset listener and links the floating toolbar to
 * the scroll view. Subclass setContentView calls fill content_frame, and scrollToSearchResult
 * moves the scroll view once the target view exists.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

import app.listeners.ListenerDispatcher;
import app.util.SettingSearchUtils;

public abstract class BaseNestedScrollActivity extends BaseAppBarActivity {
    public RoundedCornerNestedScrollView scrollView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Replaces the base layout set by super.onCreate, so afterwards appBar, collapsingToolbar
        // and floatingToolbar refer to views of this nested layout.
        setContentViewAndRefresh(R.layout.dc_nested_app_compat_activity);
        this.scrollView = (RoundedCornerNestedScrollView) findViewById(R.id.dc_app_compat_scroll_view);
        setInsetsListener(new ListenerDispatcher(22, this));
        FloatingToolbarLayout floatingToolbarLayout = this.floatingToolbar;
        if (floatingToolbarLayout != null) {
            RoundedCornerNestedScrollView roundedCornerNestedScrollView = this.scrollView;
            if (roundedCornerNestedScrollView != null) {
                floatingToolbarLayout.setNestedScrollView(roundedCornerNestedScrollView);
            }
        }
    }

    /**
     * Compares bottom edges on screen. A view at y 1800 with height 200 ends at 2000, which meets
     * 2000 >= 1920 for a decor at y 0 with height 1920, so it scrolls; a view ending at 1500 does
     * not. A null view or decor returns at once.
     */
    public void scrollToSearchResult(View view) {
        View decorView;
        if (view == null || (decorView = getWindow().getDecorView()) == null) return;
        int[] viewLocation = new int[2];
        int[] decorLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        decorView.getLocationOnScreen(decorLocation);
        // Only scroll when the result is not fully visible inside the window
        if (viewLocation[1] + view.getHeight() >= decorLocation[1] + decorView.getHeight()) {
            // Scrolls only for a positive offset and an existing scroll view. Before scrolling,
            // the app bar receives l with its laid-out state whenever g returns true.
            int computeScrollOffset = SettingSearchUtils.computeScrollOffset(decorView, this.scrollView, view);
            RoundedCornerNestedScrollView roundedCornerNestedScrollView = this.scrollView;
            if (roundedCornerNestedScrollView != null && computeScrollOffset > 0) {
                AppBarLayout appBarLayout = this.appBar;
                if (appBarLayout != null) {
                    boolean isLaidOut = ViewCompat.isLaidOut(appBarLayout);
                    if (appBarLayout.g()) {
                        appBarLayout.l(isLaidOut);
                    }
                }
                roundedCornerNestedScrollView.smoothScrollTo(0, computeScrollOffset);
            }
        }
    }

    @Override
    public final void setContentView(int layoutResId) {
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.content_frame);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout.addView(LayoutInflater.from(this).inflate(layoutResId, (ViewGroup) null));
        }
    }
}

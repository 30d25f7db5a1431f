/*
 * Scrolling variant of the edge-to-edge base. After the base setup it swaps in a layout with a
 * rounded nested scroll view, ties the floating toolbar to that scroll view and puts subclass
 * content into its content frame. It also scrolls a search result into view when the result
 * reaches or passes the window's bottom edge.
 */
package app.scroll;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

import app.excepted.ui.CallbackDispatcher;
import app.util.SettingSearchUtils;
import search.SearchResultScrollable;


public abstract class NestedScrollActivity extends EdgeToEdgeActivity implements SearchResultScrollable {
    public RoundedCornerNestedScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate has already installed the base layout and created the helper, so the swap
        // below rebinds appBar and floatingToolbar to the nested layout, and setInsetsListener
        // finds a helper to attach to.
        super.onCreate(savedInstanceState);

        // Set the layout specifically for this activity type
        setContentViewAndRefresh(R.layout.dc_nested_app_compat_activity);

        // --- Find and set up views specific to this layout ---
        this.scrollView = findViewById(R.id.dc_app_compat_scroll_view);

        // Set up the nested-specific InsetsListener
        setInsetsListener(new CallbackDispatcher(21, this));

        // Both views come from the nested layout, and either may be missing.
        if (this.floatingToolbar != null && this.scrollView != null) {
            this.floatingToolbar.setNestedScrollView(this.scrollView);
        }
    }

    @Override
    public void scrollToSearchResult(View view) {
        if (view != null) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int[] iArr = new int[2];
                int[] iArr2 = new int[2];
                view.getLocationOnScreen(iArr);
                decorView.getLocationOnScreen(iArr2);
                // For example, a view whose top is at y 1800 with height 300 ends at 2100; with
                // the window at y 0 and height 2000, 2100 >= 2000, so the screen scrolls.
                if (iArr[1] + view.getHeight() >= iArr2[1] + decorView.getHeight()) {
                    int a = SettingSearchUtils.computeScrollOffset(decorView, this.scrollView, view);
                    RoundedCornerNestedScrollView roundedCornerNestedScrollView = this.scrollView;
                    // Needs a scroll view and a positive offset; the app bar call runs before the
                    // smooth scroll.
                    if (roundedCornerNestedScrollView != null && a > 0) {
                        AppBarLayout appBarLayout = this.appBar;
                        if (appBarLayout != null) {
                            boolean isLaidOut = ViewCompat.isLaidOut(appBarLayout);
                            if (appBarLayout.g()) {
                                appBarLayout.l(isLaidOut);
                            }
                        }
                        roundedCornerNestedScrollView.smoothScrollTo(0, a);
                    }
                }
            }
        }
    }

    @Override
    public final void setContentView(int i) {
        // Inflating with a null root drops the inflated root's layout parameters, so the frame's
        // defaults apply; nothing happens when the layout has no content_frame.
        FrameLayout frameLayout = findViewById(R.id.content_frame);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            frameLayout.addView(LayoutInflater.from(this).inflate(i, null));
        }
    }
}

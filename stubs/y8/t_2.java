// Stand-in for the base of the Material one-UI floating containers: a frame that shows or hides
// (fading), tells its callback, and hides while the content scrolls down.
package y8;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.AppBarLayout;

public class t_2 extends FrameLayout implements BottomLayoutController {
    /** Last app bar offset seen. */
    public int a0_3;
    /** The callback told of showing and hiding (a w_2, or a floating toolbar's view provider). */
    protected Object aware;
    protected View scrollingView;
    private boolean shown = true;

    public t_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the container above the window's bottom inset. */
    public void setWindowBottomInset(int inset) {
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), inset);
    }

    public void setFloatingAware(Object callback) {
        aware = callback;
    }

    /** Follows an app bar offset: shown while the bar is fully expanded or collapsed again. */
    public void j(AppBarLayout appBarLayout, int verticalOffset) {
        a0_3 = verticalOffset;
    }

    /** Shows or hides the container. */
    public void setShown(boolean show, boolean animate) {
        if (shown == show && getVisibility() == (show ? VISIBLE : INVISIBLE)) {
            return;
        }
        shown = show;
        animate().cancel();
        if (show) {
            setVisibility(VISIBLE);
            if (animate) {
                setAlpha(0f);
                animate().alpha(1f).setDuration(200).start();
            } else {
                setAlpha(1f);
            }
            if (aware instanceof w_2) {
                ((w_2) aware).l();
            } else if (aware instanceof toolbar.ViewProvider) {
                ((toolbar.ViewProvider) aware).onReset();
                ((toolbar.ViewProvider) aware).showSelection();
            }
        } else {
            if (animate) {
                animate().alpha(0f).setDuration(200).withEndAction(() -> setVisibility(INVISIBLE)).start();
            } else {
                setAlpha(0f);
                setVisibility(INVISIBLE);
            }
            if (aware instanceof w_2) {
                ((w_2) aware).b();
            } else if (aware instanceof toolbar.ViewProvider) {
                ((toolbar.ViewProvider) aware).onAnimationEnd();
                ((toolbar.ViewProvider) aware).hideSelection();
            }
        }
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (aware instanceof toolbar.ViewProvider) {
            ((toolbar.ViewProvider) aware).onConfigurationChanged(newConfig);
        }
    }

    public boolean isShown2() {
        return shown;
    }

    @Override
    public void setNestedScrollView(View scrollView) {
        follow(scrollView);
    }

    @Override
    public void setRecyclerView(View recyclerView) {
        follow(recyclerView);
    }

    private void follow(View view) {
        if (scrollingView != null) {
            scrollingView.setOnScrollChangeListener(null);
        }
        scrollingView = view;
        if (view != null) {
            view.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (y > oldY + 8) {
                    setShown(false, true);
                } else if (y < oldY - 8 || !v.canScrollVertically(1)) {
                    setShown(true, true);
                }
            });
        }
    }
}

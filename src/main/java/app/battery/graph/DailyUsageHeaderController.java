/*
 * Keeps the battery graph screen's header in step with scrolling. It fades or hides the title, the
 * date views and the graph container, switches the collapsing title and floating toolbar, and sets
 * the floating top layout's side margins from window insets. updateLayoutState drives this from
 * on-screen positions, through updateViewsVisibility in floating-toolbar mode and applyHeaderState
 * otherwise. The view fields start null and the constructor does not set them, so each method
 * checks them first. Flags such as isShown, titleHidden and startViewHidden hold the last applied
 * state, so a repeated request returns early.
 */
package app.battery.graph;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.graph.DailyUsageGraphActivity;
import com.samsung.android.sm.battery.ui.graph.DateSelectView;

import app.layout.FlexibleSpace;
import app.selectlist.TaskRunner;
import app.display.DisplayUtils;

public final class DailyUsageHeaderController {

    public final DailyUsageGraphActivity activity;
    public final Resources resources;
    public final View anchorView;
    public final TaskRunner scrollHelper;
    public final AppBarLayout appBarLayout;
    public final FloatingToolbarLayout floatingToolbar;
    public final boolean useFloatingToolbar;

    public FloatingTopLayout floatingTopLayout;
    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar toolbar;
    public DateSelectView startDateView;
    public DateSelectView endDateView;
    public ViewGroup graphContainer;
    public TextView titleView;
    /**
     * Outside floating-toolbar mode, a scrollOffset of 0 or less makes updateLayoutState hide the
     * header; in that mode the value goes to collapseAppBarOnScroll.
     */
    public int scrollOffset;
    /**
     * The header state last applied; updateLayoutState and updateViewsVisibility compare against
     * it to act only on a change.
     */
    public boolean isShown;
    public boolean isSuppressed;
    public boolean isTablet;
    /**
     * While true, floating-toolbar mode skips updateLayoutState entirely.
     */
    public boolean layoutPending;
    /**
     * Holds the shown state that applyHeaderState last set, which is the opposite of whether the
     * collapsing title is on.
     */
    public boolean titleEnabled;
    public boolean titleHidden;
    public boolean startViewHidden;
    public boolean endViewHidden;
    /** Set when the screen lets the header go; no layout update runs after it. */
    public boolean released;
    public boolean toolbarAnimating;
    public boolean topLayoutAnimating;
    /** Runs once the header's views stand: their visibility is worked out after the current layout pass. */
    public final Runnable headerReadyCallback;

    public DailyUsageHeaderController(
            DailyUsageGraphActivity activity,
            View anchorView,
            TaskRunner scrollHelper,
            AppBarLayout appBarLayout,
            FloatingToolbarLayout floatingToolbar,
            boolean useFloatingToolbar,
            boolean isShown) {
        this.activity = activity;
        this.resources = activity.getResources();
        this.anchorView = anchorView;
        this.headerReadyCallback = () -> this.anchorView.post(this::updateLayoutState);
        this.scrollHelper = scrollHelper;
        this.appBarLayout = appBarLayout;
        this.floatingToolbar = floatingToolbar;
        this.useFloatingToolbar = useFloatingToolbar;
        this.isShown = isShown;
        // On tablets the views switch visibility at once; elsewhere they fade over 100 ms.
        this.isTablet = DisplayUtils.isTablet(activity);
    }


    /**
     * The title is updated first in every case. The start date view then changes only if it
     * exists, the request differs from startViewHidden, and it is not a hide while endViewHidden
     * is set.
     */
    public void updateStartViewVisibility(boolean isYearChanged, boolean hide) {
        updateTitleVisibility(isYearChanged);
        if (startDateView == null || startViewHidden == hide) {
            return;
        }
        if (hide && endViewHidden) {
            return;
        }
        startViewHidden = hide;
        startDateView.animate().cancel();
        if (isTablet) {
            startDateView.setAlpha(1.0f);
            startDateView.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        } else {
            if (hide) {
                // The view is made visible before fading out so the fade shows; when the 100 ms
                // fade ends, ViewHideTask runs with this controller and 0.
                startDateView.setVisibility(View.VISIBLE);
                startDateView.animate().alpha(0f).setStartDelay(0).setDuration(100)
                        .setInterpolator(new LinearInterpolator()).withEndAction(new ViewHideTask(this, 0));
            } else {
                // Alpha is zeroed first so the fade-in starts from transparent even if a fade-out
                // was cancelled partway.
                startDateView.setAlpha(0f);
                startDateView.setVisibility(View.VISIBLE);
                startDateView.animate().alpha(1.0f).setStartDelay(0).setDuration(100).setInterpolator(new LinearInterpolator());
            }
        }
    }

    /**
     * The graph container and end date view follow isFullyCollapsed: they are shown at full alpha
     * when it is true and set GONE, freeing their space, when it is false. hideTitle then goes to
     * the title and hideEndView to the start date view.
     */
    public void updateViewsVisibility(boolean isFullyCollapsed, boolean hideTitle, boolean hideEndView, boolean updateFloatingToolbar) {
        updateFloatingToolbarState(updateFloatingToolbar);
        if (isFullyCollapsed) {
            cancelViewAnimations();
        }

        if (graphContainer != null) {
            boolean isGraphVisible = graphContainer.getVisibility() == View.VISIBLE;
            boolean isEndViewVisible = endDateView != null && endDateView.getVisibility() == View.VISIBLE;

            // Any mismatch resyncs all three, so a container left GONE is shown again even when
            // isShown already matches.
            if (isShown != isFullyCollapsed || isGraphVisible != isFullyCollapsed || isEndViewVisible != isFullyCollapsed) {
                cancelViewAnimations();
                isShown = isFullyCollapsed;
                if (isFullyCollapsed) {
                    graphContainer.animate().cancel();
                    graphContainer.setAlpha(1.0f);
                    graphContainer.setVisibility(View.VISIBLE);
                    if (endDateView != null) {
                        endDateView.animate().cancel();
                        endDateView.setVisibility(View.VISIBLE);
                        endDateView.setAlpha(1.0f);
                    }
                } else {
                    if (endDateView != null) {
                        endDateView.animate().cancel();
                        endDateView.setAlpha(1.0f);
                        endDateView.setVisibility(View.GONE);
                    }
                    graphContainer.setVisibility(View.GONE);
                    graphContainer.setAlpha(1.0f);
                }
            }
        }

        updateStartViewVisibility(hideTitle, hideEndView);
    }

    /**
     * Puts the header back as it starts: the collapsing title on or off as asked (titleEnabled
     * holds the opposite, as applyHeaderState keeps it), and no title or date view held hidden.
     */
    public void resetHeader(boolean collapsingTitleEnabled) {
        setCollapsingTitleEnabled(collapsingTitleEnabled);
        titleEnabled = !collapsingTitleEnabled;
        titleHidden = false;
        startViewHidden = false;
        endViewHidden = false;
    }

    /** Stops every fade of the header's views. */
    public void stopAnimations() {
        cancelViewAnimations();
        if (startDateView != null) {
            startDateView.animate().cancel();
        }
        if (titleView != null) {
            titleView.animate().cancel();
        }
    }

    public void cancelViewAnimations() {
        if (graphContainer != null) {
            graphContainer.animate().cancel();
        }
        if (endDateView != null) {
            endDateView.animate().cancel();
        }
    }

    public void updateTitleVisibility(boolean isYearChanged) {
        if (titleView == null || titleHidden == isYearChanged) return;

        titleHidden = isYearChanged;
        titleView.animate().cancel();
        if (isTablet) {
            titleView.setAlpha(1.0f);
            titleView.setVisibility(isYearChanged ? View.INVISIBLE : View.VISIBLE);
        } else {
            // Off tablets only alpha changes, so a hidden title stays VISIBLE at alpha 0 and keeps
            // its place in the layout.
            if (isYearChanged) {
                titleView.animate().alpha(0f).setStartDelay(0).setDuration(100).setInterpolator(new LinearInterpolator());
            } else {
                titleView.animate().alpha(1.0f).setStartDelay(0).setDuration(100).setInterpolator(new LinearInterpolator());
            }
        }
    }

    public void updateFloatingToolbarState(boolean visible) {
        if (floatingToolbar == null) return;
        // Only an alpha of exactly 1.0 counts as visible, so a toolbar caught mid-fade is sent l
        // again only for a show request. The second argument is true only when showing off
        // tablets.
        boolean isCurrentlyVisible = floatingToolbar.y.getAlpha() == 1.0f;
        if (isCurrentlyVisible != visible) {
            floatingToolbar.l(visible, visible && !isTablet);
        }
    }

    public void applyHeaderState(boolean isVisible) {
        if (floatingTopLayout == null || startDateView == null) return;
        // In floating-toolbar mode the one state feeds every flag of updateViewsVisibility.
        if (useFloatingToolbar) {
            updateViewsVisibility(isVisible, isVisible, isVisible, isVisible);
            return;
        }

        isShown = isVisible;
        // Showing the header asks to hide the title and start date view, and hiding the header
        // asks to bring them back.
        updateStartViewVisibility(isVisible, isVisible);
        if (titleEnabled != isVisible) {
            setCollapsingTitleEnabled(!isVisible);
            titleEnabled = isVisible;
        }

        updateFloatingToolbarState(isVisible);
        floatingTopLayout.l(isVisible, isVisible && !isTablet);
        // INVISIBLE rather than GONE keeps the floating top layout's space in the layout while it
        // is hidden.
        floatingTopLayout.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void collapseAppBarOnScroll(int verticalOffset) {
        // Acts only in floating-toolbar mode, on a tablet with an app bar, a positive offset and
        // appBarLayout.m0.a equal to 1.
        if (useFloatingToolbar && isTablet && appBarLayout != null) {
            if (verticalOffset > 0 && appBarLayout.m0.a == 1) {
                appBarLayout.m(false, false, true);
            }
        }
    }

    public void setCollapsingTitleEnabled(boolean enabled) {
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitleEnabled(enabled);
            // The title text is set only when enabling; the action bar's title display follows the
            // same flag.
            if (enabled) {
                collapsingToolbar.setTitle(activity.getString(R.string.battery_activity));
            }
        }
        ActionBar ab = activity.getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(enabled);
        }
    }

    public void applyWindowInsets(WindowInsetsCompat insets) {
        if (floatingTopLayout == null) return;
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Missing system bar insets count as zero on every side.
        if (systemBars == null) {
            systemBars = Insets.of(0, 0, 0, 0);
        }
        int size = FlexibleSpace.computeFlexibleWidth(this.activity, systemBars);
        int marginSize = resources.getDimensionPixelSize(R.dimen.common_flexible_space_middle_screen_margin_horizontal);

        int margin = 0;
        // The margin is the flexible width less the screen margin dimension, floored at 0: 120 and
        // 24 give 96 on each side, while 20 and 24 give 0.
        if (size - marginSize > 0) {
            margin = size - marginSize;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatingTopLayout.getLayoutParams();
        if (params != null) {
            params.leftMargin = margin;
            params.rightMargin = margin;
            floatingTopLayout.setLayoutParams(params);
        }
    }

    public void updateLayoutState() {
        if (released) {
            return;
        }
        if (useFloatingToolbar) {
            // Floating-toolbar mode waits until the title, start date view and toolbar exist and
            // have a positive measured height, and no layout is pending.
            if (titleView == null || startDateView == null ||
                    toolbar == null || toolbar.getHeight() <= 0 ||
                    titleView.getHeight() <= 0 || startDateView.getHeight() <= 0 ||
                    layoutPending) {
                return;
            }
            collapseAppBarOnScroll(scrollOffset);
            int[] titleViewLocation = new int[2];
            int[] endDateViewLocation = new int[2];
            titleView.getLocationOnScreen(titleViewLocation);
            startDateView.getLocationOnScreen(endDateViewLocation);
            int toolbarBottom = 0;
            if (this.toolbar != null) {
                int[] toolbarLocation = new int[2];
                toolbar.getLocationOnScreen(toolbarLocation);
                toolbarBottom = toolbarLocation[1] + toolbar.getHeight();
            }
            // A view counts as collapsed once the toolbar's bottom on screen reaches it: the title
            // by its bottom, the start date view by its top. With the toolbar ending at y 300, a
            // title at y 250 that is 40 tall ends at 290 and is collapsed.
            boolean isTitleFullyCollapsed = toolbarBottom >= titleViewLocation[1] + titleView.getHeight();
            boolean isEndViewFullyCollapsed = toolbarBottom >= endDateViewLocation[1];
            // Either collapse hides both the title and the start date view. Only the start date
            // view's collapse shows the graph container and end date view, and only the title's
            // shows the floating toolbar.
            boolean hideTitle = isEndViewFullyCollapsed || isTitleFullyCollapsed;
            boolean hideEndView = isEndViewFullyCollapsed || isTitleFullyCollapsed;
            updateViewsVisibility(isEndViewFullyCollapsed, hideTitle, hideEndView, isTitleFullyCollapsed);
        } else {
            if (startDateView == null || endDateView == null || scrollOffset <= 0 ||
                    startDateView.getHeight() == 0 || endDateView.getHeight() == 0) {
                // When either date view is missing or unmeasured, or scrollOffset is 0 or less,
                // the header is hidden if it was shown.
                if (isShown) applyHeaderState(false);
                return;
            }
            int[] startLoc = new int[2];
            int[] endLoc = new int[2];
            startDateView.getLocationOnScreen(startLoc);
            endDateView.getLocationOnScreen(endLoc);
            // The header shows once the start date view's top is at or above the end date view's,
            // and applyHeaderState runs only when that differs from isShown.
            boolean isSticked = startLoc[1] <= endLoc[1];
            if (isSticked && !isShown) applyHeaderState(true);
            else if (!isSticked && isShown) applyHeaderState(false);
        }
    }
}

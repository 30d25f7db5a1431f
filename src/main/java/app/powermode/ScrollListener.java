/*
 * Routes scroll events from a RecyclerView to one of several screens. The int type given at
 * construction picks the behaviour, and target is cast to the class that matches it. Method a
 * reacts to a new scroll state value and serves types 1, 3, 4 and 5. Method b reacts to scroll
 * deltas and serves types 0 and 2, so each type is handled by only one of the two. The type and
 * target never change after construction. A target whose class does not match its type throws a
 * ClassCastException on the first event that reaches its case.
 */
package app.powermode;

import app.battery.issue.BatteryIssueFragment;
import app.logging2.SALogger;
import app.selectlist.SearchMode;
import app.ui.MemoryMainFragment;
import app.util.SmUtils;
import oneui.floatingtoolbar.ScrollCallback;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d1_2;
import androidx.recyclerview.widget.g1_2;
import androidx.recyclerview.widget.l0_2;
import androidx.recyclerview.widget.w_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.setting.AppRestrictionActivity;
import com.samsung.android.sm.ram.ui.excepted.ValvaRenListActivity;

public final class ScrollListener extends g1_2 {

    /**
     * Selects the case in both a and b; any value outside 0 to 5 makes both methods do nothing.
     */
    public final int type;
    /**
     * Object the events act on; its class must match type, for example type 4 needs a
     * BatteryIssueFragment and type 2 a w_2.
     */
    public final Object target;

    public ScrollListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void ignoreScroll(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 1:
                MemoryMainFragment memoryMainFragment = (MemoryMainFragment) obj;
                // Logs at most once while mIsScrollLogging stays true: any nonzero state triggers
                // the log, and the flag is then cleared so later state changes skip logging until
                // the fragment sets it again. A null mResources leaves the flag set, so a later
                // event can still log.
                if (memoryMainFragment.mIsScrollLogging && newState != 0 && memoryMainFragment.mResources != null) {
                    SALogger.insertEventLog(memoryMainFragment.mScreenID, memoryMainFragment.mResources.getString(R.string.eventID_MemoryMainItem_ScrollDown));
                    memoryMainFragment.mIsScrollLogging = false;
                    return;
                }
                return;
            case 3:
                ValvaRenListActivity valvaRenListActivity = (ValvaRenListActivity) obj;
                // In search mode, state 1 hides the soft keyboard of the focused view's window;
                // with no focused view or no input method service, nothing happens.
                if (newState == 1 && valvaRenListActivity.getMode() == SearchMode.SEARCH) {
                    View currentFocus = valvaRenListActivity.getCurrentFocus();
                    if (currentFocus != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) valvaRenListActivity.getSystemService("input_method");
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                BatteryIssueFragment batteryIssueFragment = (BatteryIssueFragment) obj;
                // State 1 starts a new phase: isRefreshing records it and isScrolling is cleared,
                // so the next state 2 may start one snap.
                if (newState == 1) {
                    batteryIssueFragment.isRefreshing = true;
                    batteryIssueFragment.isScrolling = false;
                    return;
                } else if (newState == 2) {
                    // Snaps only once per phase and only when animations are enabled; setting
                    // isScrolling below blocks later state 2 events until state 1 or 0 resets it.
                    if (batteryIssueFragment.isRefreshing && !batteryIssueFragment.isScrolling) {
                        if (SmUtils.isAnimationEnabled(batteryIssueFragment.context)) {
                            l0_2 snapHelper = batteryIssueFragment.callbacks;
                            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                            if (layoutManager != null) {
                                View snapView = snapHelper.e(layoutManager);
                                if (snapView != null) {
                                    // distance holds x then y; if both are 0 nothing is started.
                                    // For example {0, -120} passes dx 0 and dy -120 to J0,
                                    // together with the fragment's interpolator and the value 400.
                                    int[] distance = snapHelper.b(layoutManager, snapView);
                                    int dx = distance[0];
                                    int dy = distance[1];
                                    if (dx != 0 || dy != 0) {
                                        batteryIssueFragment.isScrolling = true;
                                        recyclerView.O0();
                                        recyclerView.J0(dx, dy, BatteryIssueFragment.interpolator, 400, false);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    // State 0 clears both flags, so another snap needs a fresh state 1 first;
                    // other states are ignored.
                    if (newState == 0) {
                        batteryIssueFragment.isRefreshing = false;
                        batteryIssueFragment.isScrolling = false;
                        return;
                    }
                    return;
                }
            case 5:
                AppRestrictionActivity appRestrictionActivity = (AppRestrictionActivity) obj;
                // Same keyboard hiding as type 3, but the mode is read from the currentMode field
                // instead of getMode().
                if (newState == 1 && appRestrictionActivity.currentMode == SearchMode.SEARCH) {
                    View currentFocus2 = appRestrictionActivity.getCurrentFocus();
                    if (currentFocus2 != null) {
                        InputMethodManager inputMethodManager2 = (InputMethodManager) appRestrictionActivity.getSystemService("input_method");
                        if (inputMethodManager2 != null) {
                            inputMethodManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void b(RecyclerView recyclerView, int dx, int dy) {
        switch (this.type) {
            case 0:
                // Forwards only the vertical delta dy to every registered ScrollCallback; dx is
                // ignored, and nothing is forwarded while paused is true.
                BatteryEventObserver batteryEventObserver = (BatteryEventObserver) this.target;
                if (batteryEventObserver.paused) {
                    return;
                }
                for (ScrollCallback scrollCallback : batteryEventObserver.listeners) {
                    scrollCallback.onScrolled(dy);
                }
                return;
            case 1:
            default:
                return;
            case 2:
                w_2 scroller = (w_2) this.target;
                // Recomputes t and u from the current ranges: t is true only when the vertical
                // range exceeds r and r is at least a; u is the same test with the horizontal
                // range and q.
                int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
                int verticalOffset = recyclerView.computeVerticalScrollOffset();
                int minimumRange = scroller.a;
                int verticalRange = scroller.s.computeVerticalScrollRange();
                int height = scroller.r;
                scroller.t = verticalRange - height > 0 && height >= minimumRange;
                int horizontalRange = scroller.s.computeHorizontalScrollRange();
                int width = scroller.q;
                scroller.u = horizontalRange - width > 0 && width >= minimumRange;
                boolean needsVertical = scroller.t;
                if (needsVertical || scroller.u) {
                    if (needsVertical) {
                        float f = height;
                        // Integer-truncated values; for example r 1000, range 4000 and offset 1500
                        // give l = (500 + 1500) * 1000 / 4000 = 500 and k = min(1000, 1000000 /
                        // 4000) = 250. The product height * height is int arithmetic.
                        scroller.l = (int) ((f / 2.0f + verticalOffset) * f / verticalRange);
                        scroller.k = Math.min(height, height * height / verticalRange);
                    }
                    if (scroller.u) {
                        float f4 = width;
                        scroller.o = (int) ((f4 / 2.0f + horizontalOffset) * f4 / horizontalRange);
                        scroller.n = Math.min(width, width * width / horizontalRange);
                    }
                    // h(1) is called only while v is 0 or 1; any other v is left as it is.
                    int state = scroller.v;
                    if (state == 0 || state == 1) {
                        scroller.h(1);
                        return;
                    }
                    return;
                }
                // When neither direction qualifies, h(0) is called unless v is already 0.
                if (scroller.v != 0) {
                    scroller.h(0);
                    return;
                }
                return;
        }
    }
}

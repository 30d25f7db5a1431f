/*
 * Lays out a content view directly below the AppBarLayout sibling and moves it with a header
 * offset in response to nested scrolling. layoutChild finds and caches the app bar,
 * getHeaderHeight reads that cache, and the nested-scroll callbacks pass -headerHeight..0 as the
 * range to scroll. The range therefore depends on layoutChild having run at least once.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

public class SeslBlurScrollingBehavior<T extends View>
    extends HeaderBehavior<T>
{

    /**
     * Stays null until layoutChild finds an app bar; while it is null, getHeaderHeight returns -1.
     */
    private AppBarLayout appBarLayout;
    final Rect childRect = new Rect();
    final Rect outRect = new Rect();

    public SeslBlurScrollingBehavior()
    {
    }

    public SeslBlurScrollingBehavior(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    private static int resolveGravity(int i)
    {
        int j = i;
        // A gravity of zero is replaced by a fixed default, and any non-zero gravity is used
        // unchanged.
        if(i == 0)
            j = 0x800033;
        return j;
    }

    AppBarLayout findAppBarLayout(List<View> list)
    {
        // Returns the first AppBarLayout in list order, or null if the list holds none.
        int size = list.size();
        for(int i = 0; i < size; i++)
        {
            View view = list.get(i);
            if(view instanceof AppBarLayout)
                return (AppBarLayout)view;
        }

        return null;
    }

    /**
     * Moves only when the current offset already lies in [minOffset, maxOffset], clamping the
     * request into that range. Returns the amount consumed: offset -20, request -50, range
     * [-100, 0] sets -50 and returns 30. Otherwise returns 0 and nothing moves.
     */
    @Override
    int setHeaderTopBottomOffset(CoordinatorLayout coordinatorlayout, T t, int newOffset, int minOffset, int maxOffset)
    {
        int currentOffset = getTopAndBottomOffset();
        boolean changed;
        int appliedOffset;
        if(currentOffset >= minOffset && currentOffset <= maxOffset)
        {
            newOffset = MathUtils.clamp(newOffset, minOffset, maxOffset);
            if(currentOffset != newOffset)
            {
                appliedOffset = newOffset;
                changed = true;
            } else
            {
                appliedOffset = 0;
                changed = false;
            }
        } else
        {
            changed = false;
            appliedOffset = 0;
        }
        if(changed)
        {
            setTopAndBottomOffset(appliedOffset);
            return currentOffset - appliedOffset;
        } else
        {
            return 0;
        }
    }

    /**
     * With no cached app bar, -1 turns the scroll range into [1, 0]; a current offset of 0 is then
     * outside the range, so setHeaderTopBottomOffset moves nothing.
     */
    private int getHeaderHeight()
    {
        if(appBarLayout != null)
            return appBarLayout.getHeight();
        else
            return -1;
    }

    @Override
    protected void layoutChild(CoordinatorLayout coordinatorlayout, T t, int i)
    {
        AppBarLayout appbarlayout = findAppBarLayout(coordinatorlayout.m(t));
        if(appbarlayout instanceof AppBarLayout)
            appBarLayout = appbarlayout;
        if(appbarlayout != null)
        {
            CoordinatorLayout.LayoutParams layoutparams = (CoordinatorLayout.LayoutParams)t.getLayoutParams();
            Rect rect = childRect;
            // The bounds start below the app bar and reach past the bottom by its bottom edge. For
            // example, a 1000px coordinator with a 200px app bar at bottom 200, and no padding or
            // margins, gives top 200 and bottom 1200.
            rect.set(coordinatorlayout.getPaddingLeft() + layoutparams.leftMargin, appbarlayout.getHeight() + layoutparams.topMargin, coordinatorlayout.getWidth() - coordinatorlayout.getPaddingRight() - layoutparams.rightMargin, (coordinatorlayout.getHeight() + appbarlayout.getBottom()) - coordinatorlayout.getPaddingBottom() - layoutparams.bottomMargin);
            WindowInsetsCompat windowinsetscompat = coordinatorlayout.getLastWindowInsets();
            // Side insets are added only when the coordinator fits system windows and the child
            // does not handle them itself.
            if(windowinsetscompat != null && ViewCompat.getFitsSystemWindows(coordinatorlayout) && !ViewCompat.getFitsSystemWindows(t))
            {
                rect.left = rect.left + windowinsetscompat.getSystemWindowInsetLeft();
                rect.right = rect.right - windowinsetscompat.getSystemWindowInsetRight();
            }
            Rect rect1 = outRect;
            // Places the child's measured size inside the bounds, using its gravity and the layout
            // direction passed in.
            GravityCompat.apply(resolveGravity(layoutparams.gravity), t.getMeasuredWidth(), t.getMeasuredHeight(), rect, rect1, i);
            // The child is laid out 75px taller than its computed bounds
            t.layout(rect1.left, rect1.top + 0, rect1.right, rect1.bottom + 0 + 75);
            int k = rect1.top;
            appbarlayout.getHeight();
        } else
        {
            // Without an app bar, layout falls back to the base behavior.
            super.layoutChild(coordinatorlayout, t, i);
        }
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout coordinatorlayout, T t, int i, int j, int k, int l)
    {
        // Returning false leaves measuring to the coordinator's default.
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorlayout, T t, View view, int i, int j, int ai[], int k)
    {
        if(j != 0)
            if(j < 0)
            {
                boolean pastThreshold = (double)t.getBottom() > 0.52D * (double)t.getHeight();
            } else
            {
                int l = -getHeaderHeight();
                boolean belowThreshold = (double)t.getBottom() < 0.43D * (double)t.getHeight();
                F();
                ai[1] = scroll(coordinatorlayout, t, j, l, 0);
            }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorlayout, T t, View view, int i, int j, int k, int l, int i1, 
            int ai[])
    {
        // Downward scrolling that the nested child left unconsumed brings the content back toward
        // offset 0, so it returns only after the child reaches its own top.
        if(l < 0)
            ai[1] = scroll(coordinatorlayout, t, l, -getHeaderHeight(), 0);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorlayout, T t, View view, View view1, int i, int j)
    {
        // Accepts every nested scroll, whatever its axis or source.
        return true;
    }
}

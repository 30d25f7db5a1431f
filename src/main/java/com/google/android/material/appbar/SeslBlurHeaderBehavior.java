/*
 * Moves an AppBarLayout header in step with a sibling that uses SeslBlurScrollingBehavior.
 * layoutDependsOn registers that sibling as a dependency, so the coordinator calls
 * onDependentViewChanged whenever the sibling moves, and the header's offset is then recomputed
 * from the sibling's top.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.math.MathUtils;

public class SeslBlurHeaderBehavior<T extends AppBarLayout>
        extends HeaderBehavior<T>
{

    public SeslBlurHeaderBehavior()
    {
    }

    public SeslBlurHeaderBehavior(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    // Moves the header along with a sibling laid out by SeslBlurScrollingBehavior
    private void updateHeaderOffset(T t, View view)
    {
        if(((CoordinatorLayout.LayoutParams)view.getLayoutParams()).getBehavior() instanceof SeslBlurScrollingBehavior)
            setTopAndBottomOffset(MathUtils.clamp(view.getTop() - t.getHeight(), -(t.getHeight() - t.C()), 0));
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorlayout, T t, View view)
    {
        // Any sibling with the blur scrolling behavior counts as a dependency; all other views
        // fall back to the base decision.
        if(((CoordinatorLayout.LayoutParams)view.getLayoutParams()).getBehavior() instanceof SeslBlurScrollingBehavior)
            return true;
        else
            return super.layoutDependsOn(coordinatorlayout, t, view);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorlayout, T t, View view)
    {
        // The offset is applied before the base result is returned, so the header already sits in
        // its new place.
        updateHeaderOffset(t, view);
        return super.onDependentViewChanged(coordinatorlayout, t, view);
    }
}

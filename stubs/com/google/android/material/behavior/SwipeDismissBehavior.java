// Stand-in for Material SwipeDismissBehavior: a view swiped aside is dismissed and its listener
// hides it.
package com.google.android.material.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    /** Told when a view has been swiped away. */
    public interface OnDismissListener {
        void hideView(View view);

        default void onDragStateChanged(int state) {
        }
    }

    public SettleHelper viewDragHelper = new SettleHelper();
    public OnDismissListener listener;

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    /** Slides the view out to the side and then tells the listener. */
    public void dismiss(V child) {
        int width = child.getWidth();
        if (viewDragHelper.smoothSlideViewTo(child, child.getLeft() + width, child.getTop())) {
            child.postOnAnimation(new Runnable() {
                @Override
                public void run() {
                    if (viewDragHelper.continueSettling(true)) {
                        child.postOnAnimation(this);
                    } else if (listener != null) {
                        listener.hideView(child);
                    }
                }
            });
        } else if (listener != null) {
            listener.hideView(child);
        }
    }
}

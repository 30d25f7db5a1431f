package com.google.android.material.bottomappbar;

import android.view.View;

import app.floatingbottom.FloatingBottomListener;
import app.scroll.BaseFragmentSwitchingActivity;

/**
 * Layout-change listener of the app bar, kept under this short name. Kind 1: once the app bar is
 * laid out, its height goes to the floating-bottom listeners of the owning activity.
 */
public final class a_2 implements View.OnLayoutChangeListener {
    public final int a;
    public final Object b;

    public a_2(int kind, Object owner) {
        this.a = kind;
        this.b = owner;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.a == 1 && this.b instanceof BaseFragmentSwitchingActivity) {
            BaseFragmentSwitchingActivity activity = (BaseFragmentSwitchingActivity) this.b;
            int height = activity.getAppBarHeight();
            for (FloatingBottomListener listener : activity.getListeners()) {
                listener.callback.setBottomGap(height);
            }
        }
    }
}

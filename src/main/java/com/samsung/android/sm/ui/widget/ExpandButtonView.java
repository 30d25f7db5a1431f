/*
 * An ImageView that, while enabled, reports itself to accessibility services as a Button in both
 * its events and its node info. When disabled it keeps the ImageView class name that the
 * superclass fills in.
 */
package com.samsung.android.sm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;

public class ExpandButtonView extends ImageView {
    public ExpandButtonView(Context context) {
        super(context);
    }

    public ExpandButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // The class name is replaced only after the superclass has filled in the event, so every
        // other field it set is kept.
        if (this.isEnabled()) {
            event.setClassName(Button.class.getName());
        }

    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        if (this.isEnabled()) {
            info.setClassName(Button.class.getName());
        }

    }
}

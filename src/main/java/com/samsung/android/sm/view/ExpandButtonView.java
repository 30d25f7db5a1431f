/*
 * Image view that presents itself to accessibility services as a Button while enabled, so screen
 * readers announce it as actionable. Disabled instances keep the class name that ImageView
 * reports.
 */
package com.samsung.android.sm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;

public class ExpandButtonView extends ImageView{

    public ExpandButtonView(Context context) {
        super(context);
    }

    public ExpandButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Super fills the event first; the class name is overridden only while enabled.
        if (this.isEnabled()) {
            event.setClassName(Button.class.getName());
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Same rule for the node info, so it stays in step with the event.
        if (this.isEnabled()) {
            info.setClassName(Button.class.getName());
        }
    }
}

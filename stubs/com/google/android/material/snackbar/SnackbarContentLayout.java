// Stand-in for Material SnackbarContentLayout: the message text and the action button of a
// snackbar, side by side.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    /** Background view (the layout itself unless one is set). */
    public View w = this;
    /** Whether a blur background is wanted. */
    public boolean C;
    /** Background style, or null. */
    public Integer B;
    /** Whether the snackbar sits in a coordinator layout. */
    public boolean isCoordinatorLayoutParent;
    private TextView messageView;
    private Button actionView;

    public SnackbarContentLayout(Context context) {
        this(context, null);
    }

    public SnackbarContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Button && actionView == null) {
                actionView = (Button) child;
            } else if (child instanceof TextView && messageView == null) {
                messageView = (TextView) child;
            }
        }
    }

    public void setIsCoordinatorLayoutParent(boolean coordinatorLayoutParent) {
        isCoordinatorLayoutParent = coordinatorLayoutParent;
    }

    /** Whether the layout has a background of its own. */
    public boolean a() {
        return getBackground() != null;
    }

    /** Same as a(). */
    public boolean hasBackground() {
        return a();
    }

    public TextView getMessageView() {
        if (messageView == null) {
            messageView = new TextView(getContext());
            addView(messageView, 0, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return messageView;
    }

    public Button getActionView() {
        if (actionView == null) {
            actionView = new Button(getContext());
            actionView.setVisibility(GONE);
            addView(actionView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        return actionView;
    }
}

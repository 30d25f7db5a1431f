/*
 * Lays children out in a vertically centred row and shows its text through one swappable
 * TextAnimator picked by animatorType. startAnimation and restartAnimation each stop and release
 * any current animator before building a new one, so at most one is held at a time.
 * restartAnimation also checks animationEnabled and uses prepare then play instead of start.
 * onDetachedFromWindow releases the animator so none outlives the view's attachment, and getText
 * prefers the animator's text over the stored field.
 */
package com.samsung.android.sm.score.ui.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import receiver.ReceiverRegistry;

import welratia.scpm.DcScpmHelper;

import textanim.TextAnimator;

public class AnimatedLinearLayout extends LinearLayout {
    public TextAnimator animator;
    public final Context context;
    /**
     * The default 100 is neither 0, 10 nor 90, so it takes the cast DcScpmHelper branch in
     * getStatusAnimator.
     */
    public int animatorType = 100;
    public boolean animationEnabled = true;
    public String text = "";

    public AnimatedLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Types 0 and 10 get a ReceiverRegistry; every other type gets a DcScpmHelper, and the two
     * DcScpmHelper branches differ only in the static type of the view argument.
     */
    private TextAnimator getStatusAnimator() {
        int type = this.animatorType;
        Context ctx = this.context;
        if (type == 0 || type == 10) {
            return new ReceiverRegistry(ctx, this);
        }
        if (type != 90) {
            return new DcScpmHelper(ctx, (ViewGroup) this);
        }
        return new DcScpmHelper(ctx, this);
    }

    public final void startAnimation() {
        TextAnimator textAnimator = this.animator;
        if (textAnimator != null) {
            textAnimator.stop();
            this.animator.release();
            this.animator = null;
        }
        String str = this.text;
        // Null or empty text leaves animator null, so getText then returns the field itself.
        if (str != null && !str.isEmpty()) {
            TextAnimator statusAnimator = getStatusAnimator();
            this.animator = statusAnimator;
            statusAnimator.start(this.text);
        }
    }

    public String getText() {
        TextAnimator textAnimator = this.animator;
        if (textAnimator != null) {
            return textAnimator.getText();
        }
        return this.text;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TextAnimator textAnimator = this.animator;
        if (textAnimator != null) {
            textAnimator.stop();
            this.animator.release();
            this.animator = null;
        }
    }

    public final void restartAnimation() {
        TextAnimator textAnimator = this.animator;
        if (textAnimator != null) {
            textAnimator.stop();
            this.animator.release();
            this.animator = null;
        }
        String str = this.text;
        // Unlike startAnimation, a disabled animation also leaves animator null after the old one
        // is released.
        if (str != null && !str.isEmpty() && this.animationEnabled) {
            TextAnimator statusAnimator = getStatusAnimator();
            this.animator = statusAnimator;
            statusAnimator.prepare(this.text);
            this.animator.play();
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        this.animationEnabled = enabled;
    }
}

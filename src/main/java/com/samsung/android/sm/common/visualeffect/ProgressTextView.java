/*
 * Shows a fixed main string followed by a suffix whose characters appear one at a time, then all
 * vanish and reappear in a loop. Both strings and the step delay come from XML attributes. The
 * full text always contains the whole suffix, and the part not yet shown is painted with a
 * transparent colour span, so the laid-out text keeps the same width at every step. A posted
 * runnable advances the shared index and reposts itself. Any visibility change stops the loop;
 * when the view becomes visible, the loop restarts from index zero, or the full text is shown at
 * once if animations are off.
 */
package com.samsung.android.sm.common.visualeffect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import gradient.GradientHelper;

import app.util.SmUtils;

import com.samsung.android.sm.AppStyleables;

public class ProgressTextView extends TextView {
    private static final String TAG = "ProgressTextView";
    private CharSequence mAnimatingString;
    private int mCurrentIndex;
    private long mDurationPerChar;
    private CharSequence mFullString;
    private int[] mGradientColors;
    private CharSequence mMainString;
    private ForegroundColorSpan mTransparentSpan;
    /**
     * For a three-character suffix the index runs 0, 1, 2, 3 and then back to 0, and each step is
     * shown for mDurationPerChar milliseconds.
     */
    private final Runnable mProgressAnimRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "MSG_ADD_CHARACTER");
            ProgressTextView.this.setAnimatedText(ProgressTextView.this.getSpannableString());
            ++mCurrentIndex;
            if (mCurrentIndex > mAnimatingString.length()) {
                mCurrentIndex = 0;
            }
            ProgressTextView.this.postDelayed(this, mDurationPerChar);
        }
    };

    public ProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(attrs);
    }

    // Hides the not yet revealed part of the animating string
    private SpannableString getSpannableString() {
        SpannableString spannableString = new SpannableString(this.mFullString);
        // The span covers the unrevealed tail of the animating part. When the index equals its
        // length, start equals end and nothing is hidden.
        spannableString.setSpan(this.mTransparentSpan, this.mMainString.length() + this.mCurrentIndex, this.mFullString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initView(AttributeSet attrs) {
        this.setStyleable(attrs);
        this.mFullString = new StringBuilder(this.mMainString).append(this.mAnimatingString);
        this.mTransparentSpan = new ForegroundColorSpan(Color.TRANSPARENT);
    }

    /**
     * The gradient colours are applied again after every step, so a later call to
     * setGradientColors takes effect on the next step.
     */
    private void setAnimatedText(SpannableString spannableString) {
        this.setText(spannableString);
        GradientHelper.applyTextGradient(this, this.mGradientColors);
    }

    private void setStyleable(AttributeSet attrs) {
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, AppStyleables.ProgressTextView);
        this.mMainString = typedArray.getString(2);
        this.mAnimatingString = typedArray.getString(0);
        // The step delay defaults to 400 ms.
        this.mDurationPerChar = typedArray.getInteger(1, 400);
        typedArray.recycle();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.d(TAG, "visibility ? " + visibility);
        // Removing any pending step first means only one loop runs, and it also stops the loop
        // when the view is hidden.
        this.removeCallbacks(this.mProgressAnimRunnable);
        if (visibility == View.VISIBLE) {
            if (SmUtils.isAnimationEnabled(this.getContext())) {
                this.mCurrentIndex = 0;
                this.post(this.mProgressAnimRunnable);
            } else {
                Log.w(TAG, "Remove animation setting is on. so skip animation");
                this.mCurrentIndex = this.mAnimatingString.length();
                this.setAnimatedText(this.getSpannableString());
            }
        }
    }

    public void setGradientColors(int[] gradientColors) {
        this.mGradientColors = gradientColors;
    }

    public void setMainString(String mainString) {
        this.mMainString = mainString;
        // Only the fields change here; the new text appears on the next animation step or
        // visibility change.
        this.mFullString = new StringBuilder((CharSequence) mainString).append(this.mAnimatingString);
    }
}

/*
 * A square FrameLayout that stacks a ripple view under an inner Circle view and drives both
 * through status animations. setCircle must run first: it creates the two children and the guard
 * AnimatorSet, and several methods use them without a null check. Score and colour calls store the
 * latest colour state, map it to a theme colour and forward that colour to Circle. The animations
 * are handed mHandler. handleMessage, the MessageReceiver callback, reacts to message 1 by passing
 * the end of a round to the CircleListener.
 */
package com.samsung.android.sm.visualeffect.circle;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.IconMessageHandler;
import com.samsung.android.sm.common.MessageReceiver;
import com.samsung.android.sm.ui.scoreboard.ThemeColors;

public class CircleLayout extends FrameLayout implements MessageReceiver {

    private static final int SCANNING_SCALE_UP_DURATION = 1000;
    private static final int SCANNING_SCALE_DOWN_DURATION = 667;

    private final float COLOR_RIPPLE_RATIO = 1.3f;

    /**
     * Guard for ripple requests: doCustomRippleAnim and doAutoRippleAnim do nothing while it runs,
     * and cancelAnimations cancels it.
     */
    private AnimatorSet animatorSet;

    private Circle mCircle;
    private CircleType mCircleType;
    private Context mContext;

    private final String TRANSITION_NAME_INNER_CIRCLE = "tr_name_inner_circle";
    RippleCircle mColorRipple;
    CircleListener mCircleListener;

    public static final int AUTO_MID = 50;
    private final IconMessageHandler mHandler = new IconMessageHandler(this);
    /**
     * True only after doAutoRippleAnim. The scan, scan-finish, pre-clean and custom ripple calls
     * set it back to false, and the other calls leave it unchanged.
     */
    private boolean mIsAutoState = false;
    private int mColorState = 1;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Callbacks are skipped when no listener is set or the view is detached from the
                // window.
                if (mCircleListener != null && isAttachedToWindow()) {
                    if (mIsAutoState) {
                        float progress = mCircle.getScoreAnimProgress();
                        // In auto state, a finished score animation (progress 1) or a negative
                        // progress resets the ring to a full score of 100 with colour state 1 and
                        // no animation, before the listener hears of the round end.
                        if (progress == 1.0f || progress < 0) {
                            setScore(100, 1, false);
                        }
                    }
                    mCircleListener.onRoundEnd();
                }
                break;
        }

    }

    public interface CircleListener {
        void onRoundEnd();
    }

    public CircleLayout(Context context) {
        super(context);
        init(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    /**
     * The view becomes a square whose side is the smaller measured dimension. The integer ratio h
     * / w is 0 exactly when h < w. For 1080 by 720 it is 0, so w becomes 720; for 500 by 800 it is
     * 1, so h becomes 500.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec);
        int h = MeasureSpec.getSize(heightSpec);

        int widthMode = MeasureSpec.getMode(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);

        int diffRatio;
        // A zero width would divide by zero, so the view measures as 0 by 0 instead.
        if (w == 0) {
            diffRatio = 0;
            h = 0;
        } else {
            diffRatio = h / w;
            if (diffRatio >= 1) {
                h = w;
            } else {
                w = h;
            }
        }

        for (int j = 0; j < getChildCount(); ++j) {
            View child = getChildAt(j);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childWidthMeasureSpec = 0;
            int childHeightMeasureSpec = 0;
            // Children marked GONE are not measured. WRAP_CONTENT may grow up to the square side,
            // MATCH_PARENT fills it exactly, and a fixed size is kept exactly even when it is
            // larger than the side.
            if (child.getVisibility() != View.GONE) {
                if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST);
                } else if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                } else {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
                }
                if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
                } else if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                } else {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                }
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
        setMeasuredDimension(w, h);
    }

    public void setCircleListener(CircleListener circleListener) {
        mCircleListener = circleListener;
    }

    public void removeCircleListener() {
        mCircleListener = null;
    }

    /**
     * Adds the ripple before the circle, so the circle draws on top. Both children fill the square
     * and are centred, and the ripple starts invisible.
     */
    public void setCircle(CircleType circleType) {
        mCircleType = circleType;
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ((FrameLayout.LayoutParams)params).gravity = Gravity.CENTER;
        mColorRipple = new RippleCircle(mContext, circleType);
        mColorRipple.setTag(ThemeColors.ThemeColorRole.RIPPLE);
        addView(mColorRipple, params);
        mColorRipple.setVisibility(INVISIBLE);
        animatorSet = new AnimatorSet();

        mCircle = new Circle(mContext, circleType);
        mCircle.setTransitionName(TRANSITION_NAME_INNER_CIRCLE);
        mCircle.setId(R.id.id_inner_circle);
        addView(mCircle, params);
    }

    public void setCircle() {
        CircleType circleType = new BasicCircle();
        setCircle(circleType);
    }

    public void setScore(int score, int colorState, boolean isScoreAniEnabled) {
        setScore(score, colorState, isScoreAniEnabled, -1);
    }

    /**
     * Does nothing before setCircle. Otherwise the colour state is stored and mapped to the
     * CIRCLE_PROGRESS theme colour for Circle.
     */
    public void setScore(int score, int colorState, boolean isScoreAniEnabled, int scoreAniDuration) {
        if (mCircle != null) {
            mColorState = colorState;
            mCircle.setScore(score, ThemeColors.getColor(mContext, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, mColorState), isScoreAniEnabled, scoreAniDuration);
        }
    }

    /**
     * Uses the same null guard and colour mapping as setScore, but forwards deltaScore.
     */
    public void setDeltaScore(int deltaScore, int colorState, int scoreAniDuration) {
        if (mCircle != null) {
            mColorState = colorState;
            mCircle.setDeltaScore(deltaScore, ThemeColors.getColor(mContext, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, mColorState), scoreAniDuration);
        }
    }

    public void setCircleColor(int colorState) {
        if (mCircle != null) {
            mColorState = colorState;
            mCircle.setRingColor(ThemeColors.getColor(mContext, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, mColorState));
        }
    }

    /**
     * Colours the ripple with the RIPPLE theme role rather than the ring's role, and needs
     * setCircle to have run.
     */
    private void startRippleAnim(int colorState) {
        mColorRipple.setRingColor(ThemeColors.getColor(mContext, ThemeColors.ThemeColorRole.RIPPLE, colorState));
        mColorRipple.startRippleAnimation(mHandler);
    }

    public void cancelAnimations() {
        // The set is cancelled before its listeners are removed, so a running set still reports
        // the cancel to them. There are no null checks here, so setCircle must come first.
        animatorSet.cancel();
        animatorSet.removeAllListeners();
        mCircle.cancelAnim();
        mColorRipple.cancelAnim();
    }

    /**
     * Needs setCircle first. Leaving auto state keeps handleMessage from resetting the score.
     */
    public void doScanAnimation() {
        mIsAutoState = false;
        mCircle.startScanAnim(mHandler);
    }

    public void doScanFinishAnimation(int progress, int mode) {
        mIsAutoState = false;
        // The mode also serves as the colour state for the finished-scan ring.
        mColorState = mode;
        mCircle.startScanFinishAnimation(mHandler, progress, ThemeColors.getColor(mContext, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, mColorState));
    }

    public void showPreCleanCircle(int score, int colorState) {
        mIsAutoState = false;
        if (mCircle != null) {
            // The colour state is used for this call only and is not stored in mColorState.
            mCircle.showPreCleanCircle(mHandler, score, ThemeColors.getColor(mContext, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, colorState));
        }
    }

    public void showAfterCleanCircle(int colorState) {
        if (mCircle != null) {
            mCircle.showAfterCleanCircle(mHandler, ThemeColors.getColor(mContext, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, colorState));
        }
    }

    public void showTailAnimation() {
        if (mCircle != null) {
            mCircle.showTailAnimation(mHandler);
        }
    }

    public void doCustomRippleAnim(int colorState, boolean showRipple) {
        // With showRipple false, only the state is updated and no ripple runs.
        if (!animatorSet.isRunning()) {
            mIsAutoState = false;
            this.mColorState = colorState;
            if (showRipple) {
                startRippleAnim(mColorState);
            }
        }
    }

    public void doAutoRippleAnim(int colorState) {
        if (!animatorSet.isRunning()) {
            mIsAutoState = true;
            this.mColorState = colorState;
            // Progress is truncated to a percentage. 0.499 gives 49 and keeps the given colour
            // state; 0.5 gives 50, which reaches AUTO_MID and forces colour state 1. The ripple
            // and the ring then share that state.
            float progress = mCircle.getScoreAnimProgress();
            if (((int) (progress * 100)) >= AUTO_MID) {
                this.mColorState = 1;
            }
            startRippleAnim(this.mColorState);
            setCircleColor(this.mColorState);
        }
    }
    /**
     * The image tag must be a ThemeColors.ThemeColorRole value. A color of -1 leaves the drawable untinted.
     */
    private void setRippleTint(int colorState, ImageView image) {
        // Returns quietly when the image or its drawable is null. A tag that is not a
        // ThemeColorRole makes the cast throw ClassCastException.
        if (image != null && image.getDrawable() != null) {
            int rippleColor = ThemeColors.getColor(mContext, (ThemeColors.ThemeColorRole)image.getTag(), colorState);
            if (rippleColor != -1) {
                image.getDrawable().setTint(rippleColor);
            }
        }
    }

}

/*
 * Keeps a square FrameLayout holding a ripple image and a ProgressRingView, both colored from the
 * theme according to a color state. initViews must run before the animation methods: it creates
 * the ripple view, animatorSet and ring, and updateCircle, completeProgress and cancelAnimations
 * use animatorSet without a null check. The progress and color setters skip their work until the
 * ring exists. Completion plays a ripple pulse that reports through a CircleAnimatorListener.
 * circleColorState records the last state used for color lookups.
 */
package com.samsung.android.sm.ui.visualeffect.circle;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ui.scoreboard.ThemeColors;

public class CircleContainer extends FrameLayout {
    @SuppressLint("HandlerLeak")
    Handler handler = new CircleHandler(this);
    CircleListener circleListener;

    ImageView rippleView;

    ProgressRingView progressRing;

    AnimatorSet animatorSet;

    /**
     * Set to true by completeProgress and cleared by updateCircle.
     */
    boolean completed = false;
	/**
	 * Starts at 1, which is also the state completeProgress forces at 50% or more.
	 */
	private int  circleColorState = 1;
    private Context context;
    @SuppressWarnings("unused")
	private final float scaleMax = 1.3f;

    public interface CircleListener {
        void onAnimationEnd();
    }

    public CircleContainer(Context context) {
        super(context);
       initContext(context);
    }

    public CircleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
		initContext(context);
    }

    public CircleContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
       initContext(context);
    }

    public CircleContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initContext(context);
    }

	private void initContext(Context context) {
        this.context =  context;
        setTransitionName("circle_container_transition_name");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        int width;
        int height;

        // keep the container square, using the smaller side
        if (w == 0) {
            width = 0;
            height = 0;
        }
        else {
            // Integer division makes h/w at least 1 exactly when h >= w, so the smaller side wins.
            // With w=400 and h=600, 600/400 = 1 gives a 400 square; with h=300, 300/400 = 0 gives
            // a 300 square.
            if(h/w >=1) {
                width = height = w;
            } else {
                width = height = h;
            }
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // Children that are GONE are not measured at all.
            if (child.getVisibility() != GONE) {
                int childWidthSpec;
		// WRAP_CONTENT may use up to the square side, MATCH_PARENT takes exactly the side, and a
		// fixed size is kept even when it is larger than the side.
		if (lp.width == LayoutParams.WRAP_CONTENT)
		    childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                else if (lp.width == LayoutParams.MATCH_PARENT)
                    childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
                else
                    childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);

				int childHeightSpec;
				if (lp.height == LayoutParams.WRAP_CONTENT)
					childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
				else if (lp.height == LayoutParams.MATCH_PARENT)
					childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
				else
					childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);

				child.measure(childWidthSpec, childHeightSpec);
	    }
        }
        setMeasuredDimension(width, height);
    }

    public void setCircleListener(CircleListener circleListener) {
        this.circleListener = circleListener;
    }

    public void clearCircleListener() {
        this.circleListener = null;
    }

    public void initViews(int measuredWidth, int circleStrokeWidth) {
        FrameLayout.LayoutParams rippleParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        rippleParam.gravity = Gravity.CENTER;

        rippleView = new ImageView(context);
        rippleView.setImageDrawable(getResources().getDrawable(R.drawable.circle_ripple_drawable, null));
        // The ripple starts with the state-1 tint. The tag stores its color role so setRippleTint
        // can look it up again for other states.
        rippleView.getDrawable().setTint(
                ThemeColors.getColor(context, ThemeColors.ThemeColorRole.RIPPLE, 1));
		rippleView.setTag(ThemeColors.ThemeColorRole.RIPPLE);

		addView(rippleView, rippleParam);

        // The ripple stays hidden until a pulse runs. That empty animatorSet lets the isRunning
        // checks work before the first ripple.
        rippleView.setVisibility(INVISIBLE);
        animatorSet = new AnimatorSet();

        // Init Progress View
        progressRing = new ProgressRingView(context, measuredWidth / 2 - circleStrokeWidth);
        addView(progressRing);
    }

    public void setProgress(int percent, int status, boolean animated) {
        // An alpha of -1 is passed through to the ring unchanged.
        setProgressAnimated(percent, status, animated, -1);
    }

    public void setProgressAnimated(int p, int status, boolean animated, int alpha) {
        if (progressRing != null) {
            circleColorState = status;
            progressRing.setProgress(p, ThemeColors.getColor(context, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, status), animated, alpha);
        }
    }

    public void setProgressWithColor(int percent, int colorState, int newProgressColor) {
        if (progressRing != null) {
            circleColorState = colorState;
            progressRing.setProgress(percent, ThemeColors.getColor(context, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, colorState),
                    newProgressColor);
        }
    }

    public void setCircleColor(int colorState) {
        if (progressRing != null) {
            circleColorState = colorState;
            progressRing.setRingColor(ThemeColors.getColor(context, ThemeColors.ThemeColorRole.CIRCLE_PROGRESS, colorState));
        }
    }

    public int getCircleColorState() {
        return circleColorState;
    }

    /**
     * The ripple grows to 1.3x while fading in over 1000 ms, then shrinks back while fading out
     * over 667 ms, 1667 ms in total. Each round gets a new animatorSet in the field, so the
     * isRunning guards in updateCircle and completeProgress see it and rounds don't pile up in it.
     */
    private void playRippleAnimation(int stateThemeColor) {
        setRippleTint(stateThemeColor, rippleView);
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleXOutUp = ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 1f, 1.3f);
        ObjectAnimator scaleYOutUp = ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, 1f, 1.3f);
        ObjectAnimator alpha20 = ObjectAnimator.ofFloat(rippleView, View.ALPHA, 0f, 1f);

        AnimatorSet outAnim = new AnimatorSet();
        outAnim.playTogether(scaleXOutUp, scaleYOutUp, alpha20);
        outAnim.setInterpolator(new PathInterpolator(0.5f, 0.0f, 0.1f, 1.0f));
        outAnim.setDuration(1000L);

        ObjectAnimator scaleXOutDown = ObjectAnimator.ofFloat(rippleView, View.SCALE_X, 1.3f, 1f);
        ObjectAnimator scaleYOutDown = ObjectAnimator.ofFloat(rippleView, View.SCALE_Y, 1.3f, 1f);
        ObjectAnimator alpha00 = ObjectAnimator.ofFloat(rippleView, View.ALPHA, 1f, 0f);

        AnimatorSet inAnim = new AnimatorSet();
        inAnim.playTogether(scaleXOutDown, scaleYOutDown, alpha00);
        inAnim.setInterpolator(new PathInterpolator(0.6f, 0.0f, 0.1f, 1.0f));
        inAnim.setDuration(667L);

        animatorSet.playSequentially(outAnim, inAnim);
        animatorSet.addListener(new CircleAnimatorListener(this));
        animatorSet.start();
    }

    public void cancelAnimations() {
        // Cancels the current ripple set and clears its listeners, then stops the ring's own
        // animation; progressRing and animatorSet must already exist.
        animatorSet.cancel();
        animatorSet.removeAllListeners();
        progressRing.cancelAnimation();
    }

    public void updateCircle(int state, boolean animated, boolean completed) {
        // Updates are ignored while a ripple runs, so a pulse always finishes under the state it
        // started with.
        if (!animatorSet.isRunning()) {
            // The field is cleared whatever the parameter says; the parameter only decides the
            // ripple and the ring handler.
            this.completed = false;
            circleColorState = state;
        if (completed) {
            playRippleAnimation(circleColorState);}
            // Only animated updates touch the ring's handler: it is null when completing and the
            // container's handler otherwise.
            if (animated)
                progressRing.setAnimationHandler(completed ? null : handler);

        }
    }

    public void completeProgress(int state) {
        if (!animatorSet.isRunning()) {
            completed = true;
            circleColorState = state;
            // The ring's animated progress fraction becomes a whole percent, so 0.62 gives 62.
            int percent = (int) (progressRing.getScoreAnimProgress() * 100f);
          // At 50 or more the passed state is replaced by 1 for both the ripple and the ring;
          // below 50 the passed state is kept.
          if ((percent >= 50)) {
				circleColorState = 1;
			}
			playRippleAnimation(circleColorState);
			setCircleColor(circleColorState);
        }
    }

	private void setRippleTint(int state, ImageView view) {
		if (view == null)
			return;

		if (view.getDrawable() == null)
			return;

		// The color role comes from the view's tag; a color of -1 leaves the current tint.
		int color = ThemeColors.getColor(context, (ThemeColors.ThemeColorRole) view.getTag(), state);
		if (color != -1)
			view.getDrawable().setTint(color);
	}
}

/*
 * Shows a Lottie face animation for a numeric status, tinted when the theme asks for it, over a
 * background clipped to an oval, and plays a matching haptic. getAnimationFile maps each status to
 * an asset name. showStatusFrame, showLoopingStatus and playStatusOnce load that asset and, in the
 * listener, pass it through setAnimResources before showing its last frame, looping it or playing
 * it once. triggerHaptic posts to the main thread and plays a status-specific haptic only if the
 * window is visible at that moment.
 */
package com.samsung.android.sm.score.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.samsung.android.lool.R;
import com.samsung.android.sm.AppStyleables;
import com.samsung.android.sm.common.util.StateChecker;
import com.samsung.android.sm.common.util.ThemeChecker;
import com.samsung.android.sm.feedback.haptic.HapticEngine;
import com.samsung.android.util.SemLog;

public class SmileLayout extends RelativeLayout {

    private final Context context;
    private LottieAnimationView lottieView;
    private final int tintColor;

    public SmileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray typedArr = context.obtainStyledAttributes(attrs,
                AppStyleables.SmileLayout);
        // Read from the first SmileLayout styleable attribute, falling back to the color resource;
        // a value of 0 turns tinting off in applyTint.
        tintColor = typedArr.getColor(0,
                context.getColor(R.color.dashboard_main_status_icon_color_theme));
        typedArr.recycle();

        initViews();
    }

    private void initViews() {
        // Clears any children first, so the inflated layout is the only content.
        removeAllViews();
        LayoutInflater.from(this.context).inflate(R.layout.dashboard_smile_layout, this);
        lottieView = findViewById(R.id.lottie_view);

        // Status -100 maps to the checking animation, so the view starts out on that animation's
        // last frame.
        showStatusFrame(-100);

        findViewById(R.id.lottie_bg).setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval follows the view's current width and height, so it tracks size changes.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    void addAnimatorListener(Animator.AnimatorListener listener) {
        lottieView.a(listener);
    }

    /**
     * Statuses with no case return null, and every caller then does nothing; for example, status
     * 50 loads no animation and leaves the current one in place.
     */
    private String getAnimationFile(int status) {
        switch (status) {
            default:
                return null;

            case -200:
            case -100:
                return "WelraTia_Checking_Face_Icon.json";

            case 100: // Issue level : Great
                return "WelraTia_Great_Face_Icon.json";

            case -150: // Issue level : Issue
            case 0:
            case 10:
                return "WelraTia_Issues_found_Face_Icon.json";

            case 90: // Issue level : Good
                return "WelraTia_Good_Face_Icon.json";
        }
    }

    void showLoopingStatus(int status) {
        String composition = getAnimationFile(status);

        if (null != composition) {
            loadComposition(composition, comp -> playLooping(comp));
        }
    }

    void playStatusOnce(int status) {
        String composition = getAnimationFile(status);
        if (null != composition) {
            loadComposition(composition, comp -> playOnce(comp));
        }
    }

    /**
     * Any status without a case gives 0. For example, -100 gives 0, while -150, 0 and 10 share
     * 117.
     */
    private int getHapticType(int status) {
        switch (status) {
            case 0:
            case -150: //Issue Level : Issue
            case 10:
                return 117;

            case 100:
                return 115;

            case 90:
                return 116;

            default:
                return 0;
        }
    }

    void triggerHaptic(int status) {
        if (!StateChecker.isHapticSupported()) {
            return;
        }
        // Posting to the main looper lets callers run this from any thread; visibility is checked
        // when the post runs, not when triggerHaptic is called.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> performHaptic(status));
    }

    void showStatusFrame(int status) {
        String composition = getAnimationFile(status);
        if (null != composition) {
            loadComposition(composition, comp -> showFinalFrame(comp));
        }
    }

    private void playLooping(LottieComposition composition) {
        setAnimResources(composition);
        // Repeats without end until another composition is set and played.
        lottieView.setRepeatCount(Animation.INFINITE);
        lottieView.l();
    }

    private void playOnce(LottieComposition composition) {
        setAnimResources(composition);
        // A repeat count of 0 plays the animation a single time.
        lottieView.setRepeatCount(0);
        lottieView.l();
    }

    private void performHaptic(int status) {
        int visibility = getWindowVisibility();
        Log.i("DashBoard.SmileLayout", "smile haptic. status = " + status + ", visible = " + visibility);
        if (visibility == VISIBLE) {
            HapticEngine engine = new HapticEngine();
            engine.perform(context, getHapticType(status));
        }
    }

    private ColorFilter createTintFilter(LottieFrameInfo<ColorFilter> frameInfo) {
        // frameInfo is ignored, so every frame gets the same SRC_IN filter, which keeps each
        // layer's alpha but replaces its color with tintColor.
        return new PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }

    private void showFinalFrame(LottieComposition composition) {
        setAnimResources(composition);
        // Progress 1 jumps straight to the last frame without playing the animation.
        lottieView.setProgress(1f);
    }

    private void loadComposition(String composition,
                                 LottieListener<LottieComposition> listener) {
        // The listener is handed the composition parsed from the named asset once loading
        // finishes.
        LottieCompositionFactory.d(context, composition).f(listener);
    }

    private void applyTint() {
        SemLog.d("DashBoard.SmileLayout", "mTintColor : " + tintColor);
        // Skipped when tintColor is 0, which is also the value getColor yields if the attribute
        // and fallback both resolve to 0.
        if (tintColor != 0) {
            // Tint every layer of the animation with the configured color
            lottieView.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, l -> createTintFilter(l));
        }
    }

    private void setAnimResources(LottieComposition composition) {
        lottieView.setComposition(composition);
        // The composition is set first, and the tint is reapplied on every change, but only when
        // either theme check is true.
        if (ThemeChecker.needsIconTint(context) || ThemeChecker.hasThemeTint(context)) {
            applyTint();
        }
    }
}

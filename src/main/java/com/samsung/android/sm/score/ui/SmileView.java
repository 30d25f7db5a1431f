/*
 * A face indicator that switches between a static image and a Lottie animation. Status codes 0,
 * 10, 90 and 100 select a face animation in dark or light form to match the theme. Playing one
 * also schedules a haptic effect for the same code, which fires 500ms later only if the window is
 * still visible. Drawables from XML are read before the layout is inflated, because initView
 * assigns the image drawable right after inflation.
 */
package com.samsung.android.sm.score.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import base.common.app.support.Styleable;
import base.common.app.support.feedback.haptic.HapticHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.util.ThemeUtils;

public class SmileView extends RelativeLayout {

    private LottieAnimationView lottieView;
    private ImageView smileImage;
    private Context context;
    private Drawable imageDrawable;
    private Drawable lottieDrawable;

    public SmileView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView(attributeSet);
    }

    private String getAnimationFile(int i) {
        String str;
        if (ThemeUtils.isDarkMode(this.context)) {
            str = getDarkAnimationFile(i);
        } else {
            str = getLightAnimationFile(i);
        }
        return str;
    }

    private void initView(AttributeSet attributeSet) {
        // Removes any existing children so that inflation starts from an empty layout.
        removeAllViews();
        setStyleable(attributeSet);
        LayoutInflater.from(this.context).inflate(R.layout.dashboard_smile_layout, this);
        this.smileImage = (ImageView) findViewById(R.id.smile_image);
        this.smileImage.setImageDrawable(this.imageDrawable);
        this.lottieView = (LottieAnimationView) findViewById(R.id.lottie_view);
    }

    private void performHaptic(final int i) {
        // The check runs when the delay ends, so no haptic plays if the window was hidden in the
        // meantime.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            int windowVisibility = SmileView.this.getWindowVisibility();
            Log.i("DashBoard.SmileView", "smile haptic. status = " + i + ", visible = " + windowVisibility);
            if (windowVisibility == VISIBLE) {
                new HapticHelper().play(SmileView.this.context, SmileView.this.getHapticEffect(i));
            }
        }, 500);
    }

    private void setStyleable(AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, Styleable.SmileView);
        // Index 1 is the static image drawable and index 0 is the drawable shown by showLottie.
        imageDrawable = obtainStyledAttributes.getDrawable(1);
        lottieDrawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
    }

    public void showImage() {
        smileImage.setVisibility(VISIBLE);
        lottieView.setVisibility(GONE);
    }

    /**
     * Unlike showImage, this does not hide the static image, so both can be visible.
     */
    public void showLottie() {
        lottieView.setVisibility(VISIBLE);
        lottieView.setImageDrawable(lottieDrawable);
    }

    public void showStatus(int i) {
        // The Lottie view becomes visible even for an unknown code; it then plays nothing and no
        // haptic is scheduled.
        lottieView.setVisibility(VISIBLE);
        String animationFile = getAnimationFile(i);
        if (animationFile != null) {
            lottieView.setAnimation(animationFile);
            lottieView.playAnimation();
            performHaptic(i);
        }
    }

    private String getDarkAnimationFile(int i) {
        if (i == 0) {
            return "Bad_Face_Icon_Dark.json";
        }
        if (i == 10) {
            return "Hmm_Face_Icon_Dark.json";
        }
        if (i == 90) {
            return "Good_Face_Icon_Dark.json";
        }
        if (i != 100) {
            return null;
        }
        return "Great_Face_Icon_Dark.json";
    }

    /**
     * Accepts the same four codes as the animation lookups. Because showStatus calls performHaptic
     * only when a file was found, the fallback 0 is not reached from there.
     */
    private int getHapticEffect(int i) {
        if (i == 0) {
            return 117;
        }
        if (i == 10) {
            return 118;
        }
        if (i == 90) {
            return 116;
        }
        if (i != 100) {
            return 0;
        }
        return 115;
    }

    private String getLightAnimationFile(int i) {
        if (i == 0) {
            return "Bad_Face_Icon_Light.json";
        }
        if (i == 10) {
            return "Hmm_Face_Icon_Light.json";
        }
        if (i == 90) {
            return "Good_Face_Icon_Light.json";
        }
        if (i != 100) {
            return null;
        }
        return "Great_Face_Icon_Light.json";
    }
}

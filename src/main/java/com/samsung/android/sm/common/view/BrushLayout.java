/*
 * Shows score-dependent Lottie animations inside an inflated layout. getAnimationFileName turns a
 * score into an asset name. The two instance methods look that name up under an "asset_" key and
 * pass the result a BrushLayoutCallback holding this view, the follow-up and a mode of 0 or 1. The
 * static helpers work on a composition already in hand: each sets it on the view's
 * LottieAnimationView, then either sets a repeat count and calls c, or jumps to the last frame.
 */
package com.samsung.android.sm.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.l_2;
import com.airbnb.lottie.p_2;
import com.samsung.android.lool.R;

import java.util.HashMap;

import app.ui.widget.BrushLayoutCallback;

import scoreboard.HeaderAnimationTask;

public class BrushLayout extends RelativeLayout {
    public final Context context;
    public final LottieAnimationView animationView;

    public BrushLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        removeAllViews();
        // Inflating with this view as root attaches the layout's children to it, so lottie_view
        // can be found on the next line.
        LayoutInflater.from(context).inflate(R.layout.dashboard_brush_layout, this);
        animationView = findViewById(R.id.lottie_view);
    }

    private void setAnimResources(LottieComposition composition) {
        animationView.setComposition(composition);
    }

    public static void playOnce(BrushLayout view, Runnable onComplete, LottieComposition composition) {
        view.setAnimResources(composition);
        // A repeat count of 0 plays the composition one time; onComplete then runs on this same
        // call, right after c returns.
        view.animationView.setRepeatCount(0);
        view.animationView.c();
        onComplete.run();
    }

    public static void playLooping(BrushLayout view, Runnable onInit, LottieComposition composition) {
        view.setAnimResources(composition);
        // -1 is Lottie's infinite repeat count; onInit may be null and is then skipped.
        view.animationView.setRepeatCount(-1);
        view.animationView.c();
        if (onInit != null) {
            onInit.run();
        }
    }

    public static void showFinalFrame(BrushLayout view, LottieComposition composition) {
        view.setAnimResources(composition);
        // Progress 1 shows the composition's last frame without playing it.
        view.animationView.setProgress(1f);
    }

    public final void playAnimationThen(int score, Runnable onComplete) {
        String fileName = getAnimationFileName(score);
        // Example: score 95 gives the key "asset_ic_optimized_green_blue.json"; a score with no
        // case, such as 50, gets null and onComplete runs at once.
        if (fileName != null) {
            HashMap hashMap = p_2.a_3;
            p_2.a("asset_".concat(fileName), new l_2(
                    context.getApplicationContext(), 1, fileName, "asset_" + fileName), null)
                    .b(new BrushLayoutCallback(this, onComplete, 0));
        } else {
            onComplete.run();
        }
    }

    public static String getAnimationFileName(int score) {
        // Only these six scores map to a file, and -150, 0 and 10 share one.
        switch (score) {
            case -150:
            case 0:
            case 10:
                return "ic_optimized_issues.json";
            case 90:
                return "ic_optimized_good.json";
            case 95:
                return "ic_optimized_green_blue.json";
            case 100:
                return "ic_optimized_great.json";
            default:
                return null;
        }
    }

    public final void playAnimationThenCallback(int score, HeaderAnimationTask callback) {
        String animationFileName = getAnimationFileName(score);
        if (animationFileName != null) {
            HashMap hashMap = p_2.a_3;
            p_2.a("asset_".concat(animationFileName), new l_2(
                    context.getApplicationContext(), 1, animationFileName, "asset_" + animationFileName), null)
                    .b(new BrushLayoutCallback(this, callback, 1));
        } else if (callback != null) {
            callback.run();
        }
    }
}

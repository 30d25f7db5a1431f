package app.util;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** Plays a card's animation: its container is shown and the animation runs from the start. */
public final class CombinedChartRenderer {
    private CombinedChartRenderer() {
    }

    public static void playAnimation(Context context, View container, LottieAnimationView animationView) {
        container.setVisibility(View.VISIBLE);
        animationView.playAnimation();
    }
}

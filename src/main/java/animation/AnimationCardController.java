package animation;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

/** Holds a card's help animation: the context, the container that takes the click, and the animation view. */
public class AnimationCardController {
    public final Context context;
    public final View container;
    public final LottieAnimationView lottieView;

    public AnimationCardController(Context context, View container, LottieAnimationView lottieView) {
        this.context = context;
        this.container = container;
        this.lottieView = lottieView;
    }
}

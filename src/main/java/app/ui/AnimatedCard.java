package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.UsageCardBinding;

/**
 * The memory clean screen's card: it plays its animation inside its container.
 */
public class AnimatedCard extends Fragment {
    /** The application context the animation is played with. */
    public Context appContext;

    /** The layout that holds the animation. */
    public View container;

    /** The card's animation. */
    public LottieAnimationView animationView;

    /** The progress the card shows, as the animation last set it. */
    public float progressValue;

    /** The context the card was attached to; null before. */
    public Context context;

    /** The card's usage views, made when it is attached. */
    public UsageCardBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        binding = new UsageCardBinding(context);
    }
}

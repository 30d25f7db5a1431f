package app.ui;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;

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
}

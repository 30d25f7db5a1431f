package app.preference;

import android.animation.Animator;

import java.util.ArrayList;

/** Keeps the animators that have started and not yet ended, so they can be ended together. */
public class AnimatorTracker {
    public final ArrayList<Animator> currentAnimators = new ArrayList<>();
}

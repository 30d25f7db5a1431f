package collection;

import android.animation.Animator;

import java.util.ArrayList;

/** The animators of one run; each leaves the collection when it ends. */
public final class RunningAnimators extends ArrayList<Animator> {
}

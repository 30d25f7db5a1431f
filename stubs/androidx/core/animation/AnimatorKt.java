// Stand-in for AndroidX core-ktx Animator listener defaults: the empty start/end actions.
package androidx.core.animation;

import android.animation.Animator;

public final class AnimatorKt {
    private AnimatorKt() {
    }

    /** The default (empty) action for an animator event. */
    public static Object a(Animator animator) {
        return kotlin.Unit.INSTANCE;
    }

    /** The default (empty) action for an animator event. */
    public static Object b(Animator animator) {
        return kotlin.Unit.INSTANCE;
    }
}

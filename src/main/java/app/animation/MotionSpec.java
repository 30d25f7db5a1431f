/*
 * Loads an animator resource into per-property timing and value entries, each keyed by the
 * animator's property name. fromResource inflates the resource and passes either an AnimatorSet's
 * child animations or the lone animator, wrapped in a list, to fromAnimators. fromAnimators builds
 * one MotionTiming and one value array for each ObjectAnimator. Equality and hashing look only at
 * the timings.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import o.l0_2;

/**
 * Per-property timings and values loaded from an animator resource.
 */
public final class MotionSpec {

    public final l0_2 timings;
    public final l0_2 propertyValues;

    public MotionSpec() {
        timings = new l0_2(0);
        propertyValues = new l0_2(0);
    }

    public static MotionSpec fromResource(Context context, int id) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, id);
            // getChildAnimations gives only the direct children, so a nested AnimatorSet reaches
            // fromAnimators as a non-ObjectAnimator. The resulting IllegalArgumentException is
            // caught below and turns into a null result.
            if (animator instanceof AnimatorSet) return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            if (animator != null) {
                ArrayList<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return fromAnimators(animators);
            }
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(id), e);
        }
        // Null is returned when inflation throws, when any child is not an ObjectAnimator, or when
        // loadAnimator returned null.
        return null;
    }

    public static MotionSpec fromAnimators(ArrayList<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        for (int i = 0, count = animators.size(); i < count; i++) {
            Animator animator = animators.get(i);
            // One non-ObjectAnimator anywhere in the list aborts the whole build, so no partial
            // spec is returned.
            if (animator instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) animator;
                motionSpec.propertyValues.put(objectAnimator.getPropertyName(), objectAnimator.getValues());
                MotionTiming timing = new MotionTiming();
                // These defaults are replaced by the animator's own repeat count and mode a few
                // lines below.
                timing.repeatCount = 0;
                timing.repeatMode = 1;
                timing.delay = objectAnimator.getStartDelay();
                timing.duration = objectAnimator.getDuration();
                timing.interpolator = objectAnimator.getInterpolator();
                timing.repeatCount = objectAnimator.getRepeatCount();
                timing.repeatMode = objectAnimator.getRepeatMode();
                motionSpec.timings.put(objectAnimator.getPropertyName(), timing);
            } else throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
        }
        return motionSpec;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MotionSpec)) return false;
        MotionSpec that = (MotionSpec) other;
        // propertyValues is not compared, so two specs with equal timings but different values are
        // equal. hashCode follows the same rule.
        return this.timings.equals(that.timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    @Override
    public String toString() {
        // The identity hash is included, so two equal specs still print differently.
        return "\n" + MotionSpec.class.getName() + '{'
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: " + timings
                +"}\n" ;
    }
}

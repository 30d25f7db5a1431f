// Stand-in for AndroidX DifferentialMotionFlingTarget: a view that flings from rotary/differential motion.
package androidx.core.view;

public interface DifferentialMotionFlingTarget {
    boolean startDifferentialMotionFling(float velocity);

    void stopDifferentialMotionFling();

    float getScaledScrollFactor();
}

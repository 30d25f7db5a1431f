// Stand-in for AndroidX WindowInsetsAnimationCompat: the platform insets animation with compat types.
package androidx.core.view;

import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;

import java.util.ArrayList;
import java.util.List;

public final class WindowInsetsAnimationCompat {
    final WindowInsetsAnimation animation;

    WindowInsetsAnimationCompat(WindowInsetsAnimation animation) {
        this.animation = animation;
    }

    public int getTypeMask() {
        return animation.getTypeMask();
    }

    public float getFraction() {
        return animation.getFraction();
    }

    public float getInterpolatedFraction() {
        return animation.getInterpolatedFraction();
    }

    public long getDurationMillis() {
        return animation.getDurationMillis();
    }

    public static final class BoundsCompat {
        private final Insets lower;
        private final Insets upper;

        public BoundsCompat(Insets lowerBound, Insets upperBound) {
            this.lower = lowerBound;
            this.upper = upperBound;
        }

        public Insets getLowerBound() {
            return lower;
        }

        public Insets getUpperBound() {
            return upper;
        }
    }

    public abstract static class Callback {
        public static final int DISPATCH_MODE_STOP = 0;
        public static final int DISPATCH_MODE_CONTINUE_ON_SUBTREE = 1;
        final int dispatchMode;

        public Callback(int dispatchMode) {
            this.dispatchMode = dispatchMode;
        }

        public final int getDispatchMode() {
            return dispatchMode;
        }

        public void onPrepare(WindowInsetsAnimationCompat animation) {
        }

        public BoundsCompat onStart(WindowInsetsAnimationCompat animation, BoundsCompat bounds) {
            return bounds;
        }

        public abstract WindowInsetsCompat onProgress(WindowInsetsCompat insets, List<WindowInsetsAnimationCompat> running);

        public void onEnd(WindowInsetsAnimationCompat animation) {
        }

        WindowInsetsAnimation.Callback toPlatform() {
            return new WindowInsetsAnimation.Callback(dispatchMode) {
                @Override
                public void onPrepare(WindowInsetsAnimation animation) {
                    Callback.this.onPrepare(new WindowInsetsAnimationCompat(animation));
                }

                @Override
                public WindowInsetsAnimation.Bounds onStart(WindowInsetsAnimation animation, WindowInsetsAnimation.Bounds bounds) {
                    BoundsCompat result = Callback.this.onStart(new WindowInsetsAnimationCompat(animation),
                            new BoundsCompat(Insets.toCompatInsets(bounds.getLowerBound()), Insets.toCompatInsets(bounds.getUpperBound())));
                    return new WindowInsetsAnimation.Bounds(result.getLowerBound().toPlatformInsets(),
                            result.getUpperBound().toPlatformInsets());
                }

                @Override
                public android.view.WindowInsets onProgress(android.view.WindowInsets insets, List<WindowInsetsAnimation> running) {
                    List<WindowInsetsAnimationCompat> list = new ArrayList<>();
                    for (WindowInsetsAnimation a : running) {
                        list.add(new WindowInsetsAnimationCompat(a));
                    }
                    return Callback.this.onProgress(WindowInsetsCompat.toWindowInsetsCompat(insets), list).toWindowInsets();
                }

                @Override
                public void onEnd(WindowInsetsAnimation animation) {
                    Callback.this.onEnd(new WindowInsetsAnimationCompat(animation));
                }
            };
        }
    }
}

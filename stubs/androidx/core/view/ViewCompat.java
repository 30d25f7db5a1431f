// Stand-in for AndroidX ViewCompat: static view helpers over the platform View.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setAccessibilityDelegate(View v, AccessibilityDelegateCompat delegate) {
        v.setAccessibilityDelegate(delegate == null ? null : delegate.bridge);
    }

    public static void setOnApplyWindowInsetsListener(View v, final OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            v.setOnApplyWindowInsetsListener(null);
            return;
        }
        v.setOnApplyWindowInsetsListener((view, insets) -> {
            WindowInsetsCompat result = listener.onApplyWindowInsets(view, WindowInsetsCompat.toWindowInsetsCompat(insets, view));
            WindowInsets platform = result == null ? null : result.toWindowInsets();
            return platform == null ? insets : platform;
        });
    }

    public static void setWindowInsetsAnimationCallback(View v, WindowInsetsAnimationCompat.Callback callback) {
        v.setWindowInsetsAnimationCallback(callback == null ? null : callback.toPlatform());
    }

    public static WindowInsetsCompat getRootWindowInsets(View v) {
        WindowInsets insets = v.getRootWindowInsets();
        return insets == null ? null : WindowInsetsCompat.toWindowInsetsCompat(insets, v);
    }

    public static WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        WindowInsets result = v.onApplyWindowInsets(platform);
        return result == platform ? insets : WindowInsetsCompat.toWindowInsetsCompat(result, v);
    }

    public static WindowInsetsCompat dispatchApplyWindowInsets(View v, WindowInsetsCompat insets) {
        WindowInsets platform = insets.toWindowInsets();
        WindowInsets result = v.dispatchApplyWindowInsets(platform);
        return result == platform ? insets : WindowInsetsCompat.toWindowInsetsCompat(result, v);
    }

    public static boolean isLaidOut(View v) {
        return v.isLaidOut();
    }

    public static boolean isAttachedToWindow(View v) {
        return v.isAttachedToWindow();
    }

    public static void requestApplyInsets(View v) {
        v.requestApplyInsets();
    }

    public static void setAccessibilityHeading(View v, boolean heading) {
        v.setAccessibilityHeading(heading);
    }

    public static boolean getFitsSystemWindows(View v) {
        return v.getFitsSystemWindows();
    }

    public static int getLayoutDirection(View v) {
        return v.getLayoutDirection();
    }

    public static void postOnAnimation(View v, Runnable action) {
        v.postOnAnimation(action);
    }

    public static void postInvalidateOnAnimation(View v) {
        v.postInvalidateOnAnimation();
    }

    public static void setElevation(View v, float elevation) {
        v.setElevation(elevation);
    }

    public static float getElevation(View v) {
        return v.getElevation();
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}

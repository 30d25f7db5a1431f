// Stand-in for AndroidX WindowInsetsCompat: the platform WindowInsets with compat Insets.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;

import java.util.Objects;

public class WindowInsetsCompat {
    public static final WindowInsetsCompat CONSUMED = new WindowInsetsCompat(WindowInsets.CONSUMED);

    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsetsCompat other) {
        this.insets = other == null ? null : other.insets;
    }

    private WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets) {
        return new WindowInsetsCompat(Objects.requireNonNull(insets));
    }

    public static WindowInsetsCompat toWindowInsetsCompat(WindowInsets insets, View view) {
        return toWindowInsetsCompat(insets);
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    public static final class Type {
        private Type() {
        }

        public static int statusBars() {
            return WindowInsets.Type.statusBars();
        }

        public static int navigationBars() {
            return WindowInsets.Type.navigationBars();
        }

        public static int captionBar() {
            return WindowInsets.Type.captionBar();
        }

        public static int ime() {
            return WindowInsets.Type.ime();
        }

        public static int systemGestures() {
            return WindowInsets.Type.systemGestures();
        }

        public static int mandatorySystemGestures() {
            return WindowInsets.Type.mandatorySystemGestures();
        }

        public static int tappableElement() {
            return WindowInsets.Type.tappableElement();
        }

        public static int displayCutout() {
            return WindowInsets.Type.displayCutout();
        }

        public static int systemBars() {
            return WindowInsets.Type.systemBars();
        }
    }

    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(insets.getInsets(typeMask));
    }

    public Insets getInsetsIgnoringVisibility(int typeMask) {
        return Insets.toCompatInsets(insets.getInsetsIgnoringVisibility(typeMask));
    }

    public boolean isVisible(int typeMask) {
        return insets.isVisible(typeMask);
    }

    public int getSystemWindowInsetLeft() {
        return getInsets(Type.systemBars()).left;
    }

    public int getSystemWindowInsetTop() {
        return getInsets(Type.systemBars()).top;
    }

    public int getSystemWindowInsetRight() {
        return getInsets(Type.systemBars()).right;
    }

    public int getSystemWindowInsetBottom() {
        return getInsets(Type.systemBars()).bottom;
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return new WindowInsetsCompat(insets.consumeSystemWindowInsets());
    }

    public boolean isConsumed() {
        return insets.isConsumed();
    }

    public static final class Builder {
        private final WindowInsets.Builder builder;

        public Builder() {
            builder = new WindowInsets.Builder();
        }

        public Builder(WindowInsetsCompat insets) {
            builder = new WindowInsets.Builder(insets.toWindowInsets());
        }

        public Builder setInsets(int typeMask, Insets value) {
            builder.setInsets(typeMask, value.toPlatformInsets());
            return this;
        }

        public WindowInsetsCompat build() {
            return new WindowInsetsCompat(builder.build());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WindowInsetsCompat && Objects.equals(insets, ((WindowInsetsCompat) o).insets);
    }

    @Override
    public int hashCode() {
        return insets == null ? 0 : insets.hashCode();
    }
}

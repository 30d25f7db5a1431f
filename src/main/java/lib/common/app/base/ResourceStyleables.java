package lib.common.app.base;

import com.samsung.android.lool.R;

/**
 * Attribute array of the blinking view, read by index: 0 brighten duration, 1 darken duration,
 * 2 end opacity, 3 delay before brightening, 4 delay before darkening, 5 start opacity.
 */
public abstract class ResourceStyleables {
    public static final int[] BlinkingView = R.styleable.BlinkingView;
}

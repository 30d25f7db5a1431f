package insets;

import androidx.core.view.WindowInsetsCompat;

import java.util.function.IntConsumer;

/**
 * Follows the navigation bar height of a window: the insets of insetsType are read on each
 * insets pass, and the listener hears each change of the height.
 */
public final class NavigationBarInsetsHelper {
    public final int insetsType = WindowInsetsCompat.Type.navigationBars();
    public int navigationBarHeight = -1;
    public final IntConsumer listener;

    public NavigationBarInsetsHelper(IntConsumer listener) {
        this.listener = listener;
    }

    public final void onNavigationBarHeightChanged(int height) {
        listener.accept(height);
    }
}

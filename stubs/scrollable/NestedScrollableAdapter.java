// Stand-in for the floating toolbar's NestedScrollView adapter: tells its callbacks each vertical scroll step.
package scrollable;

import androidx.core.widget.NestedScrollView;
import androidx.core.widget.SeslScrollable;

import java.util.ArrayList;
import java.util.List;

import app.powermode.ScrollableView;
import oneui.floatingtoolbar.ScrollCallback;

public final class NestedScrollableAdapter implements ScrollableView {
    private final NestedScrollView scrollView;
    private final List<ScrollCallback> listeners = new ArrayList<>();

    public NestedScrollableAdapter(NestedScrollView scrollView) {
        this.scrollView = scrollView;
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            for (ScrollCallback callback : new ArrayList<>(listeners)) {
                callback.onScrolled(y - oldY);
            }
        });
    }

    @Override
    public void addListener(ScrollCallback scrollCallback) {
        listeners.add(scrollCallback);
    }

    @Override
    public void removeListener(ScrollCallback scrollCallback) {
        listeners.remove(scrollCallback);
    }

    @Override
    public void dispose() {
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        listeners.clear();
    }

    @Override
    public SeslScrollable getScrollable() {
        return scrollView;
    }
}

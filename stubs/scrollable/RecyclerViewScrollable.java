// Stand-in for the floating toolbar's RecyclerView adapter: tells its callbacks each vertical scroll step of the list.
package scrollable;

import androidx.core.widget.SeslScrollable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.powermode.ScrollableView;
import oneui.floatingtoolbar.ScrollCallback;

public final class RecyclerViewScrollable implements ScrollableView {
    private final RecyclerView recyclerView;
    private final List<ScrollCallback> listeners = new ArrayList<>();
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            for (ScrollCallback callback : new ArrayList<>(listeners)) {
                callback.onScrolled(dy);
            }
        }
    };

    public RecyclerViewScrollable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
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
        recyclerView.removeOnScrollListener(scrollListener);
        listeners.clear();
    }

    @Override
    public SeslScrollable getScrollable() {
        return recyclerView instanceof SeslScrollable ? (SeslScrollable) recyclerView : null;
    }
}

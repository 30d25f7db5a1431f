package app.powermode;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import oneui.floatingtoolbar.ScrollCallback;

/**
 * Follows a list's scrolling for the floating toolbar: each vertical scroll step of the list goes
 * to the listeners added here, except while paused.
 */
public final class BatteryEventObserver implements ScrollableView {
    public final RecyclerView recyclerView;
    public final List<ScrollCallback> listeners = new ArrayList<>();
    public final ScrollListener scrollListener = new ScrollListener(0, this);
    public boolean paused;

    public BatteryEventObserver(RecyclerView recyclerView) {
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
}

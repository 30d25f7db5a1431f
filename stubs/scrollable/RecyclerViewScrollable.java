// Stand-in for the floating toolbar's RecyclerView adapter: the project's own scroll follower
// (app.powermode.BatteryEventObserver) tells its callbacks each vertical scroll step of the list; the list is its
// scrollable when it is one.
package scrollable;

import androidx.core.widget.SeslScrollable;
import androidx.recyclerview.widget.RecyclerView;

import app.powermode.BatteryEventObserver;

public final class RecyclerViewScrollable extends BatteryEventObserver {
    public RecyclerViewScrollable(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public SeslScrollable getScrollable() {
        return recyclerView instanceof SeslScrollable ? (SeslScrollable) recyclerView : null;
    }
}

package fixlist;

import android.os.Handler;

import com.samsung.android.sm.score.data.DetailItem;

import java.util.Collections;

/**
 * Reveals the auto fix rows one at a time: each run adds the next fix type's row, in the order of
 * the adapter's item ids, and posts itself again until every id is done or the animation is
 * stopped; the list is then ready. Once every row is shown, the fix of them all starts.
 */
public final class AutoFixStartTask implements Runnable {
    private static final long STEP_DELAY_MS = 300L;

    public final AutoFixAdapter adapter;
    public final Handler handler;
    private int next;

    public AutoFixStartTask(AutoFixAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!adapter.initialized) {
            adapter.initialized = true;
        }
        while (adapter.animating && next < adapter.itemIds.size()) {
            DetailItem item = adapter.getDetailItem(adapter.itemIds.get(next++), true);
            if (item != null) {
                adapter.selectedItems.add(item);
                Collections.sort(adapter.selectedItems);
                adapter.refresh();
                handler.postDelayed(this, STEP_DELAY_MS);
                return;
            }
        }
        if (adapter.animating) {
            handler.post(new app.dispatch.DispatchRunnable(11, adapter.fragment));
        }
        adapter.animating = false;
        adapter.ready = true;
        adapter.refresh();
    }
}

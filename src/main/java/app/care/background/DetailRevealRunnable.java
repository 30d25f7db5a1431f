package app.care.background;

import android.os.Handler;

import com.samsung.android.sm.score.data.DetailItem;

import java.util.Collections;

/**
 * Reveals the auto fix rows one at a time: each run adds the next fix type's row (still running)
 * and posts itself again; after the last one the check is finished.
 */
public final class DetailRevealRunnable implements Runnable {
    /** Delay between two revealed rows, in milliseconds. */
    public static final long REVEAL_DELAY_MS = 300L;

    public final DetailListAdapter adapter;
    public final Handler handler;
    public int index;

    public DetailRevealRunnable(DetailListAdapter adapter, Handler handler) {
        this.adapter = adapter;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (!adapter.animating) {
            return;
        }
        while (index < adapter.itemIds.size()) {
            DetailItem item = adapter.createItem(adapter.itemIds.get(index++), true);
            if (item != null) {
                adapter.detailItems.add(item);
                Collections.sort(adapter.detailItems);
                adapter.f();
                handler.postDelayed(this, REVEAL_DELAY_MS);
                return;
            }
        }
        adapter.animating = false;
        adapter.checkFinished = true;
        adapter.f();
    }
}

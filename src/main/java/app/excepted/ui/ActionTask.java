/*
 * Packs a target, an int and a payload so that one Runnable can carry any of eight deferred
 * actions, with type choosing the action in run(). Each branch casts target and payload to the
 * classes it expects, so whoever builds the task must pair type with matching objects or run()
 * throws ClassCastException. Some branches adjust the UI by scrolling, highlighting or
 * rescheduling a scroll, and others hand the work to another component. The default branch reads a
 * provider row and then posts the result to the UI thread.
 */
package app.excepted.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t1_2;

import app.util.SettingSearchUtils;
import app.cleanup.AppItemHolder;
import app.cleanup.CacheFragment;
import app.cleanup.CacheListAdapter;
import app.cleanup.ScrollRunnable;
import accessibility.AccessibilityHelper;
import app.dashboard.OptimizationManager;
import app.exclusion.ScoreStore;
import app.glance.ItemUpdateCallback;
import policy.PolicyInChinaHolder;
import app.runner.TaskRunnable;
import app.scroll.NestedScrollActivity;
import device.DeviceStateSnapshot;
import app.settings2.FirstTabFragment;
import app.settings2.QValueSnapshot;
import app.settings2.StateRepository;
import app.settings2.StatusDump;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.external.service.BeltaLorService;
import memorylow.MemoryLowRepo;
import app.powermode5.PowerModeSelectionFragment;
import score.ListChangeListener;
import score.workers.OptWorkerBase;

import java.util.ArrayList;

/**
 * Runs one of several deferred actions; {@code type} selects the action.
 */
public final class ActionTask implements Runnable {
    /**
     * Branch selector for run(): 0 through 6 each pick their own case, and every other value runs
     * the default branch.
     */
    public final int type;
    /**
     * The object the action works on, with a class that depends on type, for example
     * ValvaRenListElement for 0 and FirstTabFragment for the default.
     */
    public final Object target;
    /**
     * Integer argument: a list position for 0, 1, 3 and 6, a worker key for 5, and a state index
     * for the default branch.
     */
    public final int index;
    /**
     * Second argument, cast by type: a RecyclerView for 0, a list for 5, an AppItemHolder for 6
     * and a DeviceStateSnapshot for the default.
     */
    public final Object payload;

    /**
     * Both constructors fill the same fields and differ only in parameter order, so each caller
     * must put index and payload in the right slot.
     */
    public ActionTask(Object target, int i, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.index = i;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                ValvaRenListElement element = (ValvaRenListElement) this.target;
                RecyclerView recyclerView = (RoundedCornerRecyclerView) this.payload;
                int position = this.index;
                AppCompatActivity activity = element.activity;
                // The two list calls below run only when accessibility is on and the dimension is
                // positive; otherwise this task does nothing.
                if (AccessibilityHelper.isEnabled(activity)) {
                    int offset = activity.getResources()
                            .getDimensionPixelSize(R.dimen.selected_apps_view_height);
                    if (offset > 0) {
                        recyclerView.A0(position);
                        recyclerView.J0(0, offset, null, Integer.MIN_VALUE, false);
                    }
                }
                return;
            }
            case 1: {
                PolicyInChinaHolder holder = (PolicyInChinaHolder) this.target;
                int position = this.index;
                Object payload = this.payload;
                ((ItemUpdateCallback) holder.callback).onItemChanged(position, payload);
                return;
            }
            case 2: {
                BeltaLorService service = (BeltaLorService) this.target;
                ScoreStore scoreStore = (ScoreStore) this.payload;
                int i = this.index;
                // The service's static helper does the scoring; this branch only passes its three
                // arguments on.
                BeltaLorService.handleScore(service, scoreStore, i);
                return;
            }
            case 3: {
                PowerModeSelectionFragment fragment = (PowerModeSelectionFragment) this.target;

                int index = this.index;
                q0_2 host = (q0_2) this.payload;
                t1_2 vh = fragment.recyclerView.R(index);

                // A null result for the index means neither scrolling nor highlighting happens.
                if (vh != null) {
                    View view = vh.a;
                    // Only a NestedScrollActivity host scrolls; any other host still gets the
                    // highlight below.
                    NestedScrollActivity activity = host instanceof NestedScrollActivity ? (NestedScrollActivity) host : null;
                    if (activity != null) {
                        activity.scrollToSearchResult(view);
                    }
                    Bundle extras = new Bundle();
                    extras.putBoolean("is_setting_searched_view", true);
                    SettingSearchUtils.highlightSearchedView(view, extras);
                }
                return;
            }
            case 4: {
                MemoryLowRepo repo = (MemoryLowRepo) this.target;
                String key = (String) this.payload;
                // The reboot request is logged with the fixed source label AUTO along with the
                // stored index and key.
                repo.logRebootRequested(this.index, key, "AUTO");
                return;
            }
            case 5: {
                OptimizationManager manager = (OptimizationManager) this.target;
                int i = this.index;
                ArrayList list = (ArrayList) this.payload;
                // The lookup and the notification run under manager.lock, so they cannot
                // interleave with other blocks synchronized on it.
                synchronized (manager.lock) {
                    Log.i("DashBoard.QualeRel", "do manual fix : " + i);
                    OptWorkerBase worker = OptimizationManager.workers.get(i);
                    // A worker that is missing or does not implement ListChangeListener is skipped
                    // without notice.
                    if (worker != null && (worker instanceof ListChangeListener)) {
                        ((ListChangeListener) worker).onListChanged(list);
                    }
                }
                return;
            }
            case 6: {
                CacheListAdapter carrier = (CacheListAdapter) this.target;
                int i = this.index;
                AppItemHolder holder = (AppItemHolder) this.payload;
                CacheFragment fragment = carrier.fragment;
                Handler handler = fragment.handler;
                // A scroll is scheduled only while the fragment has an activity; the item update
                // below runs either way.
                if (fragment.getActivity() != null) {
                    ScrollRunnable existing = fragment.scrollRunnable;
                    // Removing the pending scroll first means rapid calls leave only the latest
                    // position, which scrolls 200 ms after the last call.
                    if (existing != null) {
                        handler.removeCallbacks(existing);
                    }
                    ScrollRunnable r = new ScrollRunnable(fragment, i, 0);
                    fragment.scrollRunnable = r;
                    handler.postDelayed(r, 200L);
                }
                carrier.updateItem(holder);
                return;
            }
            default: {
                FirstTabFragment fragment2 = (FirstTabFragment) this.target;
                int i = this.index;
                DeviceStateSnapshot section = (DeviceStateSnapshot) this.payload;
                StatusDump statusDump = fragment2.repository.loadStatusDump();
                StateRepository repository = fragment2.repository;
                QValueSnapshot latest = null;
                // A negative index skips the query and leaves latest null.
                if (i >= 0) {
                    try {
                        QValueSnapshot found = null;
                        // try-with-resources closes the cursor even if fromCursor throws; only the
                        // first matching row is read.
                        try (Cursor cursor = repository.resolver.query(StateRepository.CONTENT_URI,
                                new String[]{"state_index", "q_off", "q_on", "visit_off", "visit_on"},
                                "state_index=?", new String[]{Integer.toString(i)}, null)) {
                            if (cursor != null && cursor.moveToFirst()) {
                                found = StateRepository.fromCursor(cursor);
                            }
                        }
                        latest = found;
                    } catch (Exception e) {
                        // the record stays absent when the query fails
                    }
                }
                android.app.Activity hostActivity = fragment2.getActivity();
                // With no attached activity the loaded data is dropped; otherwise a kind-6
                // TaskRunnable receives it on the UI thread.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new TaskRunnable(fragment2, statusDump, section, latest, 6));
                }
                return;
            }
        }
    }

    public ActionTask(Object target, Object payload, int i, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
        this.index = i;
    }
}

/*
 * Packs a deferred action into a Runnable: kind selects the branch that run() takes, and first,
 * second and position carry its arguments, cast to the types that branch expects. Kind 0 scrolls a
 * tablet list to the selected apps, and kind 1 forwards position and second to the payload's
 * target. Kind 2 runs a routine reverse action, kind 3 cleans memory and reports, and kind 4
 * scrolls to and highlights a searched setting. Kind 5 reads a stored table entry and posts a
 * status update to the UI thread, and any other kind passes a list to a QualeRel worker.
 */
package app.valvaren;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.p0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m0_2;
import androidx.recyclerview.widget.u1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.external.service.BeltaLorService;

import routine.actions.JalviBexAction;
import app.privoro.analysis.QEntry;
import app.privoro.analysis.QTableRepository;
import app.privoro.analysis.QTableState;
import app.privoro.analysis.StatusFragment;
import anomaly.AnomalyIntentPayload;
import app.base.BaseNestedScrollActivity;
import device.DeviceStateSnapshot;
import app.qualerel.QualeRel;
import app.evrevo.AbnormalBaseWorker;
import app.powermode5.PowerModeSelectionFragment;
import app.selnetia.BackgroundRunningAppFactory;
import app.routine.ui.RoutineSettingController;
import app.score.OptListListener;
import app.excepted.ui.ValvaRenListElement;
import app.ui.StatusUpdateTask;
import app.util.SettingSearchUtils;
import app.display.DisplayUtils;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final int position;
    public final Object second;

    public DispatchRunnable(Object first, int position, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.position = position;
        this.second = second;
    }

    /**
     * Takes the same fields as the constructor above, but with second and position swapped in the
     * argument list, so callers must follow the order of the constructor they call.
     */
    public DispatchRunnable(Object first, Object second, int position, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.position = position;
    }

    /**
     * Always builds kind 2. controller is not stored, and second holds the Context that is passed
     * to performReverseAction.
     */
    public DispatchRunnable(String first, int position, RoutineSettingController controller, Context second) {
        this.kind = 2;
        this.first = first;
        this.position = position;
        this.second = second;
    }

    /**
     * Used by kind 4. It takes the holder at index from the fragment's recycler view. If there is
     * one, it scrolls to it only when host is a BaseNestedScrollActivity, and it highlights it in
     * every case. With no holder, there is neither a scroll nor a highlight.
     */
    private void scrollToSearchedView() {
        BaseNestedScrollActivity scrollActivity;
        PowerModeSelectionFragment fragment = (PowerModeSelectionFragment) this.first;
        int index = this.position;
        p0_2 host = (p0_2) this.second;
        u1_2 searchViewHolder = fragment.recyclerView.R(index);
        if (searchViewHolder != null) {
            View view = searchViewHolder.a_3;
            if (host instanceof BaseNestedScrollActivity) {
                scrollActivity = (BaseNestedScrollActivity) host;
            } else {
                scrollActivity = null;
            }
            if (scrollActivity != null) {
                scrollActivity.scrollToSearchResult(view);
            }
            Bundle args = new Bundle();
            args.putBoolean("is_setting_searched_view", true);
            SettingSearchUtils.highlightSearchedView(view, args);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ValvaRenListElement element = (ValvaRenListElement) this.first;
                RecyclerView snap = (RoundedCornerRecyclerView) this.second;
                int index = this.position;
                AppCompatActivity context = element.activity;
                // Only tablets scroll. On other devices, or when selected_apps_view_height is 0 or
                // less, the runnable does nothing.
                if (DisplayUtils.isTablet(context)) {
                    int height = context.getResources().getDimensionPixelSize(R.dimen.selected_apps_view_height);
                    if (height > 0) {
                        snap.A0(index);
                        snap.J0(0, height, null, Integer.MIN_VALUE, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
                ((m0_2) ((AnomalyIntentPayload) this.first).target).z(this.position, this.second);
                return;
            case 2: {
                String appLabel = (String) this.first;
                int index = this.position;
                JalviBexAction.performReverseAction((Context) this.second, appLabel, index);
                return;
            }
            case 3:
                BeltaLorService.cleanMemoryAndReport((BeltaLorService) this.first, (BackgroundRunningAppFactory) this.second, this.position);
                return;
            case 4:
                scrollToSearchedView();
                return;
            case 5: {
                StatusFragment fragment = (StatusFragment) this.first;
                int stateIndex = this.position;
                DeviceStateSnapshot doneCallback = (DeviceStateSnapshot) this.second;
                // Kind 5 reads the current state first, then looks up the row whose state_index
                // equals position. A negative position skips the query and leaves bestEntry null.
                QTableState state = fragment.settingsReader.readState();
                QTableRepository repository = fragment.settingsReader;
                QEntry bestEntry = null;
                if (stateIndex >= 0) {
                    try {
                        // Only the first matching row is read. A null cursor, or a cursor with no
                        // row, leaves bestEntry null.
                        Cursor cursor = repository.resolver.query(QTableRepository.ENTRIES_URI, new String[]{"state_index", "q_off", "q_on", "visit_off", "visit_on"}, "state_index=?", new String[]{Integer.toString(stateIndex)}, null);
                        if (cursor != null) {
                            QEntry entry = null;
                            try {
                                if (cursor.moveToFirst()) {
                                    entry = QTableRepository.readEntry(cursor);
                                }
                            } catch (Throwable th) {
                                try {
                                    cursor.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            cursor.close();
                            bestEntry = entry;
                        }
                    } catch (Exception e) {
                    }
                }
                android.app.Activity hostActivity = fragment.getActivity();
                // When there is no host activity, the state and entry are dropped and nothing is
                // posted.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new StatusUpdateTask(fragment, state, doneCallback, bestEntry, 5));
                    return;
                }
                return;
            }
            default: {
                QualeRel manager = (QualeRel) this.first;
                int optId = this.position;
                ArrayList arrayList = (ArrayList) this.second;
                // The worker lookup and the callback run under manager.lock, so they cannot
                // interleave with other code that holds that lock.
                synchronized (manager.lock) {
                    Log.i("DashBoard.QualeRel", "do manual fix : " + optId);
                    AbnormalBaseWorker worker = QualeRel.workers.get(optId);
                    // Only a registered worker that implements OptListListener receives the list.
                    // An unknown optId, or a worker of another type, ends after the log line.
                    if (worker != null) {
                        if (worker instanceof OptListListener) {
                            ((OptListListener) worker).onOptListChanged(arrayList);
                        }
                    }
                }
                return;
            }
        }
    }
}

/*
 * Builds one fix adapter per primary item id, keeps it in a sparse array keyed by that id, and
 * then passes this viewmodel to fixManager.a with null. Each OptData callback looks up the adapter
 * by the data's type and calls its update. Removals pass true as the last argument, while
 * additions and updates go through updateFixInfo and pass false. Types with no adapter are skipped
 * after the message text is built. n hands the viewmodel to fixManager.i, the same pairing the
 * constructor uses with a.
 */
package app.dashboard2;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import app.dashboard4.CardStateBinder;
import app.dashboard4.ExcessiveItemAdapter;
import app.dashboard4.NoOptimizedItemAdapter;
import app.dashboard4.SuspiciousItemAdapter;
import app.qualerel.QualeRel;
import app.score.OptDataListener;

import com.samsung.android.sm.score.data.OptData;

import dashboard.model.ItemIdLists;

import java.util.Iterator;

public class AutoFixViewModel extends v3.a_2 implements OptDataListener {
    public final QualeRel fixManager;
    public final SparseArray<SuspiciousItemAdapter> fixers;
    /** The fixers by fix type id, under the name the dashboard copy of the auto fix page reads. */
    public final SparseArray<SuspiciousItemAdapter> itemsById;

    public AutoFixViewModel(Application application) {
        super(application);
        SuspiciousItemAdapter fix;
        this.fixers = new SparseArray<>();
        this.itemsById = this.fixers;
        // Only ids in ItemIdLists.primaryItemIds get an entry, and the switch picks both the
        // adapter class and its second argument per id: 1210 gives a CardStateBinder with 2, and
        // 5250 gives an ExcessiveItemAdapter with 1.
        Iterator<Integer> it = ItemIdLists.primaryItemIds.iterator();
        while (it.hasNext()) {
            int id = it.next();
            switch (id) {
                case 910:
                    fix = new ExcessiveItemAdapter(910, 0);
                    break;
                case 1110:
                    fix = new CardStateBinder(1110, 0);
                    break;
                case 1210:
                    fix = new CardStateBinder(1210, 2);
                    break;
                case 2210:
                    fix = new CardStateBinder(2210, 1);
                    break;
                case 3110:
                    fix = new NoOptimizedItemAdapter(3110);
                    break;
                case 3210:
                    fix = new CardStateBinder(3210, 4);
                    break;
                case 4410:
                    fix = new ExcessiveItemAdapter(4410, 2);
                    break;
                case 5110:
                    fix = new CardStateBinder(5110, 3);
                    break;
                case 5250:
                    fix = new ExcessiveItemAdapter(5250, 1);
                    break;
                case 6150:
                    fix = new CardStateBinder(6150, 5);
                    break;
                // An id with no case still gets a key holding null, so later lookups for it skip
                // the update just as they would for an absent key.
                default:
                    fix = null;
                    break;
            }
            this.fixers.put(id, fix);
        }
        Log.i("DashBoard.AutoFixViewModel", "create.");
        this.fixManager = QualeRel.h(application);
        this.fixManager.a(this, null);
    }

    @Override
    public final void n() {
        this.fixManager.i(this, null);
        Log.i("DashBoard.AutoFixViewModel", "onCleared.");
    }

    @Override
    public final void onOptRemoved(OptData data) {
        Context context = o().getApplicationContext();
        // Does the same lookup as updateFixInfo, but the adapter gets true as its last argument,
        // and the context is fetched from o() on each call.
        SuspiciousItemAdapter adapter = this.fixers.get(data.type);
        StringBuilder sb = new StringBuilder();
        sb.append("updateScanInfo. ");
        sb.append(data.type);
        sb.append(", ");
        a0.c_2.x(sb, adapter != null, "DashBoard.AutoFixViewModel");
        if (adapter != null) {
            adapter.update(context, data, true);
        }
    }

    @Override
    public final void onOptAdded(OptData data) {
        updateFixInfo(o().getApplicationContext(), data);
    }

    @Override
    public final void onOptUpdated(OptData data) {
        updateFixInfo(o().getApplicationContext(), data);
    }

    /**
     * Looks up the adapter by data.type, builds a message with the type and whether an adapter was
     * found, and calls update with false. A type such as 4410 reaches its ExcessiveItemAdapter,
     * while a type outside primaryItemIds never reaches an update.
     */
    public final void updateFixInfo(Context context, OptData data) {
        SuspiciousItemAdapter adapter = this.fixers.get(data.type);
        StringBuilder sb = new StringBuilder();
        sb.append("updateFixInfo. ");
        sb.append(data.type);
        sb.append(", ");
        a0.c_2.x(sb, adapter != null, "DashBoard.AutoFixViewModel");
        if (adapter != null) {
            adapter.update(context, data, false);
        }
    }
}

package app.dashboard;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sm.score.data.OptData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import dashboard.model.ItemIdLists;
import score.OptDataListener;
import score.workers.BgRunningAppScoreWorker;
import score.workers.OptWorkerBase;
import score.workers.StorageFileNodeFullWorker;
import score.workers.SuspiciousAdsIntelligentUninstallWorker;
import score.workers.SuspiciousAdsUninstallWorker;

/**
 * The score engine over the score workers: one worker per optimization type of the primary item
 * list. A scan resets and rescans the workers of the listed types; workers report each type's
 * data through onRemove (scanned), onAdd (fixed) and onUpdate (fixed by hand), which go to the
 * registered listeners.
 */
public final class OptimizationManager implements OptDataListener {
    private static final String TAG = "DashBoard.QualeRel";
    public static OptimizationManager instance;
    /** The workers by optimization type. */
    public static final HashMap<Integer, OptWorkerBase> workers = new HashMap<>();
    /** Held while workers scan or fix, so that requests never overlap. */
    public final Object lock = new Object();
    private final CopyOnWriteArrayList<OptDataListener> listeners = new CopyOnWriteArrayList<>();

    private OptimizationManager(Context context) {
        for (Integer type : ItemIdLists.primaryItemIds) {
            OptWorkerBase worker = createWorker(context, type);
            if (worker != null) {
                workers.put(type, worker);
            }
        }
    }

    private OptWorkerBase createWorker(Context context, int type) {
        switch (type) {
            case 910:
                return new BgRunningAppScoreWorker(context, this);
            case 4410:
                return new SuspiciousAdsUninstallWorker(context, this);
            case 4510:
                return new SuspiciousAdsIntelligentUninstallWorker(context, this);
            case 5250:
                return new StorageFileNodeFullWorker(context, this);
            default:
                return null;
        }
    }

    public static synchronized OptimizationManager getInstance(Context context) {
        if (instance == null) {
            instance = new OptimizationManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Registers a listener once; a null one is skipped. */
    public void addListener(OptDataListener listener) {
        if (listener != null) {
            this.listeners.addIfAbsent(listener);
        }
    }

    public void removeListener(OptDataListener listener) {
        this.listeners.remove(listener);
    }

    /** Called with lock held: each listed type's worker is reset and scanned with type 2002. */
    public void scan(ArrayList<Integer> types) {
        for (Integer type : types) {
            OptWorkerBase worker = workers.get(type);
            if (worker == null) {
                continue;
            }
            Log.v(TAG, worker + " start scan");
            worker.reset();
            worker.scanApps(2002);
        }
    }

    @Override
    public void onRemove(OptData data) {
        for (OptDataListener listener : this.listeners) {
            listener.onRemove(data);
        }
    }

    @Override
    public void onAdd(OptData data) {
        for (OptDataListener listener : this.listeners) {
            listener.onAdd(data);
        }
    }

    @Override
    public void onUpdate(OptData data) {
        for (OptDataListener listener : this.listeners) {
            listener.onUpdate(data);
        }
    }
}

package app.qualerel;

import android.content.Context;
import android.util.Log;

import com.samsung.android.sm.score.data.OptData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.evrevo.AbnormalBaseWorker;
import app.evrevo.BatteryChangeSettingWorker;
import app.evrevo.BgRunningAppScoreWorker;
import app.evrevo.LockScreenFailWorker;
import app.evrevo.StorageFileNodeFullWorker;
import app.evrevo.SuspiciousAdsAppUninstallIntelligentWorker;
import app.evrevo.SuspiciousAdsAppUninstallWorker;
import app.request.queue.RequestQueue;
import app.request.queue.RunnableRequest;
import app.score.OptDataListener;
import app.score.ScoreStateListener;
import dashboard.model.ItemIdLists;

/**
 * The score engine. It keeps one worker per optimization type of the primary item list and runs
 * one request at a time on its own thread. A scan request (2001 full, 2002 partial, 5000 from a
 * routine) clears and rescans every worker; an auto fix request (3000, or 6000 from a routine)
 * lets every worker fix its issues. Workers report each type's data through onOptAdded (fixed),
 * onOptRemoved (scanned) and onOptUpdated (fixed by hand), which go to the registered data
 * listeners. When all workers are done, the state listeners hear onOptStopped after a scan and
 * onOptStarted after a fix, with the request type.
 */
public final class QualeRel implements OptDataListener {
    private static final String TAG = "DashBoard.QualeRel";
    public static QualeRel instance;
    /** The workers by optimization type. */
    public static final HashMap<Integer, AbnormalBaseWorker> workers = new HashMap<>();
    /** Held while a worker scans or fixes, so that requests never overlap. */
    public final Object lock = new Object();
    private final CopyOnWriteArrayList<OptDataListener> dataListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<ScoreStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /** Requests waiting for the engine's thread; a type is queued at most once at a time. */
    public final RequestQueue requestQueue = new RequestQueue();

    private QualeRel(Context context) {
        requestQueue.queue = new ArrayList();
        for (Integer type : ItemIdLists.primaryItemIds) {
            AbnormalBaseWorker worker = createWorker(context, type);
            if (worker != null) {
                workers.put(type, worker);
            }
        }
    }

    private AbnormalBaseWorker createWorker(Context context, int type) {
        switch (type) {
            case 910:
                return new BgRunningAppScoreWorker(context, this);
            case 1310:
            case 1410:
                return new BatteryChangeSettingWorker(context, this, type);
            case 4410:
                return new SuspiciousAdsAppUninstallWorker(context, this);
            case 4510:
                return new SuspiciousAdsAppUninstallIntelligentWorker(context, this);
            case 5250:
                return new StorageFileNodeFullWorker(context, this);
            case 5350:
                return new LockScreenFailWorker(context, this);
            default:
                return null;
        }
    }

    public static synchronized QualeRel getInstance(Context context) {
        if (instance == null) {
            instance = new QualeRel(context.getApplicationContext());
        }
        return instance;
    }

    public static QualeRel h(Context context) {
        return getInstance(context);
    }

    /** Registers either listener; a null one is skipped. */
    public void addListeners(OptDataListener dataListener, ScoreStateListener stateListener) {
        if (dataListener != null) {
            this.dataListeners.addIfAbsent(dataListener);
        }
        if (stateListener != null) {
            this.stateListeners.addIfAbsent(stateListener);
        }
    }

    public void a(OptDataListener dataListener, ScoreStateListener stateListener) {
        addListeners(dataListener, stateListener);
    }

    public void removeListeners(OptDataListener dataListener, ScoreStateListener stateListener) {
        this.dataListeners.remove(dataListener);
        this.stateListeners.remove(stateListener);
    }

    public void i(OptDataListener dataListener, ScoreStateListener stateListener) {
        removeListeners(dataListener, stateListener);
    }

    /** The same as addListeners, as the manual fix screen registers. */
    public void register(OptDataListener dataListener, ScoreStateListener stateListener) {
        addListeners(dataListener, stateListener);
    }

    /** The same as removeListeners. */
    public void unregister(OptDataListener dataListener, ScoreStateListener stateListener) {
        removeListeners(dataListener, stateListener);
    }

    /** False while a request of the same type still waits. */
    public boolean canEnqueue(RunnableRequest request) {
        synchronized (requestQueue) {
            return !requestQueue.isExistSameRequest(request);
        }
    }

    /** Queues the request; the engine's thread runs the queued requests in order. */
    public void enqueue(RunnableRequest request) {
        synchronized (requestQueue) {
            requestQueue.queue.add(request);
        }
        this.executor.execute(() -> {
            RunnableRequest next;
            synchronized (requestQueue) {
                next = (RunnableRequest) requestQueue.dequeue();
            }
            if (next != null) {
                next.runnable.run();
            }
        });
    }

    /** Queues a request: auto fix for 3000 and 6000, a scan for any other type. */
    public void fix(int type) {
        this.executor.execute(new OptRunnable(this, type, type == 3000 || type == 6000 ? 1 : 0));
    }

    /** Called with lock held (OptRunnable). */
    public void scan(int type) {
        for (AbnormalBaseWorker worker : workers.values()) {
            try {
                worker.clearResults();
                worker.doScan(type);
            } catch (RuntimeException e) {
                Log.e(TAG, "scan failed for " + worker.optData.type, e);
            }
        }
        for (ScoreStateListener listener : this.stateListeners) {
            listener.onOptStopped(type);
        }
    }

    /** Called with lock held (OptRunnable). */
    public void clean(int type) {
        for (AbnormalBaseWorker worker : workers.values()) {
            try {
                worker.doAutoFix(type);
            } catch (RuntimeException e) {
                Log.e(TAG, "auto fix failed for " + worker.optData.type, e);
            }
        }
        for (ScoreStateListener listener : this.stateListeners) {
            listener.onOptStarted(type);
        }
    }

    @Override
    public void onOptAdded(OptData optData) {
        for (OptDataListener listener : this.dataListeners) {
            listener.onOptAdded(optData);
        }
    }

    @Override
    public void onOptRemoved(OptData optData) {
        for (OptDataListener listener : this.dataListeners) {
            listener.onOptRemoved(optData);
        }
    }

    @Override
    public void onOptUpdated(OptData optData) {
        for (OptDataListener listener : this.dataListeners) {
            listener.onOptUpdated(optData);
        }
    }
}

/*
 * Keeps the app restriction list for the battery screens and runs restriction updates in the
 * background. The constructor makes restrictionSource follow the repository's mLowPowerData
 * through FasDataObserver and starts the FAS loader, so the list fills in once loading reports.
 * beginApplying sets isRunning to true and refuses a second request while it is set.
 * RestrictionUpdateCallback, which applyRestrictions hands to the executor with each task, sets
 * the flag back to false in onTaskDone. filterRestrictions and getListByType only read the current
 * data.
 */
package app.battery2;

import android.app.Application;

import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import anomaly.AnomalyReasons;
import app.analytics.util.SecurityController;
import app.analytics.util.TaskThreadFactory;
import app.data.AppItem;
import app.data.ListItem;
import v3.a0_2;
import v3.a_2;
import v3.b0_2;

public class AppRestrictionViewModel extends a_2 {
    static final String LOG_TAG = "Battery.AppRestrictionViewModel";
    public BatteryDataRepository batteryRepository;
    public final b0_2 isRunning = new b0_2(Boolean.FALSE);
    public final a0_2 restrictionSource;

    public AppRestrictionViewModel(Application application) {
        super(application);
        SemLog.d(LOG_TAG, "AppRestrictionViewModel");
        restrictionSource = new a0_2();
        // Starting at null makes filterRestrictions return null until the first data arrives.
        restrictionSource.k(null);
        batteryRepository = BatteryDataRepository.getInstance(application.getApplicationContext());
        SemLog.d(LOG_TAG, "Constructor init app power management data");
        restrictionSource.l(batteryRepository.mLowPowerData, new FasDataObserver(this));
        batteryRepository.batteryInfoManager.startFasLoader();
    }

    /**
     * Any Throwable from the runnable, errors included, is logged and not rethrown.
     */
    public static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable t) {
            SemLog.e(LOG_TAG, "runRestrictionUpdate : failed to update restriction", t);
        }
    }

    @Override
    public final void n() {
        // Dropping the repository lets RestrictionUpdateCallback see a cleared view model and skip
        // reloading; getListByType needs it non-null.
        if (batteryRepository != null) {
            batteryRepository = null;
        }
    }

    /** The same as beginApplying (name as the selection callback calls it). */
    public final boolean canApply(List list) {
        return beginApplying(list);
    }

    /**
     * An empty list returns false without touching isRunning. Otherwise the first caller sets the
     * flag and gets true, and later callers get false until it is cleared.
     */
    public final boolean beginApplying(List list) {
        if (list.isEmpty()) {
            return false;
        }
        if (Boolean.TRUE.equals(isRunning.d())) {
            SemLog.w(LOG_TAG, "beginApplying : already running, request ignored");
            return false;
        }
        isRunning.k(Boolean.TRUE);
        return true;
    }

    /** The apps of the given list type; the same list as filterRestrictions. */
    public final ArrayList getApps(int listType) {
        return filterRestrictions(listType);
    }

    /** The apps of the given query type in the given state; the same list as getListByType. */
    public final ArrayList getAppsByState(int queryType, int state) {
        return getListByType(queryType, state);
    }

    /**
     * filterType 2 keeps items in state 0 whose reason equals AnomalyReasons.reasons[9]. Any other
     * value keeps items in state 1 whose restrictionLevel is 4 for type 1 or 2 otherwise, so type
     * 0 gives state 1 with level 2, and those items must be AppItem. Returns null when no data is
     * held, and an empty list when nothing matches.
     */
    public final ArrayList filterRestrictions(int filterType) {
        int typeFilter;
        int defaultReason;
        final ArrayList result = new ArrayList();
        if (filterType == 2) {
            typeFilter = 0;
        } else {
            typeFilter = 1;
        }
        if (filterType == 1) {
            defaultReason = 4;
        } else {
            defaultReason = 2;
        }

        List allData = (List) restrictionSource.d();
        if (allData != null && !allData.isEmpty()) {
            for (int i = 0; i < allData.size(); i++) {
                ListItem item = (ListItem) allData.get(i);
                if (item.getState() == typeFilter) {
                    if (filterType == 2) {
                        if (AnomalyReasons.reasons[9].equals(item.getReason())) {
                            result.add(item);
                        }
                    } else if (((AppItem) item).restrictionLevel == defaultReason) {
                        result.add(item);
                    }
                }
            }
            return result;
        }
        return null;
    }

    /**
     * Maps query type 0 to sort type 1, 1 to 0, 2 to 3 and 4 to 2, passing listType on; type 3 or
     * any other value gives null.
     */
    public final ArrayList getListByType(int queryType, int listType) {
        if (queryType != 0) {
            if (queryType != 1) {
                if (queryType != 2) {
                    if (queryType != 4) {
                        return null;
                    }
                    return batteryRepository.batteryInfoManager.getSortedBatteryData(2, listType);
                }
                return batteryRepository.batteryInfoManager.getSortedBatteryData(3, listType);
            }
            return batteryRepository.batteryInfoManager.getSortedBatteryData(0, listType);
        }
        return batteryRepository.batteryInfoManager.getSortedBatteryData(1, listType);
    }

    /** The same as applyRestrictions (name as the selection callback calls it). */
    public final void runUpdate(boolean isEnabled, Runnable task) {
        applyRestrictions(isEnabled, task);
    }

    /**
     * The executor is created once, under double-checked locking on the class: six fixed threads,
     * an eight-second keep-alive and an unbounded queue, so extra tasks wait instead of being
     * rejected.
     */
    public final void applyRestrictions(boolean isEnabled, Runnable task) {
        if (SecurityController.instance == null) {
            synchronized (SecurityController.class) {
                if (SecurityController.instance == null) {
                    SecurityController controller = new SecurityController();
                    controller.primary = new ThreadPoolExecutor(6, 6, 8L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new TaskThreadFactory());
                    SecurityController.instance = controller;
                }
            }
        }
        SecurityController executor = SecurityController.instance;
        com.airbnb.lottie.m_2 task2 = new com.airbnb.lottie.m_2(1, task);
        // isEnabled becomes the callback's clearRunning flag, which decides whether the FAS loader
        // restarts after the task.
        RestrictionUpdateCallback callback = new RestrictionUpdateCallback(this, isEnabled);
        ((ThreadPoolExecutor) executor.primary).execute(new androidx.fragment.app.d_2(executor, task2, callback, 4));
    }
}

/*
 * Holds the process-wide battery data behind the battery issue screens: several data holders, a
 * battery usage snapshot and the BatteryDataModel loaders that fill them. Loads run as tasks on
 * one single-thread executor, so they finish in the order they were queued. The constructor
 * attaches listeners to the model's loaders and registers a battery-changed receiver, and
 * getInstance hands every caller the one shared instance. loadBatteryGraph decides whether cached
 * usage data is still fresh or the graph loader must run again, and updateFasData pushes edited
 * restriction rows back into the shared map and the provider.
 */
package app.battery2;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.util.Log;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.anomaly.data.AnomalyDetectionData;
import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.util.SemLog;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.anomaly.AnomalyAppLoader;
import app.battery4.BatteryDataModel;
import battery.DataLoadListener;
import app.battery4.CallbackRegistry;
import app.battery4.FasDataLoader;
import app.data.AppItem;
import app.battery5.BatteryUsageState;
import batterymodel.BatteryUsageDay;
import batterymodel.BatteryUsageEntry;
import app.data.HeaderItem;
import app.data.ListItem;
import batteryutil.TimeToIndexConverter;
import app.bridge.MultiTypeDelegate;
import config.AnomalyQueryConfig;
import policy.AppKey;
import policy.AppRestrictDb;
import policy.PowerPolicyStore;
import device.scpm.PrefsStore;
import provider.HistoryProvider;
import provider.VerifyForcedAppStandbyProvider;
import app.analytics.util.AppUtils;
import viewmodel.ConfigHelper;
import viewmodel.MergedData;

public final class BatteryDataRepository {

    public static final String TAG = "DC.BatteryDataRepository";
    public static BatteryDataRepository sInstance;

    /**
     * Application context taken from whatever context the first caller passed, so the long-lived
     * shared instance keeps no activity alive.
     */
    public final Context mContext;
    /** The application context under the name the view models and receivers read it by. */
    public final Context context;
    /**
     * One worker thread, so BatteryDataLoadTask runs queued here execute one at a time in
     * submission order and two reloads never overlap.
     */
    public final ExecutorService mExecutor;
    public final BatteryStatusReceiver mBatteryReceiver;

    public final MergedData mDetectedData;
    public final ConfigHelper mHistoryData;
    public final ConfigHelper mDozeAllowData;
    public final MergedData mLowPowerData;
    public final ConfigHelper mStatusData;
    public final AnomalyAppLoader mDataCache;
    public final PowerPolicyStore fasStore;
    /**
     * Null until set elsewhere; loadBatteryGraph treats null, unloaded or empty data as needing a
     * reload.
     */
    public BatteryUsageState batteryUsageInfo;
    public final BatteryDataModel batteryInfoManager;
    /**
     * Set to 1 when loadBatteryGraph starts the graph loader; this class never sets it back, and
     * while it is 1, non-monkey calls skip the staleness checks.
     */
    public int loadState = 0;
    public boolean forceReload = false;

    public BatteryDataRepository(Context context) {
        mContext = context.getApplicationContext();
        this.context = mContext;

        mDetectedData = new MergedData();
        mHistoryData = new ConfigHelper();
        mDozeAllowData = new ConfigHelper();
        mLowPowerData = new MergedData();
        mStatusData = new ConfigHelper();
        mDataCache = new AnomalyAppLoader();
        fasStore = new PowerPolicyStore();
        mExecutor = Executors.newSingleThreadExecutor();

        batteryInfoManager = new BatteryDataModel(mContext);
        BatteryDataListener listener = new BatteryDataListener(this);
        CallbackRegistry usageLoader = batteryInfoManager.usageLoader;
        // Either loader may be null; a listener is attached only to a loader that exists.
        if (usageLoader != null) {
            usageLoader.addCallback(listener);
        }
        BatteryDataModel model = batteryInfoManager;
        MultiTypeDelegate multiTypeDelegate = new MultiTypeDelegate(10, this);
        CallbackRegistry fasLoader = model.dataRepository;
        if (fasLoader != null) {
            fasLoader.addCallback(multiTypeDelegate);
        }

        // Registered on the application context; within this class only finalize unregisters it.
        mBatteryReceiver = new BatteryStatusReceiver(this);
        IntentFilter intent = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        int ignored = AppUtils.ZERO_VALUE;
        mContext.registerReceiver(mBatteryReceiver, intent, Context.RECEIVER_EXPORTED);
    }

    /**
     * Lazily creates the shared instance; only the first caller's context is used, and later
     * context arguments are ignored.
     */
    public static BatteryDataRepository getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BatteryDataRepository(context);
        }
        return sInstance;
    }

    /**
     * Copies anomaly rows field by field; the anomaly type becomes the issue type. A
     * null list gives an empty list, never null.
     */
    public static ArrayList toIssueEntities(List list) {
        ArrayList entities = new ArrayList();
        if (list != null) {
            // Each element is cast to AnomalyAppData, so the list must hold only that type.
            for (AnomalyAppData anomalyAppData : (List<AnomalyAppData>) list) {
                BatteryIssueEntity entity = new BatteryIssueEntity();
                entity.packageName = anomalyAppData.packageName;
                entity.uid = anomalyAppData.uid;
                entity.issueType = anomalyAppData.anomalyType;
                entity.setDetail(anomalyAppData.detail);
                entity.detectTime = anomalyAppData.detectedTime;
                entities.add(entity);
            }
        }
        return entities;
    }

    /**
     * Replaces the detected list with converted entities; a null list publishes an empty list, so
     * this path never gives mDetectedData a null value.
     */
    public static void publishDetected(BatteryDataRepository repo, List list) {
        SemLog.i(TAG, "detected live observer onChanged");
        repo.mDetectedData.setValue(toIssueEntities(list));
    }

    /**
     * Queues BatteryDataLoadTask with argument 2 and returns at once; the load runs after any task
     * already queued.
     */
    public final void reloadHistory() {
        SemLog.i(TAG, "Reloading anomaly detection history data");
        mExecutor.execute(new BatteryDataLoadTask(this, 2));
    }

    /**
     * Writes each edited AppItem's status, level and mode into the matching entry of
     * AppRestrictDb's static fasMap, keyed by package name and uid. It then sets verifyAnomaly to
     * 1 on the forced-standby provider. Empty input or an empty map skips both steps, but the
     * listener is still notified.
     */
    public final void updateFasData(ArrayList items) {
        BatteryDataModel model = batteryInfoManager;
        FasDataLoader fasDataLoader = model.dataRepository;
        AppRestrictDb appRestrictDb = fasDataLoader.dataSource;
        ConcurrentHashMap concurrentHashMap = AppRestrictDb.fasMap;
        if (items.isEmpty()) {
            Log.e("BatterySdhmsDaoImpl", "updateFasData items has no data , so we do nothing");
        } else if (concurrentHashMap.isEmpty()) {
            Log.e("BatterySdhmsDaoImpl", "updateFasData mFasMap has no data , so we don't need to update here.");
        } else {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                ListItem listItem = (ListItem) it.next();
                // Every item must be an AppItem; the cast fails on any other ListItem.
                AppItem item = (AppItem) listItem;
                HeaderItem headerItem = (HeaderItem) concurrentHashMap.get(new AppKey(item.packageName, item.uid));
                // Apps with no entry in the map are left alone but still logged.
                if (headerItem != null) {
                    headerItem.status = listItem.getStatus();
                    headerItem.level = listItem.getLevel();
                    headerItem.mode = item.mode;
                }
                Log.i("BatterySdhmsDaoImpl", "updateFasData = " + item.packageName + " / " + listItem.getStatus() + " / " + listItem.getLevel());
            }
            // A full database loses only the verify flag; the exception is logged and the listener
            // below is still notified.
            try {
                ContentResolver contentResolver = appRestrictDb.context.getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put("verifyAnomaly", 1);
                contentResolver.update(VerifyForcedAppStandbyProvider.CONTENT_URI, contentValues, null, null);
            } catch (SQLiteFullException e) {
                Log.e("BatterySdhmsDaoImpl", "ERROR in updateFASTable e=" + e.toString());
            }
        }
        // Only a DataLoadListener takes list changes; another listener is not told.
        DataLoadListener dataLoadListener = fasDataLoader.listener instanceof DataLoadListener ? (DataLoadListener) fasDataLoader.listener : null;
        if (dataLoadListener != null) {
            // The new list is built from getAll's rows, so changes the listener makes to it do not
            // touch the list getAll returned.
            dataLoadListener.onListChanged(new ArrayList(appRestrictDb.getAll()));
        }
    }

    /**
     * Queues BatteryDataLoadTask with argument 1; the view model calls this once when built, while
     * later content changes use reloadHistory's argument 2.
     */
    public final void loadHistory7Days() {
        SemLog.i(TAG, "Loading anomaly detection history data (7 days)");
        mExecutor.execute(new BatteryDataLoadTask(this, 1));
    }

    /**
     * Reads history rows whose detected_time is at or after AnomalyQueryConfig.getStartTime(),
     * newest first, into AnomalyDetectionData objects. A null cursor gives an empty list, never
     * null. Any exception is logged, and the rows read up to that point are returned.
     */
    public final ArrayList queryDetectedRecords() {
        ArrayList records = new ArrayList();
        String[] selectionArgs = new String[]{String.valueOf(AnomalyQueryConfig.getStartTime())};
        String[] columns = new String[]{"package_name", "uid", "type", "action", "notified", "detected_time"};
        try {
            Cursor cursor = mContext.getContentResolver().query(HistoryProvider.CONTENT_URI, columns, "detected_time >= ?", selectionArgs, "detected_time DESC");
            if (cursor != null) {
                try {
                    int pkgIdx = cursor.getColumnIndex("package_name");
                    int uidIdx = cursor.getColumnIndex("uid");
                    int typeIdx = cursor.getColumnIndex("type");
                    int actionIdx = cursor.getColumnIndex("action");
                    int notifiedIdx = cursor.getColumnIndex("notified");
                    int timeIdx = cursor.getColumnIndex("detected_time");
                    while (cursor.moveToNext()) {
                        String packageName = cursor.getString(pkgIdx);
                        int uid = cursor.getInt(uidIdx);
                        int type = cursor.getInt(typeIdx);
                        int action = cursor.getInt(actionIdx);
                        // Only a stored 1 counts as notified; 0 or any other value gives false.
                        boolean notified = cursor.getInt(notifiedIdx) == 1;
                        long detectedTime = cursor.getLong(timeIdx);
                        AnomalyDetectionData data = new AnomalyDetectionData(packageName);
                        data.uid = uid;
                        data.type = type;
                        data.action = action;
                        data.notified = notified;
                        data.detectedTime = detectedTime;
                        records.add(data);
                    }
                    SemLog.i(TAG, "Loaded " + records.size() + " anomaly detection history records");
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error loading anomaly detection history data", e);
        }
        return records;
    }

    /**
     * Passes true when the monkey test tool is driving the device, which forces a reload.
     */
    public final void checkMonkeyAndRefresh() {
        boolean isMonkey = false;
        if (ActivityManager.isUserAMonkey()) {
            SemLog.d(TAG, "Monkey Tester is running");
            isMonkey = true;
        }
        loadBatteryGraph(isMonkey);
    }

    /**
     * Decides between keeping the cached usage data and restarting the graph loader. A monkey run
     * always reloads. Otherwise, while loadState is 1 the checks are skipped and the cache is
     * kept. When loadState is not 1, a reload follows for missing, unloaded or empty data, for
     * data loaded 10 minutes ago or more, for a difference below zero, or for a change in the time
     * index. Example: data loaded 7 minutes ago with the same index gives 420000 ms, under 600000,
     * so the cache is kept.
     */
    public final void loadBatteryGraph(boolean isMonkey) {
        // Leaving this block without returning triggers a full reload.
        reload:
        {
            if (!isMonkey) {
                Context context = this.mContext;
                if (this.loadState != 1) {
                    if (batteryUsageInfo == null || !batteryUsageInfo.isLoaded() || this.batteryUsageInfo.dataList.isEmpty()) {
                        SemLog.i(TAG, "need to RELOAD!!! - data list is empty");
                        break reload;
                    }
                    DateFormat dateFormat = DateFormat.getInstance();

                    // A missing preference reads 0, so the difference becomes the whole current
                    // time and a reload follows.
                    long lastTimeHour = PrefsStore.getInstance(context).preferences.getLong("lastBatteryGraphDataLoadedTime", 0);
                    long currentTimeMillis = System.currentTimeMillis();
                    long timeDiffMillis = currentTimeMillis - lastTimeHour;
                    SemLog.d(TAG, " " + ((timeDiffMillis / 1000) / 60) + " minutes ago. last: " + dateFormat.format(new Date(lastTimeHour)) + ", current: " + dateFormat.format(new Date(currentTimeMillis)));

                    // 600000 ms is 10 minutes. A negative difference means the stored time lies
                    // ahead of the clock, such as after the clock was set back.
                    if (timeDiffMillis >= 600000 || timeDiffMillis < 0
                            || TimeToIndexConverter.toIndex(lastTimeHour) != TimeToIndexConverter.toIndex(currentTimeMillis)) {
                        SemLog.i(TAG, "need to RELOAD!!! - more 10 minutes have passed since the data was loaded.");
                        break reload;
                    }
                    SemLog.i(TAG, "don't need to RELOAD");
                }
                // A kept cache is patched from the current entry. Only when that entry's usage is
                // above 0 do its start, end and a one-entry list replace the snapshot's, together
                // with a fresh BatteryUsageDay(0).
                BatteryUsageEntry d = TimeToIndexConverter.getCurrentEntry(context);
                if (this.batteryUsageInfo != null && d != null) {
                    if (d.usage > 0) {
                        this.batteryUsageInfo.endTime = d.endTime;
                        this.batteryUsageInfo.startTime = d.startTime;
                        ArrayList arrayList = new ArrayList();
                        arrayList.add(d);
                        this.batteryUsageInfo.usageEntries = arrayList;
                        this.batteryUsageInfo.usageDay = new BatteryUsageDay(0);
                    }
                }
                SemLog.e(TAG, "This is not an error case, we don't need to the battery usage data again.");
                return;
            }
        }
        // Reached by a monkey run or by leaving the labelled block. forceReload records which case
        // applied, and loadState 1 makes later non-monkey calls keep the cache.
        if (isMonkey) {
            SemLog.i(TAG, "Force reloading battery graph data (bypassing threshold check, no animation)");
            this.forceReload = true;
        } else {
            this.forceReload = false;
        }
        this.loadState = 1;
        this.batteryInfoManager.startGraphLoader();
    }

    /**
     * Unregisters the battery receiver when the instance is collected; any failure, such as a
     * receiver that is not registered, is logged and not rethrown.
     */
    @Override
    public final void finalize() {
        SemLog.d(TAG, "finalize");
        try {
            if (mBatteryReceiver != null) {
                mContext.unregisterReceiver(mBatteryReceiver);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception", e);
        }
    }
}

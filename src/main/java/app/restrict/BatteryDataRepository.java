/*
 * Acts as the process-wide hub for battery data, reached through getInstance. It owns the LiveData
 * holders that the view models observe, a single-thread executor that runs BatteryUpdateTask jobs
 * in submission order, and a BatteryDataModel whose loaders report back through listeners
 * registered in the constructor. reloadGraph decides whether the battery graph needs a new load
 * from how fresh the cached usage data is. queryDetectionHistory and updateFasData do their
 * provider reads and writes through the content resolver. A BATTERY_CHANGED receiver is registered
 * at construction and unregistered only in finalize.
 */
package app.restrict;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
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

import anomaly.AnomalyCache;
import app.battery.BatteryUsageUtils;
import app.battery.SettingsPrefs;
import app.battery.usage.BatteryRestrictDao;
import app.battery.usage.LastFasDaoImpl;
import app.battery.usage.PackageKey;
import app.battery4.BatteryDataModel;
import app.battery4.CallbackRegistry;
import app.battery4.FasDataLoader;
import app.battery4.ResultListener;
import app.battery5.BaseMetrics;
import app.battery5.BatteryEventEntity;
import app.battery5.BatteryUsageState;
import app.battery5.DeviceUsageEntity;
import app.battery5.ExtendedMetrics;
import app.battery5.Metrics;
import app.provider.contract.AnomalyDetectionHistoryColumns;
import app.provider.contract.CpuNudgeTimeColumns;
import app.util.SmUtils;
import cpu.usage.AnomalyAppDataHelper;
import lifecycle.ConfigLiveData;
import lifecycle.HistoryResult;

public final class BatteryDataRepository {
    /**
     * Lazily created by getInstance and then reused, so the first caller's context decides which
     * application context is kept.
     */
    public static BatteryDataRepository instance;
    public final ConfigLiveData anomalyHistory;
    public final ConfigLiveData batteryData;
    /**
     * Receives the converted issue list from onDetectedDataChanged. BatteryIssueViewModel also
     * feeds it from the anomaly data loader when it is empty.
     */
    public final HistoryResult anomalyTable;
    public final ConfigLiveData dozeAllowData;
    public final HistoryResult batteryUsage;
    public final ConfigLiveData<BatteryUsageState> usageStateData = new ConfigLiveData<>();
    public final BatteryStatusReceiver batteryReceiver;
    public final AnomalyAppDataHelper issueConverter;
    public final BatteryDataModel batteryInfoManager;
    public final Context context;
    /**
     * Being single-threaded, it runs update tasks one at a time in the order they were queued, for
     * example mode 0 before mode 1 at view model startup.
     */
    public final ExecutorService executor;
    public final LastFasDaoImpl fasDao;
    /**
     * Cached graph data that reloadGraph checks for completeness and patches with the current
     * battery status while the device is plugged in.
     */
    public BatteryUsageState usageData;
    public int loadState = 0; // 1 once a graph reload has been started
    /**
     * Records whether the last reloadGraph that started the loader was a forced one.
     */
    public boolean forceReload = false;

    public BatteryDataRepository(Context context) {
        // Keeping the application context lets this long-lived singleton avoid holding on to the
        // caller's activity or service context.
        this.context = context.getApplicationContext();
        this.anomalyTable = new HistoryResult();
        this.anomalyHistory = new ConfigLiveData();
        this.dozeAllowData = new ConfigLiveData();
        this.batteryUsage = new HistoryResult();
        this.batteryData = new ConfigLiveData();
        this.issueConverter = new AnomalyAppDataHelper();
        this.fasDao = new LastFasDaoImpl();
        this.executor = Executors.newSingleThreadExecutor();

        this.batteryInfoManager = new BatteryDataModel(this.context);
        BatteryStatsListener listener = new BatteryStatsListener(this);

        // Each loader can be null, so a callback is registered only on the loaders that exist.
        CallbackRegistry dataManager = this.batteryInfoManager.usageLoader;
        if (dataManager != null) {
            dataManager.addCallback(listener);
        }

        BatteryDataModel infoManager = this.batteryInfoManager;
        NudgeBinding binding = new NudgeBinding(this);
        CallbackRegistry dm = infoManager.dataRepository;
        if (dm != null) { dm.addCallback(binding); }

        this.batteryReceiver = new BatteryStatusReceiver(this);
        // BATTERY_CHANGED is a sticky broadcast, so registering also delivers the latest battery
        // state right away.
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        int mode = SmUtils.MODE_NONE;
        // finalize unregisters this receiver.
        this.context.registerReceiver(this.batteryReceiver, filter, Context.RECEIVER_EXPORTED);
    }

    /**
     * Replaces anomalyTable's value with the converted list, using setValue, which LiveData allows
     * only on the main thread.
     */
    public static void onDetectedDataChanged(BatteryDataRepository repository, List data) {
        SemLog.i("DC.BatteryDataRepository", "detected live observer onChanged");
        repository.anomalyTable.setValue(toIssueEntities(data));
    }

    /**
     * Maps each AnomalyAppData to a BatteryIssueEntity, copying package, uid, type, detail and
     * detection time. A null input gives an empty list, and an element of any other type throws
     * ClassCastException.
     */
    public static ArrayList toIssueEntities(List data) {
        ArrayList arrayList7 = new ArrayList();
        if (data != null) {
            for (Object obj : data) {
                AnomalyAppData appData = (AnomalyAppData) obj;
                BatteryIssueEntity issue = new BatteryIssueEntity();
                issue.packageName = appData.packageName;
                issue.uid = appData.uid;
                issue.issueType = appData.anomalyType;
                issue.setDetail(appData.detail);
                issue.detectTime = appData.detectedTime;
                arrayList7.add(issue);
            }
        }
        return arrayList7;
    }

    @Override
    public final void finalize() {
        // Unregistering may throw, for example if the receiver is no longer registered; the
        // exception is logged and swallowed so finalization completes.
        SemLog.d("DC.BatteryDataRepository", "finalize");
        try {
            if (this.batteryReceiver != null) {
                this.context.unregisterReceiver(this.batteryReceiver);
            }
        } catch (Exception e) {
            Log.e("DC.BatteryDataRepository", "Exception", e);
        }
    }

    /**
     * Merges new FAS values into the cached ExtendedMetrics entries keyed by name and uid, then
     * asks the provider to re-verify anomalies. Whether or not anything was merged, it refills the
     * shared pending list from the DAO's sorted entries and hands that list to the loader's
     * listener.
     */
    public final void updateFasData(ArrayList fasDataList) {
        BatteryDataModel mgr = this.batteryInfoManager;
        FasDataLoader loader = mgr.dataRepository;
        BatteryRestrictDao dao = loader.usageLoader;
        ConcurrentHashMap map = BatteryRestrictDao.cache;
        // An empty input or an empty cache skips both the merge and the provider update, but the
        // final list refresh below still runs.
        if (fasDataList.isEmpty()) {
            Log.e("BatterySdhmsDaoImpl", "updateFasData items has no data , so we do nothing");
        } else if (map.isEmpty()) {
            Log.e("BatterySdhmsDaoImpl", "updateFasData mFasMap has no data , so we don't need to update here.");
        } else {
            Iterator it = fasDataList.iterator();
            while (it.hasNext()) {
                Metrics metrics = (Metrics) it.next();
                // The lookup key is built from name and priority. An item with no cached entry is
                // only logged and is not added to the cache.
                PackageKey key = new PackageKey(((BaseMetrics) metrics).name, ((BaseMetrics) metrics).priority);
                ExtendedMetrics extendedMetrics = (ExtendedMetrics) map.get(key);
                if (extendedMetrics != null) {
                    extendedMetrics.count = metrics.getCount();
                    extendedMetrics.label = metrics.getName();
                    extendedMetrics.timeout = ((BaseMetrics) metrics).timeout;
                }
                Log.i("BatterySdhmsDaoImpl", "updateFasData = " + ((BaseMetrics) metrics).name + " / " + metrics.getCount() + " / " + metrics.getName());
            }
            try {
                ContentResolver contentResolver = dao.context.getContentResolver();
                ContentValues values = new ContentValues();
                // With a null selection, this update asks the provider to verify every restricted
                // app against its anomalies (verifyAnomaly = 1). Only SQLiteFullException is caught; other errors propagate.
                values.put("verifyAnomaly", 1);
                contentResolver.update(CpuNudgeTimeColumns.CONTENT_URI, values, null, null);
            } catch (SQLiteFullException e) {
                Log.e("BatterySdhmsDaoImpl", "ERROR in updateFASTable e=" + e.toString());
            }
        }
        // This list is static and shared, so clearing and refilling it is seen by everyone holding
        // a reference to it.
        ArrayList result = CallbackRegistry.pendingCallbacks;
        result.clear();
        result.addAll(dao.getSortedEntries());
        ResultListener dataListener = loader.listener;
        if (dataListener != null) {
            dataListener.onListLoaded(result);
        }
    }

    /**
     * Lazy singleton creation with no locking. The context passed on later calls is ignored.
     */
    public static BatteryDataRepository getInstance(Context context) {
        if (instance == null) {
            instance = new BatteryDataRepository(context);
        }
        return instance;
    }

    /**
     * Queues BatteryUpdateTask mode 1 after any task already on the executor.
     */
    public final void loadHistory() {
        SemLog.i("DC.BatteryDataRepository", "Loading anomaly detection history data (7 days)");
        BatteryUpdateTask task = new BatteryUpdateTask(this, 1);
        this.executor.execute(task);
    }

    public final void refresh() {
        boolean flag;
        // A running monkey test forces reloadGraph to bypass the freshness checks.
        int monkeyWhat = ActivityManager.isUserAMonkey() ? 1 : 0;
        if (monkeyWhat != 0) {
            SemLog.d("DC.BatteryDataRepository", "Monkey Tester is running");
            flag = true;
        } else {
            flag = false;
        }
        reloadGraph(flag);
    }

    /**
     * Reloads when forced, when the cached usage data is missing, incomplete or has no app
     * entries, or when it is stale. Otherwise it only patches the cache with the current battery
     * status while plugged in. When loadState is already 1 and the call is not forced, the
     * freshness checks are skipped and no new load starts.
     */
    public final void reloadGraph(boolean forceReload) {
        // Leaving this block through a break starts a reload of the graph data.
        reload:
        {
            if (!forceReload) {
                final Context context2 = this.context;
                if (loadState != 1) {
                    if (usageData == null || !usageData.isComplete() || usageData.appUsageMap.isEmpty()) {
                        SemLog.i("DC.BatteryDataRepository", "need to RELOAD!!! - data list is empty");
                        break reload;
                    }
                    SettingsPrefs instance = SettingsPrefs.getInstance(context2);
                    final SharedPreferences prefs = instance.mPrefs;
                    final long previousLoadedTime = prefs.getLong("lastBatteryGraphDataLoadedTime", 0L);
                    final long currentTimeMillis = System.currentTimeMillis();

                    long minutesPassed = (currentTimeMillis - previousLoadedTime) / 1000L / 60L;

                    String readableDate = DateFormat.getInstance().format(new Date(previousLoadedTime));
                    String readableDate2 = DateFormat.getInstance().format(new Date(currentTimeMillis));
                    SemLog.d("DC.BatteryDataRepository", " " + minutesPassed + " minutes ago. last: " + readableDate + ", current: " + readableDate2);

                    // Example: loaded at 10:00, now 10:05 on the same day gives 300000 ms, so no
                    // reload. At 10:10 the gap reaches 600000 ms and a reload starts. A clock set
                    // backwards gives a negative gap, and a different getDaysRemaining result
                    // across midnight also forces a reload.
                    if (currentTimeMillis - previousLoadedTime >= 600000L || (currentTimeMillis - previousLoadedTime) < 0L ||
                            BatteryUsageUtils.getDaysRemaining(previousLoadedTime) != BatteryUsageUtils.getDaysRemaining(currentTimeMillis)) {
                        SemLog.i("DC.BatteryDataRepository", "need to RELOAD!!! - more 10 minutes have passed since the data was loaded.");
                        break reload;
                    }
                    SemLog.i("DC.BatteryDataRepository", "don't need to RELOAD");
                }
                BatteryEventEntity batteryStatus = BatteryUsageUtils.getBatteryStatus(context2);

                // The patch needs cached data, a readable battery status and a positive
                // pluggedState. It replaces the last-charge event list with this single status and
                // resets today's device usage.
                if (this.usageData != null && batteryStatus != null && batteryStatus.pluggedState > 0) {
                    this.usageData.lastUpdateTime = batteryStatus.timeStamp;
                    this.usageData.batteryLevel = batteryStatus.batteryLevel;
                    ArrayList<BatteryEventEntity> list = new ArrayList<>();
                    list.add(batteryStatus);
                    this.usageData.batteryEventLastChargeEntityList = list;
                    this.usageData.deviceUsageToday = new DeviceUsageEntity(0);
                }
                SemLog.e("DC.BatteryDataRepository", "This is not an error case, we don't need to the battery usage data again.");
                return;
            }
        }
        if (forceReload) {
            SemLog.i("DC.BatteryDataRepository", "Force reloading battery graph data (bypassing threshold check, no animation)");
            this.forceReload = true;
        } else {
            this.forceReload = false;
        }
        // Set before the loader starts, so later non-forced calls skip the staleness checks
        // instead of starting another load.
        loadState = 1;
        this.batteryInfoManager.startGraphLoader();
    }

    /**
     * Queues BatteryUpdateTask mode 2, the same path the history content observer uses.
     */
    public final void reloadHistory() {
        SemLog.i("DC.BatteryDataRepository", "Reloading anomaly detection history data");
        BatteryUpdateTask task = new BatteryUpdateTask(this, 2);
        this.executor.execute(task);
    }

    /**
     * Returns detection history rows newer than AnomalyCache's cutoff time, newest first, as
     * AnomalyDetectionData objects. A notified value of 1 becomes true and anything else becomes
     * false. Any query error is logged, and the rows collected so far, possibly none, are
     * returned.
     */
    public final ArrayList queryDetectionHistory() {
        ArrayList resultList = new ArrayList();
        long cutoffTime = AnomalyCache.getCutoffTime();
        String selection = "detected_time >= ?";
        String[] selectionArgs = { String.valueOf(cutoffTime) };
        String[] projection = {
                "package_name",
                "uid",
                "type",
                "action",
                "notified",
                "detected_time"
        };
        String sortOrder = "detected_time DESC";
        Uri uri = AnomalyDetectionHistoryColumns.CONTENT_URI;
        ContentResolver contentResolver = this.context.getContentResolver();
        try {
            Cursor cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                try {
                    // Column indexes are looked up once, before the row loop. Every column is
                    // named in the projection, so each one should be present in the cursor.
                    int packageNameIdx = cursor.getColumnIndex("package_name");
                    int uidIdx = cursor.getColumnIndex("uid");
                    int typeIdx = cursor.getColumnIndex("type");
                    int actionIdx = cursor.getColumnIndex("action");
                    int notifiedIdx = cursor.getColumnIndex("notified");
                    int detectedTimeIdx = cursor.getColumnIndex("detected_time");
                    while (cursor.moveToNext()) {
                        String packageName = cursor.getString(packageNameIdx);
                        int uid = cursor.getInt(uidIdx);
                        int type = cursor.getInt(typeIdx);
                        int action = cursor.getInt(actionIdx);
                        int notifiedInt = cursor.getInt(notifiedIdx);
                        boolean notified = (notifiedInt == 1);
                        long detectedTime = cursor.getLong(detectedTimeIdx);
                        AnomalyDetectionData data = new AnomalyDetectionData(packageName);
                        data.uid = uid;
                        data.type = type;
                        data.action = action;
                        data.notified = notified;
                        data.detectedTime = detectedTime;
                        resultList.add(data);
                    }
                    SemLog.i("DC.BatteryDataRepository", "Loaded " + resultList.size() + " anomaly detection history records");
                } finally {
                    // The finally block closes the cursor even when reading a row throws; the
                    // outer catch then logs the error.
                    cursor.close();
                }
            }
        } catch (Exception e) {
            Log.e("DC.BatteryDataRepository", "Error loading anomaly detection history data", e);
        }
        return resultList;
    }
}

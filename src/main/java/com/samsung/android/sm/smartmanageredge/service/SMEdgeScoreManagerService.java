/*
 * Runs score work for the edge panel on a private HandlerThread. Each start intent becomes a
 * message, the messages are handled one at a time, and the service then stops itself for that
 * start id. For scan, clean and manual fix requests, handleIntent asks ScoreDatabase to start the
 * operation and then blocks the worker thread on a CountDownLatch for at most 60 seconds. The
 * handle…Complete methods send results back to SMEdgeService as explicit intents, built from the
 * public app lists, scanScore, optDataMap and the manual-fix fields. The ScoreDatabase listeners
 * are registered in onCreate and unregistered in onDestroy, along with the receiver and the
 * thread.
 */
package com.samsung.android.sm.smartmanageredge.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.samsung.android.sm.database.score.ScoreDatabase;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.OptData;
import com.samsung.android.sm.opt.score.ScoreCallback;
import com.samsung.android.sm.opt.score.ScoreListener;
import com.samsung.android.sm.opt.score.ScoreObserver;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SMEdgeScoreManagerService extends Service {

    public ArrayList<String> batteryDrainingApps;
    public ArrayList<String> malwareApps;
    public ArrayList<String> crashedApps;
    public int scanScore;
    /**
     * Keyed by result type. handleAutoFixComplete sums entries 1000 and 1001, and getAppNames
     * reads secondary apps from any key.
     */
    SparseArray<OptData> optDataMap;
    int malwareAppCount;
    int manualFixScore = 0;
    int manualFixType = 0;
    /* The uninstallation broadcast receiver */
    private BroadcastReceiver uninstallReceiver;
    private ScoreDatabase scoreManager;
    private Context context;
    private int batteryDrainingAppCount;
    private int crashedAppCount;
    private volatile ServiceHandler handler;
    private volatile Looper looper;
    private volatile HandlerThread handlerThread;
    private Date cleanStartTime;
    /**
     * handleIntent makes a new latch for each request just before starting the operation and only
     * waits on it; the latches are package-visible.
     */
    CountDownLatch scanLatch;
    CountDownLatch cleanLatch;
    CountDownLatch fixLatch;
    /**
     * Each listener is constructed with this service and handed to ScoreDatabase in onCreate.
     */
    private ScoreCallback scoreCallback = new ScoreCallbackImpl(this);
    ScoreListener scoreListener = new ScoreListenerImpl(this);
    private ScoreObserver scoreObserver = new ScoreObserverImpl(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SemLog.d("SmEdgeScoreManagerService", "onCreate()");
        this.context = getApplicationContext();
        handlerThread = new HandlerThread("SmEdgeScoreManagerService");
        handlerThread.start();
        looper = handlerThread.getLooper();
        // The handler runs on the worker thread's looper, so handleIntent and its latch waits
        // never block the main thread.
        handler = new ServiceHandler(looper);
        optDataMap = new SparseArray<>();
        scoreManager = new ScoreDatabase();
        scoreManager.setListeners(scoreCallback, scoreListener, scoreObserver);
        // This Handler is created on the thread running onCreate, not on the worker thread.
        scoreManager.register(context, new Handler());
    }


    /**
     * Runs only on the worker thread, through ServiceHandler. A request that arrives while another
     * is waiting stays queued until that wait ends or times out. An unknown action throws
     * UnsupportedOperationException.
     */
    protected void handleIntent(Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }

        String action = intent.getAction();
        SemLog.d("SmEdgeScoreManagerService", "onHandleIntent : " + action);
        switch (action) {
            case "com.samsung.android.sm.edge.service.ACTION_SCAN_SCORE_EDGE":
                // The wait ends on a count-down or after 60 seconds. A timeout is only logged, and
                // no result intent is sent from here.
                scanLatch = new CountDownLatch(1);
                scoreManager.startScan(context.getApplicationContext(), 2001);
                try {
                    if (!scanLatch.await(60L, TimeUnit.SECONDS)) {
                        SemLog.w("SmEdgeScoreManagerService", "timeout during scan");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case "com.samsung.android.sm.edge.service.ACTION_CLEAN_EDGE":
                // The clean-up reports on this thread before it returns, so the latch exists first.
                cleanLatch = new CountDownLatch(1);
                scoreManager.startClean(context.getApplicationContext());

                try {
                    if (!cleanLatch.await(60L, TimeUnit.SECONDS)) {
                        SemLog.w("SmEdgeScoreManagerService", "timeout during clean");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            case "com.samsung.android.sm.edge.service.ACTION_MANUAL_FIX_EDGE": {
                // a malware fix waits for two count-downs, every other fix for one
                int count = 2;
                Bundle b = intent.getExtras();
                if (b != null) {
                    int manualFixType = b.getInt("KEY_MANUAL_TYPE_EDGE");
                    ArrayList mBatteryDrainingAppWithUidArray = b
                            .getParcelableArrayList("KEY_MANUAL_LIST_APP_WITH_UID_EDGE");
                    // Example: type 1003 with three apps makes a latch of 2, registers the
                    // uninstall receiver and sets malwareAppCount to 3. Any other type makes a
                    // latch of 1.
                    fixLatch = new CountDownLatch(manualFixType == 1003 ? count : 1);
                    scoreManager.startManualFix(context.getApplicationContext(), manualFixType,
                            mBatteryDrainingAppWithUidArray);
                    // Tells SMEdgeService to show the fixing state with the Fix now button
                    // disabled while the wait runs.
                    showFixingProgress();
                    // Sent back with the result as KEY_START_CLEAN_TIME. On the no-extras path it
                    // keeps its previous value.
                    cleanStartTime = new Date(System.currentTimeMillis());
                    if (manualFixType == 1003) {
                        registerUninstallReceiver();
                        malwareAppCount = mBatteryDrainingAppWithUidArray.size();
                    } else {
                        count = 1;
                    }
                } else {
                    // With no extras no fix is started, but the latch still needs one count-down
                    // or the timeout.
                    count = 1;
                    fixLatch = new CountDownLatch(count);
                }
                try {
                    if (!fixLatch.await(60L, TimeUnit.SECONDS)) {
                        SemLog.w("SmEdgeScoreManagerService", "timeout during manual fix");
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Reached whether the wait ended by count-down, timeout or interruption, so every
                // manual fix request sends a result.
                handleManualFixComplete();
            }
            break;
            default:
                throw new UnsupportedOperationException("undefined type");
        }
    }

    public void showFixingProgress() {
        SemLog.d("SmEdgeScoreManagerService","showFixingProgress");
        Intent progressIntent = createIntent(SMEdgeService.class, "com.samsung.android.sm.edge.UPDATE_EDGE");
        progressIntent.putExtra("mIsFixing", true);
        progressIntent.putExtra("mEnableButtonFixNow", false);
        context.startService(progressIntent);
    }

    /**
     * Extras for empty or null lists are left out, and SMEdgeService reads those counts with a
     * default of 0. The count fields are overwritten only for non-empty lists, so the log can show
     * a count from an earlier scan.
     */
    public void handleScanComplete2() {
        Intent i = createIntent(SMEdgeService.class, "com.samsung.android.sm.edge.ACTION_SCAN_COMPLETE_EDGE");
        i.putExtra("KEY_SCAN_SCORE", this.scanScore);

        if (malwareApps != null && malwareApps.size() > 0) {
            malwareAppCount = malwareApps.size();
            i.putExtra("malware_app_count", malwareAppCount);
        }
        if (batteryDrainingApps != null && batteryDrainingApps.size() > 0) {
            batteryDrainingAppCount = batteryDrainingApps.size();
            i.putExtra("battery_draining_app_count", batteryDrainingAppCount);
        }
        if (crashedApps != null && crashedApps.size() > 0) {
            crashedAppCount = crashedApps.size();
            i.putExtra("crashed_app_count", crashedAppCount);
        }
        i.putExtra("storage_junk_size", 0);

        SemLog.d("SmEdgeScoreManagerService", "handleScanComplete(): Abnormal = " + batteryDrainingAppCount +
                ", Malware app = " + malwareAppCount +
                ", Crashed app = " + crashedAppCount);

        context.startService(i);
    }

    public void handleAutoFixComplete() {
        int autoFixScore = 0;
        int resultType;
        Intent i = createIntent(SMEdgeService.class, "com.samsung.android.sm.edge.ACTION_FIX_NOW_COMPLETE_EDGE");
        // Example: a version of 4 under key 1000 and no entry under 1001 give a score of 4.
        for (resultType = 1000; resultType < 1002; resultType++) {
            OptData data = optDataMap.get(resultType);
            autoFixScore += data != null ? data.getVersion() : 0;
        }
        i.putExtra("KEY_AUTO_FIX_SCORE", autoFixScore);
        SemLog.d("SmEdgeScoreManagerService","autoFixScore = " + autoFixScore);
        context.startService(i);
    }

    public void handleManualFixComplete() {
        Intent i = createIntent(SMEdgeService.class, "com.samsung.android.sm.edge.ACTION_FIX_IT_COMPLETE_EDGE");
        i.putExtra("KEY_MANUAL_FIX_SCORE", manualFixScore);
        i.putExtra("KEY_MANUAL_TYPE_EDGE", manualFixType);
        i.putExtra("KEY_START_CLEAN_TIME", cleanStartTime);
        SemLog.d("SmEdgeScoreManagerService","mManualFixScore = " + manualFixScore + ", mManualFixType = " + manualFixType);

        context.startService(i);
    }

    /**
     * Returns an empty list, never null, when the type has no data or no secondary apps.
     */
    public ArrayList<String> getAppNames(int resultType) {
        OptData optData = optDataMap.get(resultType);
        ArrayList<AppData> apps = optData != null ? optData.secondaryApps : null;
        ArrayList<String> pkgNames = new ArrayList<>();
        if( apps != null && apps.size() > 0) {
            for (AppData app : apps) {
                pkgNames.add(app.getPackageName());
            }
        }
        return pkgNames;
    }

    /**
     * Hands the intent and start id to the worker thread; onStartCommand routes here.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStart(intent, startId);
        // After being killed, the service is recreated only if start requests are still pending.
        return START_NOT_STICKY;
    }

    /**
     * An explicit component plus this package means only the given service class receives the
     * intent.
     */
    private Intent createIntent(Class service, String action){
        Intent i = new Intent(context, service);
        i.setPackage(context.getPackageName());
        i.setAction(action);
        return i;
    }

    private void registerUninstallReceiver() {
        SemLog.d("SmEdgeScoreManagerService", "setUninstallBroadcasts()");
        // Registers at most once per service lifetime, however many malware fixes run; onDestroy
        // unregisters it.
        if (uninstallReceiver == null) {
            uninstallReceiver = new UninstallReceiver(this);
            IntentFilter uninstallFilter = new IntentFilter();
            uninstallFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            uninstallFilter.addDataScheme("package");
            context.registerReceiver(uninstallReceiver, uninstallFilter);
        }
    }

    @Override
    public void onDestroy() {
        SemLog.d("SmEdgeScoreManagerService", "onDestroy()");
        scoreManager.unregister(context);
        if (handlerThread != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            handlerThread.quitSafely();
        }
        if (uninstallReceiver != null) {
            context.unregisterReceiver(uninstallReceiver);
            uninstallReceiver = null;
        }
        super.onDestroy();
    }

    private final class ServiceHandler extends Handler {
        ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            handleIntent((Intent) msg.obj);
            // stopSelf with a start id stops the service only if no newer start has arrived, so
            // queued requests still run.
            stopSelf(msg.arg1);
        }
    }
}

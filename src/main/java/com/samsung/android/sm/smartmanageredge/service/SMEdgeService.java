/*
 * Drives the edge panel state. onStartCommand dispatches start intents from the provider and from
 * SMEdgeScoreManagerService by action into EdgeStateManager updates, score bookkeeping and
 * dialogs. The score and issue counts from the last scan are kept in default SharedPreferences
 * under the *_PRE keys, and fix results are added to the stored score. startScanService and
 * startCleanService hand work to SMEdgeScoreManagerService, and delayed steps go through uiHandler
 * messages. Receivers, the edge-area observer, the performance-mode monitor and the cocktail bar
 * listener are registered in onCreate and released in onDestroy.
 */
package com.samsung.android.sm.smartmanageredge.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.WindowManager;

import com.samsung.android.cocktailbar.SemCocktailBarManager;
import com.samsung.android.sm.common.CommonUtils;
import com.samsung.android.sm.opt.performance.OptMonitor;
import com.samsung.android.sm.opt.performance.PerformanceModeCallback;
import com.samsung.android.sm.opt.score.ScoreData;
import com.samsung.android.sm.smartmanageredge.EdgeInfoDialog;
import com.samsung.android.sm.smartmanageredge.EdgeTipDialog;
import com.samsung.android.sm.smartmanageredge.EdgeUtils;
import com.samsung.android.sm.smartmanageredge.panel.EdgeStateManager;
import com.samsung.android.util.SemLog;

import java.util.Date;

public class SMEdgeService extends Service implements PerformanceModeCallback {
    private BroadcastReceiver batteryReceiver = null;
    private BroadcastReceiver screenOffReceiver = null;
    private ContentObserver edgeAreaObserver = null;
    Context context;
    SemCocktailBarManager cocktailBarManager;
    EdgeStateManager edgeStateManager;
    private SemCocktailBarManager.CocktailBarStateChangedListener stateListener =
            new CocktailStateListener(this);
    @SuppressLint("HandlerLeak")
    Handler uiHandler = new UiHandler(this);
    private SharedPreferences prefs;
    /**
     * Set in onCreate from the number of edge areas. Panel redraws in startScan2, scanComplete2,
     * fixComplete2 and onPerformanceModeChanged are skipped when it is 0.
     */
    private int edgeAreaCount;
    private ScoreData scoreData;
    private OptMonitor optMonitor;
    Date firstStartTime;
    Date scanStartTime;
    Date scanCompleteTime;
    Date fixCompleteTime;

    @Override
    public IBinder onBind(Intent intent) {
        SemLog.d("SmEdgeService", "SMEdgeService onBind");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        SemLog.d("SmEdgeService", "onCreate()");

        // Returning here leaves prefs, edgeStateManager and every listener unset. onDestroy
        // null-checks or skips each of them for this case.
        if (!EdgeUtils.isEdgeSupported()) {
            SemLog.w("SmEdgeService", "Edge is not supported");
            return;
        }

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        cocktailBarManager = SemCocktailBarManager.getInstance(context);
        cocktailBarManager.registerStateListener(stateListener);
        edgeStateManager = new EdgeStateManager(context);
        edgeAreaCount = EdgeUtils.getEdgeAreas(context).length;
        optMonitor = new OptMonitor(context, this);
        optMonitor.register(new Handler());

        // A fresh instance always has these null, so both times are set to the moment of creation.
        if (firstStartTime == null) {
            firstStartTime = new Date(System.currentTimeMillis());
            fixCompleteTime = new Date(System.currentTimeMillis());
        }

        registerBatteryReceiver();
        registerScreenOffReceiver();
        registerEdgeAreaObserver();
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            Bundle b = intent.getExtras();
            boolean isForceUpdate = intent.getBooleanExtra("force_update", false);

            SemLog.d("SmEdgeService", "onStartCommand(): " + action);
            // A disabled edge stops the service unless the intent carries force_update=true. The
            // service then returns START_NOT_STICKY so it is not recreated.
            if (EdgeUtils.isEdgeDisabled(context) && !isForceUpdate) {
                SemLog.d("SmEdgeService", "stopSelf");
                stopSelf();
                return START_NOT_STICKY;
            }

            if ("START_SCAN".equals(action)) {
                startScan2(isForceUpdate);
            } else if ("com.samsung.android.sm.edge.ACTION_SCAN_COMPLETE_EDGE".equals(action)) {
                handleScanComplete(b);
            } else if ("com.samsung.android.sm.edge.ACTION_FIX_NOW_EDGE".equals(action)) {
                fixNow(isForceUpdate);
            } else if ("com.samsung.android.sm.edge.ACTION_FIX_NOW_COMPLETE_EDGE".equals(action)) {
                handleFixNowComplete(b);
            } else if ("com.samsung.android.sm.edge.ACTION_FIX_IT_COMPLETE_EDGE".equals(action)) {
                // The manual-fix start time travels in this extra and is stored as scanStartTime.
                scanStartTime = (Date) intent.getSerializableExtra("KEY_START_CLEAN_TIME");
                handleFixItComplete(b);
            } else if ("com.samsung.android.sm.edge.ACTION_FIX_IT_ABNORMAL_APP_EDGE".equals(action)) {
                showAbnormalDialog(intent.getExtras().getInt("KEY_MANUAL_FIX_TYPE"));
            } else if ("com.samsung.android.sm.edge.ACTION_FIX_IT_MALWARE_APP_EDGE".equals(action)) {
                showMalwareDialog();
            } else if ("com.samsung.android.sm.edge.UPDATE_STORAGE_EDGE".equals(action)) {
                edgeStateManager.updateStorage(b);
            } else if ("com.samsung.android.sm.edge.UPDATE_EDGE".equals(action)
                    || "com.samsung.android.sm.edge.UPDATE_BATTERY_EDGE".equals(action)) {
                updateEdge(b, isForceUpdate);
            }
        } else {
            // A null intent is how a START_STICKY service is restarted after being killed, so the
            // panel is rebuilt from the reset state.
            SemLog.d("SmEdgeService", "service restarted. but need to update panel");
            resetState();
            edgeStateManager.updatePanel(false);
        }
        // Unrecognized actions fall through to here and are otherwise ignored.
        return START_STICKY;
    }

    /**
     * Creates scoreData on first use, which the score handlers need, and clears the malware-fixed
     * flag and the scan result. Fixing and scan states are not touched, so values set just before
     * the call survive it, as in updateEdge and fixNow.
     */
    private void resetState() {
        SemLog.d("SmEdgeService", "init()");
        if (scoreData == null) {
            scoreData = new ScoreData();
        }
        edgeStateManager.setMalwareFixed(false);
        edgeStateManager.setScanResult((Bundle) null);
        edgeStateManager.refresh();
    }

    private void updateEdge(Bundle b, Boolean isForceUpdate) {
        if (b != null) {
            // With no flags in the extras, the panel leaves the fixing state and Fix now is
            // enabled.
            boolean isFixing = b.getBoolean("mIsFixing", false);
            boolean enable = b.getBoolean("mEnableButtonFixNow", true);
            edgeStateManager.setFixingState(isFixing, enable);
        }
        resetState();
        edgeStateManager.updatePanel(isForceUpdate);
    }

    private void fixNow(Boolean isForceUpdate) {
        edgeStateManager.setFixingState(true, false);
        resetState();
        edgeStateManager.updatePanel(isForceUpdate);

        // Message 1013 runs 1010 ms later, after the panel already shows the fixing state.
        Message msg = uiHandler.obtainMessage(1013);
        uiHandler.sendMessageDelayed(msg, 1010L);
    }

    private void handleScanComplete(Bundle b) {
        resetState();
        scanCompleteTime = new Date(System.currentTimeMillis());

        if (b != null) {
            edgeStateManager.setScanResult(b);
            // Example: a KEY_SCAN_SCORE of 30 gives a display score of 70, stored as KEY_SCORE_PRE
            // for the fix handlers.
            scoreData.displayScore = 100 - b.getInt("KEY_SCAN_SCORE");
            scoreData.setScore(scoreData.displayScore);

            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("KEY_SCORE_PRE", scoreData.displayScore);
            // Absent counts are stored as 0, since SMEdgeScoreManagerService leaves these extras
            // out for empty lists.
            editor.putInt("KEY_ABNORMAL_PRE", b.getInt("battery_draining_app_count", 0));
            editor.putInt("KEY_CRASH_PRE", b.getInt("crashed_app_count", 0));
            editor.putInt("KEY_MALWARE_PRE", b.getInt("malware_app_count", 0));
            editor.putLong("KEY_CACHE_SIZE_PRE", b.getLong("storage_junk_size", 0L));
            editor.apply();
        } else {
            SemLog.d("SmEdgeService", "bundle is null");
        }
        Message msg = uiHandler.obtainMessage(1008);
        uiHandler.sendMessage(msg);
    }

    private void handleFixNowComplete(Bundle b) {
        resetState();

        int autoFixScore = 0;
        if (b != null) {
            autoFixScore = b.getInt("KEY_AUTO_FIX_SCORE", 0);
        }
        edgeStateManager.setScanState(false, false, false);
        fixCompleteTime = new Date(System.currentTimeMillis());

        // Example: a stored 70 plus an auto-fix score of 12 gives 82; with nothing stored the base
        // is 100.
        int preScore = prefs.getInt("KEY_SCORE_PRE", 100);
        int autoFixIncreScore = autoFixScore;
        int totalIncreScore = autoFixIncreScore + preScore;
        scoreData.setScore(totalIncreScore);

        SharedPreferences.Editor editor = prefs.edit();
        // Stores scoreData.displayScore after setScore rather than the raw sum.
        editor.putInt("KEY_SCORE_PRE", scoreData.displayScore);
        // The cached junk size is zeroed after an auto fix.
        editor.putLong("KEY_CACHE_SIZE_PRE", 0L);
        editor.apply();
        Message msg = uiHandler.obtainMessage(1011);
        uiHandler.sendMessage(msg);
    }

    private void handleFixItComplete(Bundle b) {
        resetState();
        int itFixScore = 0;
        SharedPreferences.Editor editor = prefs.edit();
        if (b != null) {
            itFixScore = b.getInt("KEY_MANUAL_FIX_SCORE");
            int manualFixType = b.getInt("KEY_MANUAL_TYPE_EDGE");
            SemLog.d("SmEdgeService", "manualFixType:" + manualFixType);
            // 1004 clears the stored abnormal count and 1005 the crash count. Any other type
            // counts as a malware fix, which also marks the panel state.
            if (manualFixType == 1004) {
                editor.putInt("KEY_ABNORMAL_PRE", 0);
            } else if (manualFixType == 1005) {
                editor.putInt("KEY_CRASH_PRE", 0);
            } else {
                edgeStateManager.setMalwareFixed(true);
                editor.putInt("KEY_MALWARE_PRE", 0);
            }

            CommonUtils.notifyScoreChanged(context);
        }

        int itFixIncreScore = itFixScore;
        // Read from prefs, so the base is the last stored score even if the scan ran in an earlier
        // service instance; with none stored it is 100.
        int preScore = prefs.getInt("KEY_SCORE_PRE", 100);

        int totalIncreScore = preScore + itFixIncreScore;
        scoreData.setScore(totalIncreScore);
        SemLog.d("SmEdgeService", "Score after fix: " + scoreData.displayScore);

        editor.putInt("KEY_SCORE_PRE", scoreData.displayScore);
        editor.apply();

        Message msg = uiHandler.obtainMessage(1011);
        uiHandler.sendMessage(msg);
    }

    private void startScan2(boolean isForceUpdate) {
        // While a scan is in progress, a repeated START_SCAN does nothing.
        if (edgeStateManager.isScanning()) {
            return;
        }
        SemLog.d("SmEdgeService", "startScan()");
        resetState();
        edgeStateManager.stopAnimation();
        edgeStateManager.setScanState(true, false, false);
        if (edgeAreaCount > 0) {
            edgeStateManager.updatePanel(isForceUpdate);
        }
        Message msg = uiHandler.obtainMessage(1007);
        // Message 1007 runs 1010 ms later, after the panel already shows the scanning state.
        uiHandler.sendMessageDelayed(msg, 1010L);
        SemLog.d("SmEdgeService", "endScan()");
    }

    /**
     * SMEdgeScoreManagerService answers this action with ACTION_SCAN_COMPLETE_EDGE, which reaches
     * handleScanComplete.
     */
    final void startScanService() {
        Intent intent = new Intent(context, SMEdgeScoreManagerService.class);
        intent.setAction("com.samsung.android.sm.edge.service.ACTION_SCAN_SCORE_EDGE");
        context.startService(intent);
    }

    /**
     * Its worker thread blocks for up to 60 seconds on the clean latch while this runs.
     */
    final void startCleanService() {
        Intent intent = new Intent(context, SMEdgeScoreManagerService.class);
        intent.setAction("com.samsung.android.sm.edge.service.ACTION_CLEAN_EDGE");
        context.startService(intent);
    }


    final void scanComplete2() {
        SemLog.d("SmEdgeService", "scanComplete()");
        resetState();
        edgeStateManager.setScanState(false, true, true);
        if (edgeAreaCount > 0) {
            edgeStateManager.updatePanel(false);
        }
    }

    final void fixComplete2() {
        SemLog.d("SmEdgeService", "fixComplete()");
        resetState();
        edgeStateManager.setFixingState(false, true);
        if (edgeAreaCount > 0) {
            edgeStateManager.updatePanel(false);
        }
    }

    private void showAbnormalDialog(int type) {

        SemLog.d("SmEdgeService", "type : " + type);
        EdgeTipDialog tipDialog = new EdgeTipDialog(context, type);
        // The keyguard dialog window type lets the dialog be shown from the application context,
        // without an activity.
        tipDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        tipDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.show();
        // Reapplies the decor view's current system UI visibility once the dialog is showing.
        tipDialog.getWindow().getDecorView().setSystemUiVisibility(tipDialog.getWindow().getDecorView().getSystemUiVisibility());
    }

    private void showMalwareDialog() {
        EdgeInfoDialog infoDialog = new EdgeInfoDialog(context);
        infoDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        infoDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        infoDialog.setCanceledOnTouchOutside(true);
        infoDialog.show();
        infoDialog.getWindow().getDecorView().setSystemUiVisibility(infoDialog.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onPerformanceModeChanged(int performanceMode) {
        SemLog.d("SmEdgeService", "onPerformanceModeChanged : " + performanceMode);
        resetState();
        if (edgeAreaCount > 0) {
            edgeStateManager.updatePanel(false);
        }
    }

    @Override
    public void onDestroy() {
        // Null-checked because onCreate can return before creating it.
        if (edgeStateManager != null) {
            edgeStateManager.stopAnimation();
        }
        unregisterEdgeAreaObserver();
        unregisterBatteryReceiver();
        unregisterScreenOffReceiver();
        releaseOptMonitor();
        if (cocktailBarManager != null) {
            cocktailBarManager.unregisterStateListener(stateListener);
        }
        SemLog.d("SmEdgeService", "onDestroy()");
        super.onDestroy();
    }

    private void registerEdgeAreaObserver() {
        if (edgeAreaObserver == null) {
            edgeAreaObserver = new EdgeAreaObserver(this, new Handler());
            context.getContentResolver().registerContentObserver(
                    Settings.System.getUriFor("active_edge_area"), false, edgeAreaObserver);
        }
    }

    private void unregisterEdgeAreaObserver() {
        if (edgeAreaObserver != null) {
            context.getContentResolver().unregisterContentObserver(edgeAreaObserver);
            edgeAreaObserver = null;
        }
    }

    private void unregisterBatteryReceiver() {
        if (batteryReceiver != null) {
            try {
                context.unregisterReceiver(batteryReceiver);
            } catch (Exception e) {
                SemLog.w("SmEdgeService", "Catching an exception", e);
            }
            batteryReceiver = null;
        }
    }

    private void unregisterScreenOffReceiver() {
        if (screenOffReceiver != null) {
            try {
                context.unregisterReceiver(screenOffReceiver);
            } catch (Exception e) {
                SemLog.w("SmEdgeService", "Catching an exception", e);
            }
            screenOffReceiver = null;
        }
    }

    private void releaseOptMonitor() {
        if (optMonitor != null) {
            try {
                optMonitor.unregister();
            } catch (Exception e) {
                e.printStackTrace();
            }
            optMonitor = null;
        }
    }

    private void registerBatteryReceiver() {
        // Unregistering first means a repeated call leaves only one live receiver.
        unregisterBatteryReceiver();
        batteryReceiver = new BatteryReceiver(this);
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        context.registerReceiver(batteryReceiver, batteryFilter);
    }

    private void registerScreenOffReceiver() {
        unregisterScreenOffReceiver();
        screenOffReceiver = new ScreenOffReceiver(this);
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenOffReceiver, screenFilter);
    }
}

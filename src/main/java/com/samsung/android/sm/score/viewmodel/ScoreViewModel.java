/*
 * Holds the optimisation score screen's state. It registers itself with the shared
 * OptimisationManager for scan and fix callbacks, and passes each item result to the error mask,
 * the ScoreMonitor and the ScoreStore. It publishes the running score and the scan state as
 * LiveData. A completed scan sets the score outright, while each fix adds its gain to the stored
 * score; either way the published value is clamped to 0..100. Callers start work through
 * handleEvent, requestScan or fixItems, and the callbacks then set the scan state to itemFixed,
 * scanCompleted or autoFixCompleted. Status log entries use the score from the last completed scan
 * as their prefix.
 */
package com.samsung.android.sm.score.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.t;
import android.util.Log;
import android.util.SparseArray;

import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.data.StatusLogger;
import com.samsung.android.sm.score.data.ScoreItemStatus;
import com.samsung.android.sm.score.data.ScoreOptData;
import com.samsung.android.sm.score.model.monitor.ScoreMonitor;
import com.samsung.android.sm.score.model.optimisation.OptimisationItemNames;
import com.samsung.android.sm.score.model.optimisation.OptimisationManager;
import com.samsung.android.sm.score.model.optimisation.listener.FixListener;
import com.samsung.android.sm.score.model.optimisation.listener.ScanListener;
import com.samsung.android.sm.score.model.store.ScoreStore;
import com.samsung.android.sm.score.model.summary.ScoreSummary;
import com.samsung.android.sm.score.model.summary.ScoreSummaryProvider;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class ScoreViewModel extends AndroidViewModel implements ScanListener, FixListener {
    private static final String TAG = "ScoreViewModel";
    /**
     * Raw score from the most recent onScanCompleted, used as the prefix of every status log
     * entry; it stays 0 until a scan completes.
     */
    private int lastScanScore;
    /**
     * Unclamped running score: setScore stores it as given, so fix gains build on it even past 100
     * or below 0, and only the published value is clamped.
     */
    private int score = 100;
    private final ScoreStore scoreStore;
    private final ScoreMonitor scoreMonitor;
    private final ScoreSummaryProvider scoreSummaryProvider;
    private t<Integer> scoreLiveData = new t<>();
    private final t<ScoreStatus> scanState;

    public ScoreViewModel(Application application) {
        super(application);
        Log.i(TAG, "onCreate");
        // The published score starts at 0 while the field above starts at 100, so the two differ
        // until the first setScore.
        scoreLiveData.b(0);
        scoreStore = new ScoreStore();
        scoreMonitor = new ScoreMonitor(application);
        scoreSummaryProvider = new ScoreSummaryProvider(application);
        optimisationManager = OptimisationManager.getInstance(application);
        // The view model is passed as both scan and fix listener, and b() unregisters the same
        // pair.
        optimisationManager.registerListeners(this, this);
        scanState = new t<>();
        // Idle with id -1 and no score until a callback or refreshScan replaces it.
        scanState.b(ScoreStatus.idle(-1, null));
    }

    public LiveData<Integer> getScoreLiveData() {
        return scoreLiveData;
    }

    public LiveData<ScoreStatus> getScanState() {
        return scanState;
    }

    public LiveData<com.samsung.android.sm.score.data.ScoreItemData> getItemData(int id) {
        return scoreStore.getItemData(id);
    }

    public ScoreSummary getScoreSummary() {
        return scoreSummaryProvider.getSummary();
    }

    public LiveData<SparseArray<ScoreItemStatus>> getScoreDataMap() {
        return scoreMonitor.getStatusLiveData();
    }

    public void handleEvent(int event) {
        // Only event 2001 marks the state as scanning before the manager starts the action; other
        // events are forwarded without a state change.
        if (event == 2001) {
            scanState.b(ScoreStatus.scanning(event, null));
        }
        optimisationManager.startAction(event);
    }

    /**
     * Stores the raw value but publishes and returns the clamped one, e.g. 105 is kept in score
     * while 100 is published and returned.
     */
    private int setScore(int s) {
        score = s;
        s = clampScore(s);
        scoreLiveData.a(s);
        return s;
    }

    private int clampScore(int s) {
        if (s < 0) s = 0;
        else if (s >= 100) s = 100;
        return s;
    }

    /**
     * Adds a fix gain to the raw score: with score 95 and a gain of 10 the field becomes 105 and
     * 100 is published.
     */
    private int addScore(int s) {
        s += score;
        return setScore(s);
    }

    public void requestScan() {
        optimisationManager.scheduleAction(3000);
    }

    public void fixItems(int id, ArrayList<PkgUid> list) {
        optimisationManager.fixPackages(id, list);
    }

    // region implements ViewModel
    @Override
    protected void b() {
        // Undoes the listener registration made in the constructor and releases the monitor before
        // the superclass step.
        final String TAG_ON_CLEARED = "onCleared";
        Log.i(TAG, TAG_ON_CLEARED);
        optimisationManager.unregisterListeners(this, this);
        scoreMonitor.release();
        super.b();
    }
    // endregion

    // region implements ScanListener
    @Override
    public void onScan(ScoreOptData itemData) {
        final String tag = "ScoreCallback - onScan";
        Log.d(TAG, tag + " : " + itemData.getId() + " : -" + itemData.getScore() + " : " + itemData.getItems().size());
        // Updates the error mask, monitor and store without touching the score; the score changes
        // only in the fix and completion callbacks.
        updateErrorStatus(itemData);
        scoreMonitor.update(itemData);
        scoreStore.onScanned(a().getApplicationContext(), itemData);
    }

    @Override
    public void onAutoFix(ScoreOptData itemData, int autoFixScoreGain) {
        int id = itemData.getId();
        final String tag = "onAutoFix";
        Log.d(TAG, tag + " : " + id + " : +" + autoFixScoreGain + " : " + itemData.getItems().size());
        updateErrorStatus(itemData);
        scoreMonitor.update(itemData);
        scoreStore.onFixed(a().getApplicationContext(), itemData);
        // The gain is added to the raw score, and the clamped total goes into the itemFixed state.
        int s = addScore(autoFixScoreGain);
        scanState.a(ScoreStatus.itemFixed(id, s));

        // Passing the gain as the result logs it as a number, unless the item is special.
        logItemStatus(id, autoFixScoreGain);
    }

    @Override
    public void onManualFix(ScoreOptData itemData, int manualFixScoreGain) {
        int id = itemData.getId();
        final String tag = "onManualFix";
        Log.d(TAG, tag + " : " + id + " : +" + manualFixScoreGain);
        updateErrorStatus(itemData);
        scoreMonitor.update(itemData);
        scoreStore.onFixed(a().getApplicationContext(), itemData);
        int s = addScore(manualFixScoreGain);
        scanState.a(ScoreStatus.itemFixed(id, s));

        // Logs the item with result -1, which is written as Ok.
        logItemResult(id);
    }
    // endregion

    // region implements FixListener
    @Override
    public void onScanCompleted(int id, int score) {
        Log.i(TAG, "scan complete received : " + id);
        // A completed scan replaces the score rather than adding to it.
        int clampedScore = setScore(score);
        scanState.a(ScoreStatus.scanCompleted(id, clampedScore));
        String tag = "SCOR";
        // Logged multiplied by 1000, using the unclamped score.
        StatusLogger.logValue(a(), tag, score * 1000L);

        int listSize = com.samsung.android.sm.score.data.ScoreItems.SCAN_ITEMS.size();
        String scanTags[] = new String[listSize];
        String exString[] = new String[listSize];
        long scoreValues[] = new long[listSize];
        // Set before the loop so each entry's extra string, and later fix logs, carry this scan's
        // score.
        lastScanScore = score;
        int index = 0;
        // Only items whose data and opt data are both present fill a slot; index counts filled
        // slots, so when items are skipped the trailing array entries stay null and 0.
        for (final int key : com.samsung.android.sm.score.data.ScoreItems.SCAN_ITEMS) {
            com.samsung.android.sm.score.data.ScoreItemData dataItemGroup = getItemData(key).a();
            if (dataItemGroup != null) {
                ScoreOptData scoreOptData = dataItemGroup.getOptData();
                if (scoreOptData != null) {
                    int itemScore = scoreOptData.getScore();
                    scanTags[index] = "SCSC";
                    exString[index] = lastScanScore + "/" + OptimisationItemNames.getName(key);
                    scoreValues[index] = itemScore;
                    index++;
                    SemLog.i(TAG, "scan index : " + key + ", score : " + itemScore);
                }
            }
        }
        StatusLogger.logValues(a(), scanTags, exString, scoreValues);
    }

    @Override
    public void onAutoFixCompleted(int score) {
        final String tag = "onAutoFixCompleted. : ";
        Log.i(TAG, tag + score);
        int clampedScore = setScore(score);
        scanState.a(ScoreStatus.autoFixCompleted(lastScanScore, clampedScore));
        // The detail records the last scan score and the points still missing below 100, e.g. a
        // score of 88 gives 12.
        StatusLogger.logDetail(a(), "AOSC", lastScanScore + "/" + "AllAutoFixedItems" + "/" + (100 - score));
    }
    // endregion

    public void refreshScan() {
        // While a scan is running the state is left alone, so the scanning state is not replaced
        // by idle.
        if (!isScanning()) {
            scanState.b(ScoreStatus.idle(-1, scoreLiveData.a()));
        }
    }

    public boolean isScanning() {
        return (scanState.a() != null && scanState.a().getState() == ScoreStatus.State.SCANNING);
    }

    public boolean isSpecialItem(int id) {
        return com.samsung.android.sm.score.data.ScoreItems.SPECIAL_ITEMS.contains(id);
    }

    public void clearData() {
        scoreStore.clear(a().getApplicationContext());
    }

    // region error status related
    private int errorStatus = 0;
    /**
     * Bits set in the mask are cleared and the item's status is ORed in, e.g. state 0b101 with
     * mask 0b001 and status 0 becomes 0b100; a zero mask leaves the state unchanged.
     */
    private void updateErrorStatus(ScoreOptData scoreOptData) {
        int flag = scoreOptData.getErrorMask();
        if (flag != 0) {
            errorStatus &= ~flag;
            errorStatus |= scoreOptData.getErrorStatus();
        }
        Log.i(TAG, "updateErrorStatus : " + errorStatus + " by " + flag);
    }

    private int getErrorStatus() {
        return errorStatus;
    }

    public boolean hasError(int errorFlag) {
        return (getErrorStatus() & errorFlag) != 0;
    }

    public boolean hasAnyError() {
        return getErrorStatus() != 0;
    }
    // endregion

    public int getScoreLevel(int score) {
        // Level 3 when the score is under 50, or under 100 while any error bit is set; level 2 for
        // 50..69 otherwise; level 1 for the rest. For example 85 gives 3 with an error and 1
        // without, and 60 without an error gives 2.
        int scoreLevel = 1;
        if (score < 50 || (hasAnyError() && score < 100)) {
            scoreLevel = 3;
        } else if (score < 70) {
            scoreLevel = 2;
        }
        return scoreLevel;
    }

    private OptimisationManager optimisationManager;

    private void logItemResult(int id) {
        logItemStatus(id, -1);
    }

    /**
     * Null or empty item names are not logged. Special items use tag MFIA and always record Ok;
     * others use AOSC with a non-negative result as a number, or Ok for a negative one.
     */
    private void logItemStatus(int id, int failedResult) {
        final String itemName = OptimisationItemNames.getName(id);
        if (itemName != null && !itemName.isEmpty()) {
            final String tag;
            if (isSpecialItem(id)) {
                tag = "MFIA";
                failedResult = -1;
            } else {
                tag = "AOSC";
            }
            StatusLogger.logDetail(a(), tag, lastScanScore + "/" + itemName + "/" + (failedResult >= 0 ? failedResult : "Ok"));
        }
    }
}

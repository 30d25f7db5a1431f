/*
 * Records memory-leak reports as app issue history. For the start action, reportLeaks pairs
 * package names with uids by index and builds one AppIssueHistoryData per pair, with the fixed
 * value 50 and the tag "detected". It logs each pair and inserts the whole batch through
 * CareReportHistoryDao in one call.
 */
package com.samsung.android.sm.battery.service;

import android.app.IntentService;
import android.content.Intent;

import com.samsung.android.sm.logging.EventLogger;
import com.samsung.android.sm.history.data.AppIssueHistoryData;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

import issuehistory.CareReportHistoryDao;

/**
 * Process the leak record and report to AppIssueHistory
 */
public class MemoryLeakDetectionService extends IntentService {

    public MemoryLeakDetectionService() {
        super("DC.MemoryLeakDetectionService");
    }

    void reportLeaks(Intent intent) {
        final ArrayList<String> pkgNames = intent.getStringArrayListExtra("package_name");
        final ArrayList<Integer> uids = intent.getIntegerArrayListExtra("uid");
        final ArrayList<AppIssueHistoryData> list = new ArrayList<>();
        // Equal sizes guarantee that index i of both lists refers to the same app; missing lists
        // or a size mismatch drop the whole intent. Empty lists pass this check and lead to no
        // insert.
        if (pkgNames == null || uids == null || pkgNames.size() != uids.size()) {
            SemLog.e("DC.MemoryLeakDetectionService", "extra data is wrong, so we ignore this intent");
            return;
        }

        int count = pkgNames.size();
        for (int i = 0; i < count; ++i) {
            final String pkg = pkgNames.get(i);
            final int uid = uids.get(i);
            String tag = "detected";
            list.add(new AppIssueHistoryData(pkg, uid, 50,
                    tag, System.currentTimeMillis(), 0, 0));
            SemLog.i("DC.MemoryLeakDetectionService", "Memory leak detected : " + pkg + " " + uid);
            new EventLogger(getBaseContext())
                    .log("MemoryLeakDetection", "catch memory leak : "+pkg, System.currentTimeMillis());
        }
        // The insert is skipped when nothing was collected, which happens only when both lists are
        // empty.
        if (!list.isEmpty()) {
            CareReportHistoryDao recorder = new CareReportHistoryDao(getApplicationContext());
            recorder.insertHistoryList(list);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            SemLog.e("DC.MemoryLeakDetectionService", "intent is wrong, so we ignore this intent");
            return;
        }
        String action = intent.getAction();
        // Only this one action triggers reporting; any other action, or none, is ignored.
        if (action != null && "com.samsung.android.sm.ACTION_START_MEMORY_LEAK_DETECTION_SERVICE".equals(action))
            reportLeaks(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_NOT_STICKY means leak intents still pending when the process is killed are not
        // delivered again.
        return START_NOT_STICKY;
    }
}

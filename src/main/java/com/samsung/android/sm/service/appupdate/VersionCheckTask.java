package com.samsung.android.sm.service.appupdate;

import android.util.Log;

/**
 * Asks the app store which version it offers for one package and hands the answer to the listener, with the index
 * the caller gave the task.
 *
 * The store's update server is a remote service this program has no part of: the task answers as a device that
 * reaches no store would be answered, the store offering nothing for the package (status "0"), so no update is
 * ever reported. The request query is kept in the answer's extra text.
 */
public class VersionCheckTask {
    private static final String TAG = "DMT-VersionCheckTask";

    /** Hears the answer of one version check. */
    public interface VersionCheckListener {
        void onVersionChecked(int requestType, StubData data, int index);
    }

    private final int requestType;
    private final String packageName;
    private final String requestUrl;
    private final VersionCheckListener listener;
    private final int index;

    public VersionCheckTask(int requestType, String packageName, String requestUrl, VersionCheckListener listener, int index) {
        this.requestType = requestType;
        this.packageName = packageName;
        this.requestUrl = requestUrl;
        this.listener = listener;
        this.index = index;
    }

    /** Answers before it returns: the service reads the answers right after its checks. */
    public void execute() {
        onPostExecute(doInBackground());
    }

    protected StubData doInBackground() {
        Log.d(TAG, "version check of " + this.packageName);
        StubData data = new StubData(this.packageName, "0");
        data.setExtra(this.requestUrl);
        return data;
    }

    protected void onPostExecute(StubData data) {
        if (this.listener != null) {
            this.listener.onVersionChecked(this.requestType, data, this.index);
        }
    }
}

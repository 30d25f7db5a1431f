/*
 * Counts abnormal and crashed apps off the main thread and hands both numbers to the dashboard
 * item through the dispatcher it was built with. Each count is the number of apps from
 * AnomalyAppDataHelper that pass MemoryLeakTest.filterApps, plus the apps MemoryLeakTest.loadApps
 * returns for the same type. Counts are delivered only from onPostExecute, so a cancelled task
 * reports nothing.
 */
package app.dashboard5;

import android.content.Context;
import android.os.AsyncTask;

import cpu.usage.AnomalyAppDataHelper;
import app.common.ui.CallbackDispatcher;
import guide.InteractiveGuideStateManager;
import memory.MemoryLeakTest;

import com.samsung.android.util.SemLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BatteryScanTask extends AsyncTask<Void, Void, Void> {
    public int abnormalAppCount;
    public int crashedAppCount;
    /**
     * Weak, so a pending task does not keep the context alive.
     */
    public final WeakReference<Context> mContextRef;
    public final CallbackDispatcher scanAbnormalAppListener;

    public BatteryScanTask(Context context, CallbackDispatcher listener) {
        this.scanAbnormalAppListener = listener;
        this.mContextRef = new WeakReference(context);
    }

    @Override
    public final Void doInBackground(Void... params) {
        SemLog.i("DashBoard.CategoryLiveData", "Battery, ScanAbnormal, onChange");
        Context mContext = this.mContextRef.get();
        MemoryLeakTest mMemoryLeakTestHandler = new MemoryLeakTest(mContext, 0);
        ArrayList arrayList = mMemoryLeakTestHandler.filterApps(new AnomalyAppDataHelper().queryApps(mContext, InteractiveGuideStateManager.ABNORMAL_APP_TYPE));
        this.abnormalAppCount = arrayList.size() + mMemoryLeakTestHandler.loadApps(InteractiveGuideStateManager.ABNORMAL_APP_TYPE).size();
        arrayList = mMemoryLeakTestHandler.filterApps(new AnomalyAppDataHelper().queryApps(mContext, InteractiveGuideStateManager.CRASHED_APP_TYPE));
        this.crashedAppCount = arrayList.size() + mMemoryLeakTestHandler.loadApps(InteractiveGuideStateManager.CRASHED_APP_TYPE).size();
        return null;
    }

    @Override
    public final void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after doInBackground. The dispatcher's referent must be a
        // BatteryDashboardItem, or the cast fails.
        BatteryDashboardItem.updateAbnormalCounts((BatteryDashboardItem) this.scanAbnormalAppListener.getRef(), this.abnormalAppCount, this.crashedAppCount);
    }

    @Override
    public final void onCancelled(Void aVoid) {
        super.onCancelled(aVoid);
        SemLog.w("DashBoard.CategoryLiveData", "Battery, ScanAbnormal, onCancelled");
        // AsyncTask calls this instead of onPostExecute, so the zeroed counts never reach the
        // item.
        this.crashedAppCount = 0;
        this.abnormalAppCount = 0;
    }
}

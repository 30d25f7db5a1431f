/*
 * Handles the dialog buttons of TestFrequentAlertListActivity. In mode 0, when the list is not
 * empty, it restricts the selected apps through AppRestrictUtil and broadcasts their packages and
 * uids with type "deepsleepmalicious". Every path, whatever the mode or list size, then dismisses
 * the dialog and finishes the activity.
 */
package app.testmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.dev.TestFrequentAlertListActivity;

import hqm.HqmPackageProvider;

import java.util.ArrayList;
import java.util.Iterator;

public final class FrequentAlertClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 chooses the restrict path; any other value only closes.
     */
    public final int mode;
    public final TestFrequentAlertListActivity activity;

    public FrequentAlertClickListener(TestFrequentAlertListActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                TestFrequentAlertListActivity testFrequentAlertListActivity = this.activity;
                // An empty list skips the restriction and the broadcast but still closes
                // everything.
                if (testFrequentAlertListActivity.adapter.getCount() > 0) {
                    AppRestrictUtil appRestrictUtil = new AppRestrictUtil(testFrequentAlertListActivity.activity);
                    ArrayList selectedDataList = testFrequentAlertListActivity.adapter.getSelectedItems();
                    ArrayList<AppData> appDataList = new ArrayList();
                    ArrayList<String> pkgList = new ArrayList();
                    ArrayList<Integer> uidList = new ArrayList();
                    Iterator it = selectedDataList.iterator();
                    while (it.hasNext()) {
                        // Each selected item is read as AnomalyAppData, and its userId serves both
                        // as the AppData constructor argument and as the uid sent in the
                        // broadcast.
                        AppData item = (AnomalyAppData) it.next();
                        appDataList.add(new AppData(item.packageName, item.userId));
                        pkgList.add(item.packageName);
                        uidList.add(Integer.valueOf(item.userId));
                    }
                    // All selected apps are restricted in one call, tagged
                    // "added_from_anomaly_malicious".
                    appRestrictUtil.restrictMultipleApps("added_from_anomaly_malicious", appDataList);
                    Intent intent = new Intent();
                    intent.setAction("com.sec.android.mars.APP_SLEEP_NOTIFY");
                    intent.setPackage(HqmPackageProvider.getTargetPackage());
                    intent.putExtra("type", "deepsleepmalicious");
                    // pkgList and uidList are filled in step, so the receiver can pair them by
                    // index.
                    intent.putStringArrayListExtra("specificpackagelist", pkgList);
                    intent.putIntegerArrayListExtra("specificpackageUidlist", uidList);
                    testFrequentAlertListActivity.activity.sendBroadcast(intent);
                    Log.i("TestFrequentAlertListActivity", "Sent APP_SLEEP_NOTIFY intent with  deep sleep malicious apps");
                    testFrequentAlertListActivity.dialog.dismiss();
                    testFrequentAlertListActivity.finish();
                    return;
                }
                testFrequentAlertListActivity.dialog.dismiss();
                testFrequentAlertListActivity.finish();
                return;
            default:
                testFrequentAlertListActivity = this.activity;
                testFrequentAlertListActivity.dialog.dismiss();
                testFrequentAlertListActivity.finish();
                return;
        }
    }
}

/*
 * Dialog button handler for TestFrequentAlertListActivity. Action 0 restricts each selected app
 * through AppRestrictUtil with the added_from_anomaly_malicious string. It then broadcasts
 * APP_SLEEP_NOTIFY of type deepsleepmalicious, with the package names and user ids, to the package
 * AlreToConfig resolves. Other actions, and action 0 on an empty list, only dismiss the dialog and
 * finish the activity.
 */
package app.zalbemex;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.anomaly.data.AnomalyAppData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.dev.TestFrequentAlertListActivity;

import app.request.queue.AlreToConfig;

import java.util.ArrayList;
import java.util.Iterator;

public final class FrequentAlertConfirmListener implements DialogInterface.OnClickListener {

    /**
     * 0 confirms the selection; any other value only closes.
     */
    public final int action;
    public final TestFrequentAlertListActivity activity;

    public FrequentAlertConfirmListener(TestFrequentAlertListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                TestFrequentAlertListActivity activity = this.activity;
                // Only the whole list is checked here. When it has items but none is selected, the
                // loop adds nothing, and restrictMultipleApps and the broadcast still run with
                // empty lists.
                if (activity.adapter.getCount() > 0) {
                    AppRestrictUtil appRestrictUtil = new AppRestrictUtil(activity.activity);
                    ArrayList selectedItems = activity.adapter.getSelectedItems();
                    // All three lists are filled in the same loop, so index i in each refers to
                    // the same app. The name and userId lists go out as paired extras.
                    ArrayList arrayList = new ArrayList();
                    ArrayList arrayList2 = new ArrayList();
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it = selectedItems.iterator();
                    while (it.hasNext()) {
                        AnomalyAppData appData = (AnomalyAppData) it.next();
                        // userId is passed whole, both into AppData and into the
                        // specificpackageUidlist extra.
                        arrayList.add(new AppData(appData.packageName, appData.userId));
                        arrayList2.add(appData.packageName);
                        arrayList3.add(Integer.valueOf(appData.userId));
                    }
                    // Restriction comes first, so the broadcast goes out only after
                    // restrictMultipleApps returns.
                    appRestrictUtil.restrictMultipleApps("added_from_anomaly_malicious", arrayList);
                    Intent intent = new Intent();
                    intent.setAction("com.sec.android.mars.APP_SLEEP_NOTIFY");
                    String resolveConfigPackageName = AlreToConfig.resolveConfigPackageName();
                    // The explicit package limits delivery to that one app.
                    intent.setPackage(resolveConfigPackageName);
                    intent.putExtra("type", "deepsleepmalicious");
                    intent.putStringArrayListExtra("specificpackagelist", arrayList2);
                    intent.putIntegerArrayListExtra("specificpackageUidlist", arrayList3);
                    activity.activity.sendBroadcast(intent);
                    Log.i("TestFrequentAlertListActivity", "Sent APP_SLEEP_NOTIFY intent with  deep sleep malicious apps");
                    // Dismiss and finish run on every path; here they follow the broadcast.
                    activity.dialog.dismiss();
                    activity.finish();
                    return;
                }
                activity.dialog.dismiss();
                activity.finish();
                return;
            default:
                TestFrequentAlertListActivity activity2 = this.activity;
                activity2.dialog.dismiss();
                activity2.finish();
                return;
        }
    }
}

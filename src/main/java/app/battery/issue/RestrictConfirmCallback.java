/*
 * Continues the put-to-sleep flow for the selected apps after confirmation. onConfirm ORs together
 * each app's masked restriction reason. If any bit is set, it shows a RestrictionWarningDialog
 * with the combined mask and a new callback for the same apps; otherwise it puts the apps to sleep
 * directly. onProceed puts the apps to sleep without checking again.
 */
package app.battery.issue;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.common.dialog.ConfirmListener;
import com.samsung.android.sm.common.dialog.ProceedListener;
import com.samsung.android.sm.common.dialog.RestrictionWarningDialog;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.common.visualeffect.interpolator.Custom40;

import java.util.ArrayList;
import java.util.Iterator;

import item.AppItem;

public final class RestrictConfirmCallback implements ConfirmListener, ProceedListener {
    public final BatteryIssueFragment host;
    public final ArrayList items;

    public RestrictConfirmCallback(BatteryIssueFragment host, ArrayList items) {
        this.host = host;
        this.items = items;
    }

    @Override
    public void onConfirm() {
        Custom40 customInterpolator = BatteryIssueFragment.interpolator;
        BatteryIssueFragment host = this.host;
        RestrictionManager restrictUtil = new RestrictionManager(host.context);
        ArrayList arrayList = this.items;
        Iterator it = arrayList.iterator();
        // The mask accumulates across apps, so reasons 0b01 and 0b10 combine to 0b11. An empty
        // list stays 0 and goes straight to putAppsToSleep.
        long j = 0;
        while (it.hasNext()) {
            AppItem item = (BatteryIssueEntity) it.next();
            String pkgName = item.packageName;
            j |= restrictUtil.getMaskedRestrictReason(item.uid, pkgName);
        }
        // warn first if any selected app has restriction flags
        if (j != 0) {
            RestrictionWarningDialog newInstance = RestrictionWarningDialog.newInstance(j);
            // The warning gets a fresh callback holding the same list, so proceeding from it acts
            // on exactly these apps.
            newInstance.listener = new RestrictConfirmCallback(host, arrayList);
            newInstance.show(host.getParentFragmentManager());
        } else {
            host.putAppsToSleep(arrayList);
        }
    }

    @Override
    public void onProceed() {
        Custom40 customInterpolator = BatteryIssueFragment.interpolator;
        this.host.putAppsToSleep(this.items);
    }
}

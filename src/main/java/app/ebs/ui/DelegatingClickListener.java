/*
 * Click listener for list rows that carries an owner, a row position and two extra objects, and
 * uses them according to its mode. The battery issue constructor always fixes mode 1, while the
 * general constructor accepts any mode. Any mode other than 0 and 1 does its work on a new
 * background thread instead of the UI thread.
 */
package app.ebs.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.battery.issue.BatteryIssueAdapter;
import app.battery.issue.BatteryIssueViewHolder;
import app.testmenu.WelnetixDialogListAdapter;
import app.testmenu.ListItemHolder;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.powermode.ebs.data.EbsAppData;

import routine.actions.MultiTypeUiTask;

import java.util.ArrayList;

/**
 * mode picks the branch: 0 toggles an EBS app switch, 1 opens a battery issue, and anything else
 * runs a Welnetix list task. owner, argument and extra must match the casts of that branch.
 */
public final class DelegatingClickListener implements View.OnClickListener {
    public final Object argument;
    public final Object extra;
    public final int mode;
    public final Object owner;
    public final int position;

    public DelegatingClickListener(int position, int mode, Object owner, Object argument, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
        this.position = position;
        this.extra = extra;
    }

    public DelegatingClickListener(BatteryIssueAdapter batteryIssueAdapter, int position, BatteryIssueEntity batteryIssueEntity, BatteryIssueViewHolder batteryIssueViewHolder) {
        this.mode = 1;
        this.owner = batteryIssueAdapter;
        this.position = position;
        this.argument = batteryIssueEntity;
        this.extra = batteryIssueViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.argument;
        Object obj2 = this.extra;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                EbsAppsListAdapter ebsAppsListAdapter = (EbsAppsListAdapter) obj3;
                EbsPageViewHolder ebsPageViewHolder = (EbsPageViewHolder) obj;
                EbsAppData ebsAppData = (EbsAppData) obj2;
                SwitchCompat switchView = ebsPageViewHolder.getSwitchView();
                ArrayList appList = ebsAppsListAdapter.appList;
                // The switch is set to the inverse of the stored state and then the stored state
                // is flipped, so the two end up matching; for example, a stored true leaves the
                // switch unchecked and the entry false.
                switchView.setChecked(!((EbsAppData) appList.get(this.position)).getCheckedState());
                ((EbsAppData) appList.get(this.position)).setCheckedState(!((EbsAppData) appList.get(this.position)).getCheckedState());
                // The callback receives the extra EbsAppData, not the list element read above.
                ebsAppsListAdapter.onCheckedChange.invoke(ebsAppData);
                return;
            case 1:
                BatteryIssueAdapter.onItemClick((BatteryIssueAdapter) obj3, this.position, (BatteryIssueEntity) obj, (BatteryIssueViewHolder) obj2);
                return;
            default:
                WelnetixDialogListAdapter welnetixDialogListAdapter = (WelnetixDialogListAdapter) obj3;
                // Each click starts its own thread, so a slow task does not block the click
                // handler; nothing joins or cancels the thread.
                new Thread(new MultiTypeUiTask(welnetixDialogListAdapter, (String) obj, this.position, (ListItemHolder) obj2)).start();
                return;
        }
    }
}

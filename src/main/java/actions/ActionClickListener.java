/*
 * Handles clicks for three kinds of list row, with kind picking the branch and the shape of the
 * untyped fields. Kind 0 flips the checked state of an EBS app row and reports it to the adapter.
 * Kind 1 hands the click to IssueList.onItemClick. Any other kind starts a background thread that
 * runs MultiTaskRunnable. Because onClick casts owner, target and data according to kind, the
 * constructor arguments must match the kind they are built with, or onClick throws
 * ClassCastException.
 */
package actions;

import android.view.View;

import app.battery.issue.IssueList;
import app.battery.issue.IssueViewHolder;
import app.zalbemex.Welnetix3DialogListAdapter;
import app.zalbemex.TitleSummaryViewHolder;

import com.samsung.android.sm.battery.entity.BatteryIssueEntity;
import com.samsung.android.sm.powermode.ebs.data.EbsAppData;

import routine.actions.MultiTaskRunnable;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int index;
    public final Object data;
    public final int kind;

    /**
     * Kind 0 is an EBS app row. Any kind other than 0 or 1 is a Welnetix dialog list row.
     */
    public ActionClickListener(int index, int kind, Object owner, Object target, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.index = index;
        this.data = data;
    }

    /**
     * Fixes kind at 1, so the issue-list branch always gets an IssueList, a BatteryIssueEntity and
     * an IssueViewHolder.
     */
    public ActionClickListener(IssueList owner, int index, BatteryIssueEntity target, IssueViewHolder data) {
        this.kind = 1;
        this.owner = owner;
        this.index = index;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View button) {
        switch (this.kind) {
            case 0:
                EbsAppData data = (EbsAppData) this.data;
                EbsAppListAdapter adapter2 = (EbsAppListAdapter) this.owner;
                EbsViewHolder holder2 = (EbsViewHolder) this.target;
                // The switch is set to the negation of the stored state, then the stored state
                // itself is flipped, so both end equal: a stored false puts the switch on and
                // stores true.
                holder2.getSwitchBar().setChecked(!((EbsAppData) ((ArrayList) adapter2.items).get(this.index)).getCheckedState());
                ((EbsAppData) ((ArrayList) adapter2.items).get(this.index)).setCheckedState(!((EbsAppData) ((ArrayList) adapter2.items).get(this.index)).getCheckedState());
                // The listener gets the EbsAppData given to the constructor, not the item just
                // read from the list.
                adapter2.headerClickListener.invoke(data);
                break;
            case 1:
                IssueList owner = (IssueList) this.owner;
                BatteryIssueEntity entity = (BatteryIssueEntity) this.target;
                IssueViewHolder issue = (IssueViewHolder) this.data;
                IssueList.onItemClick(owner, this.index, entity, issue);
                break;
            default:
                Welnetix3DialogListAdapter adapter = (Welnetix3DialogListAdapter) this.owner;
                String pkg = (String) this.target;
                TitleSummaryViewHolder holder = (TitleSummaryViewHolder) this.data;
                // The work runs on a new thread, so onClick returns at once and nothing here waits
                // for it.
                Thread thread = new Thread(new MultiTaskRunnable(adapter, pkg, this.index, holder));
                thread.start();
                break;
        }
    }

}

/*
 * Click listener whose behaviour depends on kind. Kind 0 drives the deep-sleep switch of an
 * issue-history row, and any other kind posts a delayed TaskRunnable on the main thread. The four
 * Object fields hold differently typed values for each kind and are cast back inside onClick, so
 * callers must pass them in the order each branch expects.
 */
package app.issuehistory;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.dialog.DialogUtils;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;

import app.ui.EventBus;
import app.cleanup.AppItemHolder;
import app.runner.TaskRunnable;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object holder;
    public final Object util;
    public final Object item;
    public final Object context;

    public ClickHandler(Object obj, Object obj2, Object obj3, Object obj4, int i10) {
        this.kind = i10;
        this.holder = obj;
        this.util = obj2;
        this.item = obj3;
        this.context = obj4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SwitchViewHolder switchViewHolder = (SwitchViewHolder) this.holder;
                AppRestrictUtil appRestrictUtil = (AppRestrictUtil) this.util;
                IssueHistoryItemData issueHistoryItemData = (IssueHistoryItemData) this.item;
                Context context = (Context) this.context;
                // If the switch reads checked, the click turns deep sleep off directly. Otherwise,
                // turning it on goes ahead only if canRestrictWithWidgetOrQuickTile returns true,
                // and the click is ignored when it returns false.
                boolean isChecked = switchViewHolder.binding.switchView.isChecked();
                if (isChecked || ((RestrictionManager) appRestrictUtil).canRestrictWithWidgetOrQuickTile(issueHistoryItemData.packageName, issueHistoryItemData.uid, true)) {
                    if (isChecked) {
                        switchViewHolder.applyDeepSleep(context, issueHistoryItemData, appRestrictUtil, false);
                        return;
                    }
                    // Enabling goes through NudgeTestDialog.apply, which calls applyDeepSleep with
                    // true. Without a fragment manager no confirmation can be shown, so the change
                    // is applied at once.
                    NudgeTestDialog nudgeTestDialog = new NudgeTestDialog(switchViewHolder, context, issueHistoryItemData, appRestrictUtil);
                    if (switchViewHolder.fragmentManager == null) {
                        nudgeTestDialog.apply();
                        return;
                    } else {
                        // The object passed to DialogUtils.showDialog is a second NudgeTestDialog
                        // that holds the first one in its context field. Its check() either calls
                        // the first one's apply() or sets it as a warning listener.
                        DialogUtils.showDialog(context, switchViewHolder.fragmentManager, new NudgeTestDialog(switchViewHolder, context, issueHistoryItemData, nudgeTestDialog));
                        return;
                    }
                }
                return;
            default:
                EventBus appItemBase = (EventBus) this.holder;
                // Runs TaskRunnable kind 5 after 170 ms, with the fields cast to EventBus,
                // TextView, AppItemHolder and ImageView.
                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(appItemBase, (TextView) this.util, (AppItemHolder) this.item, (ImageView) this.context, 5), 170L);
                return;
        }
    }
}

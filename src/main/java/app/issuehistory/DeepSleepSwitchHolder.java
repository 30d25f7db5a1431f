/*
 * Binds the switch in one issue-history row to the app's background restriction and applies
 * changes made through it. bind reads the row's item by position, sets the switch's enabled and
 * checked states, and installs a click handler. setDeepSleep performs the restriction, and only
 * when it succeeds does it log the change and refresh the switch, the adapter and the options
 * menu.
 */
package app.issuehistory;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.j1_2;
import androidx.recyclerview.widget.s0_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.common.view.DcSwitchView;

import java.util.ArrayList;

import app.util.AppIconCache;
import app.ui.ClickHandler;
import app.logging2.SALogger;
import app.ui.binding.SwitchRowBinding;

public final class DeepSleepSwitchHolder extends IssueHistoryBaseHolder {
    public SwitchRowBinding binding;
    /**
     * Read by DeepSleepActionHandler.onProceed; when it is null, the confirmation dialog is
     * skipped.
     */
    public j1_2 fragmentManager;

    @Override // app.issuehistory.IssueHistoryBaseHolder
    public final void bind(Context context, int i, AppIconCache appIconCache, AppRestrictUtil appRestrictUtil, ArrayList issueList) {
        // i must be a valid index into issueList, and every entry must be an IssueHistoryItemData.
        IssueHistoryItemData issueHistoryItemData = (IssueHistoryItemData) issueList.get(i);
        // The AppRestrictUtil passed in must be a RestrictionManager, or this cast throws.
        RestrictionManager restrictionManager = (RestrictionManager) appRestrictUtil;
        boolean canRestrictWithWidgetOrQuickTile = restrictionManager.canRestrictWithWidgetOrQuickTile(issueHistoryItemData.packageName, issueHistoryItemData.uid, true);
        boolean isBackgroundRestricted = restrictionManager.isBackgroundRestricted(issueHistoryItemData.uid, issueHistoryItemData.packageName);
        SwitchRowBinding switchRowBinding = this.binding;
        DcSwitchView dcSwitchView = switchRowBinding.switchView;
        // An app that is already restricted keeps the switch enabled even when it could not be
        // restricted now, so the restriction can still be turned off.
        dcSwitchView.setEnabled(canRestrictWithWidgetOrQuickTile || isBackgroundRestricted);
        dcSwitchView.setVisibility(View.VISIBLE);
        dcSwitchView.setSwitchBarVisible(true);
        dcSwitchView.setSubTitleVisibility(false);
        dcSwitchView.setSwitchChecked(isBackgroundRestricted);
        dcSwitchView.setOnClickListener(new ClickHandler(this, appRestrictUtil, issueHistoryItemData, context, 1));
    }

    public final void setDeepSleep(Context context, IssueHistoryItemData issueHistoryItemData, AppRestrictUtil appRestrictUtil, boolean enabled) {
        // The second argument is 1 to restrict and 0 to lift; when restrict returns false nothing
        // below runs and the switch keeps its old state.
        if (appRestrictUtil.restrict(0, enabled ? 1 : 0, true, issueHistoryItemData.packageName, issueHistoryItemData.uid)) {
            SALogger.insertEventLogWithDetail(context.getString(R.string.screenID_AppIssueDetail), context.getString(R.string.eventID_AppIssueDetail_PutToDeepSleep), Integer.toString(enabled ? 1 : 0));
            SwitchRowBinding switchRowBinding = this.binding;
            DcSwitchView dcSwitchView = switchRowBinding.switchView;
            dcSwitchView.setSwitchChecked(enabled);
            s0_2 adapter = this.s;
            if (adapter != null) {
                adapter.f();
            }
            // Only an Activity has an options menu to refresh; other contexts are left alone.
            if (context instanceof Activity) {
                ((Activity) context).invalidateOptionsMenu();
            }
        }
    }

    public DeepSleepSwitchHolder(View view) {
        super(view);
    }
}

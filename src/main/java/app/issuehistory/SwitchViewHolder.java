/*
 * Issue-history row with a deep-sleep switch. bind shows the app's current restriction and wires
 * clicks to ClickHandler kind 0, which calls applyDeepSleep either directly or through
 * NudgeTestDialog. The adapter sets fragmentManager before each bind, and it decides whether a
 * confirmation can be shown.
 */
package app.issuehistory;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.k1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.common.view.DcSwitchView;

import java.util.ArrayList;

import analytics.SALogger;
import app.analytics.util.AppIconCache;
import app.ui.binding.SwitchRowBinding;

public final class SwitchViewHolder extends BaseHistoryViewHolder {
    public SwitchRowBinding binding;
    public k1_2 fragmentManager;

    public SwitchViewHolder(View view) {
        super(view);
    }

    @Override // app.issuehistory.BaseHistoryViewHolder
    public final void bind(Context context, int i10, AppIconCache appIconCache, AppRestrictUtil appRestrictUtil, ArrayList arrayList) {
        IssueHistoryItemData issueHistoryItemData = (IssueHistoryItemData) arrayList.get(i10);
        boolean canRestrict = ((RestrictionManager) appRestrictUtil).canRestrictWithWidgetOrQuickTile(issueHistoryItemData.packageName, issueHistoryItemData.uid, true);
        boolean isRestricted = ((RestrictionManager) appRestrictUtil).isDeepSleepRestricted(issueHistoryItemData.uid, issueHistoryItemData.packageName);
        DcSwitchView dcSwitchView = this.binding.switchView;
        // An app that is already restricted stays switchable, so its deep sleep can be turned off
        // even when a new restriction would not be allowed.
        dcSwitchView.setEnabled(canRestrict || isRestricted);
        dcSwitchView.setVisibility(View.VISIBLE);
        dcSwitchView.setSwitchBarVisible(true);
        dcSwitchView.setSubTitleVisibility(false);
        dcSwitchView.setSwitchChecked(isRestricted);
        dcSwitchView.setOnClickListener(new ClickHandler(this, appRestrictUtil, issueHistoryItemData, context, 0));
    }

    /**
     * Restricts or releases the app through appRestrictUtil.restrict, passing 1 for on and 0 for
     * off as the second argument. Only a true return logs the event with "1" or "0", moves the
     * switch and calls f() on the attached adapter s. A false return changes nothing, so the
     * switch keeps its previous state.
     */
    public final void applyDeepSleep(Context context, IssueHistoryItemData issueHistoryItemData, AppRestrictUtil appRestrictUtil, boolean z10) {
        if (appRestrictUtil.restrict(0, z10 ? 1 : 0, true, issueHistoryItemData.packageName, issueHistoryItemData.uid)) {
            SALogger.sendEventWithDetailOnly(context.getString(R.string.screenID_AppIssueDetail), context.getString(R.string.eventID_AppIssueDetail_PutToDeepSleep), Integer.toString(z10 ? 1 : 0));
            this.binding.switchView.setSwitchChecked(z10);
            androidx.recyclerview.widget.r0_2 adapter = this.s;
            if (adapter != null) {
                adapter.f();
            }
        }
    }
}

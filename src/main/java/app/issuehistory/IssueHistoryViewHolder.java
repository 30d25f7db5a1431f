/*
 * Binds one issue-history row according to the holder type HistoryRecyclerAdapter chose: 0 is a
 * fixed deep-sleep description, 1 an app header with its current deep-sleep status, 2 a date
 * heading, and any other type an issue entry. Each case casts binding to the layout inflated for
 * that type and reads its entry from the shared items list by position. Issue entries also derive
 * rounded corners and a badge from the neighbouring entries, so consecutive issue rows are styled
 * as one group.
 */
package app.issuehistory;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.ArrayList;

import app.battery.anomaly.AnomalyStringMapper;
import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import app.analytics.util.TimeFormatUtils;
import app.ui.binding.AppItemBindingBase;
import app.ui.binding.HeaderBinding;
import app.ui.binding.IssueHistoryItemBindingBase;
import app.ui.binding.LinearTextBindingBase;

import databinding.ViewDataBinding;

public final class IssueHistoryViewHolder extends BaseHistoryViewHolder {
    /**
     * The adapter sets this right after construction and before any bind, and its class must match
     * viewType.
     */
    public ViewDataBinding binding;
    public final int viewType;

    public IssueHistoryViewHolder(int viewType, View view) {
        super(view);
        this.viewType = viewType;
    }

    @Override // app.issuehistory.BaseHistoryViewHolder
    public final void bind(Context context, int position, AppIconCache appIconCache, AppRestrictUtil appRestrictUtil, ArrayList items) {
        String resultText;
        switch (this.viewType) {
            case 0:
                LinearTextBindingBase linearTextBindingBase = (LinearTextBindingBase) this.binding;
                // Only this case checks for a missing binding; the other cases would throw if it
                // were null.
                if (linearTextBindingBase != null) {
                    linearTextBindingBase.summaryText.setText(R.string.battery_graph_app_detail_deep_sleeping_description);
                    return;
                }
                return;
            case 1:
                AppItemBindingBase appItemBindingBase = (AppItemBindingBase) this.binding;
                IssueHistoryItemData issueHistoryItemData = (IssueHistoryItemData) items.get(position);
                PkgUid pkgUidB = issueHistoryItemData.getPkgUid();
                AppLabelProvider appLabelProvider = new AppLabelProvider(context);
                ((RestrictionManager) appRestrictUtil).isDeepSleepRestricted(issueHistoryItemData.uid, issueHistoryItemData.packageName);
                // The header's appName view carries the status text, while appInfo gets the app
                // label.
                if (((RestrictionManager) appRestrictUtil).isDeepSleepRestricted(issueHistoryItemData.uid, issueHistoryItemData.packageName)) {
                    appItemBindingBase.appName.setText(context.getResources().getString(R.string.battery_graph_app_detail_deep_sleeping));
                } else {
                    appItemBindingBase.appName.setText(context.getResources().getString(R.string.care_report_optimize_app_type_unused_app_not_deep_sleeping));
                }
                appItemBindingBase.appInfo.setText(appLabelProvider.getLabel(pkgUidB.uid, pkgUidB.packageName));
                appIconCache.loadIcon(pkgUidB, appItemBindingBase.appIcon, true);
                return;
            case 2:
                // The heading shows only the month and day of the entry's detect time.
                IssueHistoryItemData issueHistoryItemData2 = (IssueHistoryItemData) items.get(position);
                ((HeaderBinding) this.binding).dateText.setText(TimeFormatUtils.formatMonthDay(issueHistoryItemData2.detectTime));
                return;
            default:
                IssueHistoryItemBindingBase issueHistoryItemBindingBase = (IssueHistoryItemBindingBase) this.binding;
                AppIssueHistoryData appIssueHistoryData = (AppIssueHistoryData) items.get(position);
                // anomalyType is mapped to a string resource. The unused-app description is then
                // swapped for the day-based text by comparing the resolved strings.
                String string = context.getString(AnomalyStringMapper.map(Integer.valueOf(appIssueHistoryData.anomalyType)).intValue());
                if (context.getResources().getString(R.string.care_report_desctiption_type_unused_app).equals(string)) {
                    string = context.getResources().getString(R.string.unused_report_day);
                }
                issueHistoryItemBindingBase.causesText.setText(string);
                TextView textView = issueHistoryItemBindingBase.dateText;
                String actionType = appIssueHistoryData.actionType;
                // A null actionType throws NullPointerException here and never reaches the default
                // result.
                actionType.getClass();
                // The actions kill, deepSleep and sleep each get their own result text; any other
                // value reads as issue detected.
                switch (actionType) {
                    case "kill":
                        resultText = context.getString(R.string.issue_history_result_app_closed);
                        break;
                    case "deepSleep":
                        resultText = context.getString(R.string.issue_history_result_deep_sleep);
                        break;
                    case "sleep":
                        resultText = context.getString(R.string.issue_history_result_sleep);
                        break;
                    default:
                        resultText = context.getString(R.string.issue_history_result_issue_detected);
                        break;
                }
                textView.setText(resultText);
                // resultLayout is hidden for every issue row, whatever result text was set.
                issueHistoryItemBindingBase.resultLayout.setVisibility(View.GONE);
                // previousIsIssue and nextIsIssue tell whether the entries just before and after
                // are also issue rows (viewType 1). The list ends count as no neighbour.
                int previousIsIssue = position > 0 && ((IssueHistoryItemData) items.get(position - 1)).itemType == 1 ? 1 : 0;
                int nextPosition = position + 1;
                int nextIsIssue = (nextPosition >= items.size() || ((IssueHistoryItemData) items.get(nextPosition)).itemType != 1) ? 0 : 1;
                // Corner value 15 is a lone row, 3 starts a group, 12 ends it and 0 is a middle
                // row. For example, with types [2, 1, 1, 1], position 1 gets 3, position 2 gets 0
                // and position 3 gets 12.
                issueHistoryItemBindingBase.listContainer.setRoundedCorners(previousIsIssue == 0 && nextIsIssue == 0 ? 15 : previousIsIssue == 0 ? 3 : nextIsIssue == 0 ? 12 : 0);
                // The badge appears only when another issue row follows, so the last row of each
                // group has none.
                issueHistoryItemBindingBase.badgeView.setVisibility(nextIsIssue != 0 ? View.VISIBLE : View.GONE);
                return;
        }
    }
}

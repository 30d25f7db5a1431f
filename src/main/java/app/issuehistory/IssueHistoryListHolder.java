package app.issuehistory;

import android.content.Context;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.ArrayList;

import app.analytics.util.AppLabelProvider;
import app.analytics.util.TimeFormatUtils;
import app.battery.anomaly.AnomalyStringMapper;
import app.ui.binding.AppItemBindingBase;
import app.ui.binding.DateTimeBaseBinding;
import app.ui.binding.IssueHistoryItemBaseBinding;
import app.util.AppIconCache;

import databinding.ViewDataBinding;

/**
 * Row of the issue history list in the version whose adapter (app.ui.AppListAdapter, mode 1) keeps
 * its holders as IssueHistoryBaseHolder: view type 0 is the app header, 1 the date row and 2 an
 * issue entry; the adapter sets the binding that fits the type.
 */
public final class IssueHistoryListHolder extends IssueHistoryBaseHolder {
    public ViewDataBinding binding;
    public final int viewType;

    public IssueHistoryListHolder(int viewType, View view) {
        super(view);
        this.viewType = viewType;
    }

    @Override
    public final void bind(Context context, int i, AppIconCache appIconCache, AppRestrictUtil appRestrictUtil, ArrayList arrayList) {
        switch (this.viewType) {
            case 0: {
                AppItemBindingBase header = (AppItemBindingBase) this.binding;
                IssueHistoryItemData data = (IssueHistoryItemData) arrayList.get(i);
                PkgUid pkgUid = data.getPkgUid();
                // The title shows the deep sleep state read now.
                if (((RestrictionManager) appRestrictUtil).isDeepSleepRestricted(data.uid, data.packageName)) {
                    header.appName.setText(context.getResources().getString(R.string.battery_graph_app_detail_deep_sleeping));
                } else {
                    header.appName.setText(context.getResources().getString(R.string.care_report_optimize_app_type_unused_app_not_deep_sleeping));
                }
                header.appInfo.setText(new AppLabelProvider(context).getLabel(pkgUid.uid, pkgUid.packageName));
                appIconCache.loadIcon(pkgUid, header.appIcon, true);
                return;
            }
            case 1: {
                IssueHistoryItemData data = (IssueHistoryItemData) arrayList.get(i);
                ((DateTimeBaseBinding) this.binding).dateText.setText(TimeFormatUtils.formatMonthDay(data.detectTime));
                return;
            }
            default: {
                IssueHistoryItemBaseBinding row = (IssueHistoryItemBaseBinding) this.binding;
                AppIssueHistoryData data = (AppIssueHistoryData) arrayList.get(i);
                String cause = context.getString(AnomalyStringMapper.map(Integer.valueOf(data.anomalyType)).intValue());
                if (context.getResources().getString(R.string.care_report_desctiption_type_unused_app).equals(cause)) {
                    cause = context.getResources().getString(R.string.unused_report_day);
                }
                row.causesText.setText(cause);
                String action = data.actionType;
                String result;
                if ("kill".equals(action)) {
                    result = context.getString(R.string.issue_history_result_app_closed);
                } else if ("deepSleep".equals(action)) {
                    result = context.getString(R.string.issue_history_result_deep_sleep);
                } else if ("sleep".equals(action)) {
                    result = context.getString(R.string.issue_history_result_sleep);
                } else {
                    result = context.getString(R.string.issue_history_result_issue_detected);
                }
                row.resultText.setText(result);
                // Corners follow the row's place in a run of issue entries (type 2): 15 alone,
                // 3 first, 12 last, 0 in the middle; the divider shows when another entry follows.
                boolean before = i > 0 && ((IssueHistoryItemData) arrayList.get(i - 1)).itemType == 2;
                boolean after = i + 1 < arrayList.size() && ((IssueHistoryItemData) arrayList.get(i + 1)).itemType == 2;
                row.container.setRoundedCorners(!before && !after ? 15 : !before ? 3 : !after ? 12 : 0);
                row.dividerLine.setVisibility(after ? View.VISIBLE : View.GONE);
                return;
            }
        }
    }
}

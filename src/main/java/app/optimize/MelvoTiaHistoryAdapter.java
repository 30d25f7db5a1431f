/*
 * Backs the care report's app-issue list, which holds a top description row, one row per
 * AppIssueHistoryData entry, and a bottom description row. setItems sorts and stores the entries,
 * and refresh redraws them. The type from getContentViewType decides which holder
 * createContentViewHolder inflates, and bindContentViewHolder fills it, mapping position i to
 * entry i-1. reportType chooses the description texts, and applyRoundedCorners shapes the issue
 * rows by where they sit.
 */
package app.optimize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.ArrayList;
import java.util.Comparator;

import app.anomaly.AnomalyTypeRegistry;
import app.monitor.HighCpuKillTest;
import app.selection.FooterAdapter;
import app.ui.binding.AppCauseBaseBinding;
import app.ui.binding.TitleSummaryBaseBinding;
import app.ui.databinding.BindingMapperHolder;
import app.util.AppIconCache;
import app.util.TimeFormatUtils;

public final class MelvoTiaHistoryAdapter extends FooterAdapter {
    public final Context context;
    public final AppIconCache iconLoader;
    public final e.b_2 clickListener;
    /**
     * Set to true in the constructor and final, so every bind shows the formatted detection date.
     */
    public final boolean showElapsedTime;
    public final ArrayList items = new ArrayList();
    /**
     * Defaults to 0. Only the value 1005 changes the output: it selects the unused-app top text
     * and shows the bottom description instead of hiding it.
     */
    public int reportType = 0;

    public MelvoTiaHistoryAdapter(Context context, AppIconCache iconCache, e.b_2 itemClickListener) {
        this.context = context;
        this.iconLoader = iconCache;
        this.clickListener = itemClickListener;
        this.showElapsedTime = true;
    }

    @Override
    public final void bindContentViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Description rows: position 0 is the top text, and any other description position is the
        // bottom row at getContentCount() - 1.
        if (holder instanceof DescriptionViewHolder) {
            TextView descriptionView = ((DescriptionViewHolder) holder).descriptionView;
            descriptionView.setVisibility(View.VISIBLE);
            if (i == 0) {
                if (this.reportType == 1005) {
                    descriptionView.setText(R.string.auto_care_app_unuse_top_description);
                    return;
                } else {
                    descriptionView.setText(R.string.auto_care_app_abnormal_top_description);
                    return;
                }
            } else if (this.reportType == 1005) {
                descriptionView.setText(R.string.auto_care_app_bottom_description);
                return;
            } else {
                descriptionView.setVisibility(View.GONE);
                return;
            }
        }
        // Issue rows sit at positions 1..size, so entry i-1 is read, and Math.min keeps the index
        // below size. With 3 items, positions 1, 2 and 3 read entries 0, 1 and 2.
        AppIssueHistoryData appIssueHistoryData = (AppIssueHistoryData) this.items.get(Math.min(this.items.size() - 1, i - 1));
        AppIssueViewHolder appIssueViewHolder = (AppIssueViewHolder) holder;
        View view = appIssueViewHolder.divider;
        // The expression reduces to items.size(), the position of the last issue row. Only that
        // row drops its divider before the bottom description.
        if (i == getContentCount() - (getContentCount() - this.items.size())) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        TextView titleView = appIssueViewHolder.titleText;
        TextView timeView = appIssueViewHolder.timeText;
        titleView.setText(appIssueHistoryData.label);
        // The badge shows only when redDot is 0.
        appIssueViewHolder.badgeLayout.setVisibility(appIssueHistoryData.redDot == 0 ? View.VISIBLE : View.GONE);
        if (this.showElapsedTime) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(TimeFormatUtils.formatDate(appIssueHistoryData.detectTime));
        } else {
            timeView.setVisibility(View.GONE);
        }
        appIssueViewHolder.causeText.setText(this.context.getString(AnomalyTypeRegistry.getCauseResId(appIssueHistoryData.anomalyType)));
        PkgUid pkgUid = appIssueHistoryData.getPkgUid();
        this.iconLoader.loadIcon(pkgUid, appIssueViewHolder.iconView, true);
        // The listener is rebuilt on every bind so that a recycled holder never keeps an earlier
        // row's entry.
        appIssueViewHolder.itemView.setOnClickListener(new androidx.picker.features.composable.widget.a_2(14, this, appIssueHistoryData));
    }

    @Override
    public final RecyclerView.ViewHolder createContentViewHolder(ViewGroup viewGroup, int i) {
        Context context = this.context;
        // View type 0 is a description row and any other type is an issue row. The holder's view
        // fields are wired here from the binding, once per holder.
        if (i == 0) {
            LayoutInflater inflater = LayoutInflater.from(context);
            int version = TitleSummaryBaseBinding.VERSION;
            TitleSummaryBaseBinding titleSummaryBaseBinding = (TitleSummaryBaseBinding) BindingMapperHolder.inflate(inflater, R.layout.care_report_history_description_item, viewGroup, false);
            DescriptionViewHolder descriptionViewHolder = new DescriptionViewHolder(titleSummaryBaseBinding.root);
            descriptionViewHolder.descriptionView = titleSummaryBaseBinding.titleText;
            return descriptionViewHolder;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        int version = AppCauseBaseBinding.VERSION;
        AppCauseBaseBinding appCauseBaseBinding = (AppCauseBaseBinding) BindingMapperHolder.inflate(inflater, R.layout.app_issue_history_list_item, viewGroup, false);
        AppIssueViewHolder appIssueViewHolder = new AppIssueViewHolder(appCauseBaseBinding.root);
        appIssueViewHolder.iconView = appCauseBaseBinding.iconImage;
        appIssueViewHolder.titleText = appCauseBaseBinding.nameText;
        appIssueViewHolder.causeText = appCauseBaseBinding.causeText;
        appIssueViewHolder.timeText = appCauseBaseBinding.dateText;
        appIssueViewHolder.divider = appCauseBaseBinding.dividerLine;
        appIssueViewHolder.badgeLayout = appCauseBaseBinding.badgeLayout;
        appIssueViewHolder.roundedLayout = appCauseBaseBinding.itemLayout;
        return appIssueViewHolder;
    }

    // The first and last positions hold description rows around the issue items.
    @Override
    public final int getContentCount() {
        // With no items the count is still 2, so both description rows still appear.
        return this.items.size() + 2;
    }

    @Override
    public final int getContentViewType(int i) {
        // Position 0 and the last content position map to type 0, which createContentViewHolder
        // treats as a description row; every position between them is type 1.
        return (i == 0 || i == getContentCount() + (-1)) ? 0 : 1;
    }

    @Override
    public final int getDefaultFooterViewType() {
        return 2997;
    }

    @Override
    public final long getItemId(int i) {
        // Ids are the positions themselves, so an id follows the slot rather than the entry.
        return i;
    }

    /** Redraws every row from the current items. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents without notifying the adapter, so the list redraws only after a notify
     * such as refresh(). The incoming list is sorted in place. The order is redDot ascending,
     * which puts the badged redDot 0 entries first, then newest detectTime first, then
     * HighCpuKillTest(6)'s comparator as the final tie-break. For example, (redDot, time) pairs
     * (1,5), (0,3), (0,9) end as (0,9), (0,3), (1,5).
     */
    public final void setItems(ArrayList newItems) {
        ArrayList currentItems = this.items;
        currentItems.clear();
        newItems.sort(Comparator.comparingInt(new IntValueExtractor(0)).thenComparing(Comparator.comparingLong(new LongValueExtractor(0)).reversed())
                .thenComparing(new HighCpuKillTest(6).comparator));
        currentItems.addAll(newItems);
    }

    @Override
    public final void applyRoundedCorners(RecyclerView.ViewHolder holder, int i) {
        // Only issue rows are shaped and position 0 is skipped. As in the divider check, the last
        // row is at items.size().
        if (holder instanceof AppIssueViewHolder) {
            RoundedCornerRelativeLayout roundedCornerRelativeLayout = ((AppIssueViewHolder) holder).roundedLayout;
            int contentCount = getContentCount();
            if (i != 0) {
                boolean isFirst = i == 1;
                boolean isLast = i == contentCount - (contentCount - this.items.size());
                // A single item is both first and last, so this case is tested first and gives 15
                // rather than only 3 or 12.
                if (isFirst && isLast) {
                    roundedCornerRelativeLayout.setRoundedCorners(15);
                    return;
                }
                if (isFirst) {
                    roundedCornerRelativeLayout.setRoundedCorners(3);
                } else if (isLast) {
                    roundedCornerRelativeLayout.setRoundedCorners(12);
                } else {
                    // Middle rows get 0, which clears any value a recycled holder kept from an
                    // earlier position.
                    roundedCornerRelativeLayout.setRoundedCorners(0);
                }
            }
        }
    }
}

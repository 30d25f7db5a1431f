package app.melvotia.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.t1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.history.data.AppIssueHistoryData;

import java.util.ArrayList;
import java.util.Comparator;

import anomaly.display.SwitchPreferenceHelper;
import app.analytics.util.AppIconCache;
import app.analytics.util.CollectionItemDelegate;
import app.analytics.util.TimeFormatUtils;
import app.excepted.ui.ClickDispatcher;
import app.selectlist.FooterAdapter;
import app.ui.binding.AppIssueItemBindingBase;
import app.ui.binding.LinearTextBindingBase;
import app.anomaly.AnomalyTypeRegistry;
import app.optimize.IntValueExtractor;

/**
 * FooterAdapter subclass whose content position 0 is a description row. Positions 1 to
 * items.size() are issue rows for items[position - 1], and position items.size() + 1 is the bottom
 * description row.
 */
public final class MelvoTiaHistoryAdapter extends FooterAdapter {
    public final Context context;
    public final e.b_2 clickListener;
    public final AppIconCache iconLoader;
    /**
     * setItems keeps this same list instance and only replaces its contents.
     */
    public final ArrayList items = new ArrayList();
    public final boolean showTime;
    public int issueType;

    public MelvoTiaHistoryAdapter(Context context, AppIconCache iconLoader, e.b_2 clickListener) {
        this.context = context;
        this.iconLoader = iconLoader;
        this.clickListener = clickListener;
        // showTime is final and this constructor sets it to true, so bound rows show the detect
        // date.
        this.showTime = true;
    }

    @Override
    public void bindContentViewHolder(t1_2 holder, int position) {
        int id;
        if (holder instanceof DescriptionViewHolder) {
            DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
            descriptionViewHolder.descriptionText.setVisibility(View.VISIBLE);
            // The top row picks between two texts by issueType. The bottom row shows text only for
            // issueType 1005 and is hidden with GONE otherwise.
            if (position == 0) {
                if (this.issueType == 1005) {
                    descriptionViewHolder.descriptionText.setText(R.string.auto_care_app_unuse_top_description);
                } else {
                    descriptionViewHolder.descriptionText.setText(R.string.auto_care_app_abnormal_top_description);
                }
            } else if (this.issueType == 1005) {
                descriptionViewHolder.descriptionText.setText(R.string.auto_care_app_bottom_description);
            } else {
                descriptionViewHolder.descriptionText.setVisibility(View.GONE);
            }
        } else {
            ArrayList arrayList = this.items;
            // Issue row p maps to index p - 1, and min caps it at the last index. With 3 items,
            // position 2 reads index 1. With an empty list the only positions are 0 and 1, both
            // description rows, so this branch is not reached.
            int min = Math.min(arrayList.size() - 1, position - 1);
            AppIssueHistoryData appIssueHistoryData = (AppIssueHistoryData) arrayList.get(min);
            AppIssueViewHolder appIssueViewHolder = (AppIssueViewHolder) holder;
            View view = appIssueViewHolder.contentView;
            // The right side simplifies to items.size(), so this matches only the last issue row
            // and hides its divider. With 3 items the count is 5, 5 - (5 - 3) = 3, so position 3
            // loses its divider.
            if (position == getContentItemCount() - (getContentItemCount() - arrayList.size())) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            View view2 = appIssueViewHolder.a;
            appIssueViewHolder.titleText.setText(appIssueHistoryData.label);
            RelativeLayout relativeLayout = appIssueViewHolder.badgeLayout;
            // The badge shows only for redDot 0.
            if (appIssueHistoryData.redDot != 0) {
                // 8 is View.GONE and 0 is View.VISIBLE.
                id = 8;
            } else {
                id = 0;
            }
            relativeLayout.setVisibility(id);
            if (this.showTime) {
                appIssueViewHolder.timeText.setVisibility(View.VISIBLE);
                appIssueViewHolder.timeText.setText(TimeFormatUtils.formatMonthDay(appIssueHistoryData.detectTime));
            } else {
                appIssueViewHolder.timeText.setVisibility(View.GONE);
            }
            // The status text is a string resource looked up from the item's anomaly type.
            appIssueViewHolder.statusText.setText(this.context.getString(AnomalyTypeRegistry.getCauseResId(appIssueHistoryData.anomalyType)));
            this.iconLoader.loadIcon(appIssueHistoryData.getPkgUid(), appIssueViewHolder.appIcon, true);
            // The accessibility delegate gets the zero-based item index, not the adapter position.
            ViewCompat.setAccessibilityDelegate(view2, new CollectionItemDelegate(min));
            view2.setOnClickListener(new ClickDispatcher(12, this, appIssueHistoryData));
        }
    }

    @Override
    public t1_2 createContentViewHolder(ViewGroup parent, int viewType) {
        Context context = this.context;
        // View type 0 inflates the description layout. Every other type inflates an issue row and
        // copies its binding views into the holder.
        if (viewType == 0) {
            LinearTextBindingBase binding = (LinearTextBindingBase) k2.d_2.a(LayoutInflater.from(context), R.layout.care_report_history_description_item, parent, false);
            DescriptionViewHolder descriptionViewHolder = new DescriptionViewHolder(binding.c);
            descriptionViewHolder.descriptionText = binding.summaryText;
            return descriptionViewHolder;
        }
        AppIssueItemBindingBase binding2 = (AppIssueItemBindingBase) k2.d_2.a(LayoutInflater.from(context), R.layout.app_issue_history_list_item, parent, false);
        AppIssueViewHolder viewHolder = new AppIssueViewHolder(binding2.c);
        viewHolder.appIcon = binding2.iconView;
        viewHolder.titleText = binding2.nameText;
        viewHolder.statusText = binding2.causeText;
        viewHolder.timeText = binding2.dateText;
        viewHolder.contentView = binding2.dividerView;
        viewHolder.badgeLayout = binding2.badgeLayout;
        viewHolder.cardLayout = binding2.containerLayout;
        return viewHolder;
    }

    @Override
    public long d(int position) {
        // Returns the position itself, so ids follow positions rather than items.
        return position;
    }

    @Override
    public void bindRoundedCorners(t1_2 holder, int position) {
        if (holder instanceof AppIssueViewHolder) {
            AppIssueViewHolder appIssueViewHolder = (AppIssueViewHolder) holder;
            RoundedCornerRelativeLayout roundedCornerRelativeLayout = appIssueViewHolder.cardLayout;
            int contentItemCount = getContentItemCount();
            boolean z = false;
            // Position 0 is the top description row. This is an early exit before any rounding.
            if (position == 0) {
                return;
            }
            boolean z2 = true;
            if (position == 1) {
                z = true;
            }
            // As in bindContentViewHolder, this compares against items.size(), which marks the
            // last issue row.
            if (position != contentItemCount - (contentItemCount - this.items.size())) {
                z2 = false;
            }
            // One lone issue row is both first and last and gets 15, the bitwise union of the
            // first-row value 3 and the last-row value 12. Middle rows get 0.
            if (z && z2) {
                roundedCornerRelativeLayout.setRoundedCorners(15);
            } else {
                if (z) {
                    roundedCornerRelativeLayout.setRoundedCorners(3);
                    return;
                }
                if (z2) {
                    roundedCornerRelativeLayout.setRoundedCorners(12);
                    return;
                }
                roundedCornerRelativeLayout.setRoundedCorners(0);
            }
        }
    }

    @Override
    public int getContentItemCount() {
        // The 2 extra positions are the top and bottom description rows.
        return this.items.size() + 2;
    }

    @Override
    public int getContentViewType(int position) {
        // Both ends of the content range are description rows. Everything between them is an issue
        // row.
        if (position == 0 || position == getContentItemCount() - 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getFooterViewType() {
        // The footer type is kept apart from the content types 0 and 1.
        return 2997;
    }

    public void setItems(ArrayList items) {
        ArrayList arrayList = this.items;
        arrayList.clear();
        // Sorts the caller's list in place. Items are ordered by the IntValueExtractor(0) key
        // ascending, then by detectTime newest first, then by the third comparator as a final
        // tie-break. The sorted items are then copied into this adapter's list.
        items.sort(Comparator.comparingInt(new IntValueExtractor(0)).thenComparing(Comparator.comparingLong(new ToLongKeyFunction(0)).reversed()).thenComparing((com.google.android.material.button.d_2) new SwitchPreferenceHelper(5).second));
        arrayList.addAll(items);
    }
}

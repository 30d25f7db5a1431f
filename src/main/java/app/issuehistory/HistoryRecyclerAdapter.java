/*
 * Adapter shared by two screens and chosen by mode. Mode 0 lists care-report issue history through
 * BaseHistoryViewHolder subclasses, and mode 1 lists running apps with checkboxes for
 * ResidentAppsActivity. Each FooterAdapter hook switches on mode. createContentViewHolder and
 * getContentViewType must agree, because the type returned for a position picks the holder that is
 * later passed to bindContentViewHolder. The util and extra fields change type with mode, so each
 * branch casts them back to whatever its constructor stored.
 */
package app.issuehistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.k1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.a2_2;
import androidx.recyclerview.widget.t1_2;

import jalrilor.ActionClickListener;

import com.samsung.android.lool.R;
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;

import java.util.ArrayList;

import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import app.cleanup.AppItemViewHolder;
import app.format.FormatUtils;
import com.samsung.android.sm.common.CommonUtils;
import app.selectlist.FooterAdapter;
import app.ui.binding.AppItemBindingBase;
import app.ui.binding.HeaderBinding;
import app.ui.binding.IssueHistoryItemBindingBase;
import app.ui.binding.LinearTextBindingBase;
import app.ui.binding.SwitchRowBinding;

import databinding.DataBindingUtil;

import viewholder.DescriptionViewHolder;

import app.compat.DcFeatureConfig;

public final class HistoryRecyclerAdapter extends FooterAdapter {
    // 0: care report issue history, 1: resident apps list
    public final int mode;
    public final Context context;
    /**
     * Rows in display order: IssueHistoryItemData in mode 0 and AppData in mode 1. Adapter
     * positions index straight into this list.
     */
    public final ArrayList items;
    public final AppIconCache iconLoader;
    /**
     * Holds an AppRestrictUtil in mode 0; in mode 1 it holds the activity passed as the
     * constructor's third argument.
     */
    public final Object util;
    /**
     * In mode 0 this is the fragment manager handed to each SwitchViewHolder for its dialogs. In
     * mode 1 it is a list of PkgUids whose checkboxes are shown unchecked.
     */
    public final Object extra;

    /**
     * Builds a mode 0 adapter with its own AppRestrictUtil. A null fragmentManager makes switch
     * rows apply deep-sleep changes without any dialog.
     */
    public HistoryRecyclerAdapter(Context context, AppIconCache appIconCache, k1_2 fragmentManager) {
        super();
        this.mode = 0;
        this.context = context;
        this.items = new ArrayList<>();
        this.iconLoader = appIconCache;
        this.util = new AppRestrictUtil(context);
        this.extra = fragmentManager;
    }

    @Override // app.selectlist.FooterAdapter
    public final void bindContentViewHolder(t1_2 viewHolder, int position) {
        switch (this.mode) {
            case 0: {
                BaseHistoryViewHolder baseHistoryViewHolder = (BaseHistoryViewHolder) viewHolder;
                // This is set on every bind because holders are recycled. The switch click reads
                // it to choose between showing a dialog and making the change immediately.
                if (baseHistoryViewHolder instanceof SwitchViewHolder) {
                    ((SwitchViewHolder) baseHistoryViewHolder).fragmentManager = (k1_2) this.extra;
                }
                baseHistoryViewHolder.bind(this.context, position, this.iconLoader, (AppRestrictUtil) this.util, this.items);
                return;
            }
            default: {
                // Only the second constructor sets a non-zero mode, and it takes a
                // ResidentAppsActivity, so this cast matches what that constructor stored.
                Context context = (ResidentAppsActivity) this.context;
                int contentViewType = getContentViewType(position);
                // Type 1 is an app row (AppData.itemType 256) and type 0 is the description text;
                // any other value binds nothing.
                if (contentViewType == 1) {
                    AppItemViewHolder appItemViewHolder = (AppItemViewHolder) viewHolder;
                    TextView titleView = appItemViewHolder.name;
                    AppData appData = (AppData) this.items.get(position);
                    // A null entry sets nothing, so the row keeps whatever it last displayed.
                    if (appData != null) {
                        String label = appData.label;
                        AppLabelProvider appLabelProvider = new AppLabelProvider(context);
                        // If the stored label is null or empty, the label is looked up by uid and
                        // package name instead.
                        if (label == null || label.isEmpty()) {
                            PkgUid pkgUid = appData.getPkgUid();
                            String packageName = pkgUid.packageName;
                            label = appLabelProvider.getAppLabel(pkgUid.uid, packageName);
                        }
                        if (label != null) {
                            // Line breaks become spaces, so a two-line label shows as its two
                            // lines joined by a space.
                            label = label.replace("\n", " ");
                        }
                        TextView summaryView = appItemViewHolder.detail;
                        CheckBox checkBox = appItemViewHolder.checkBox;
                        // If the lookup also returned null, the original stored label is shown as
                        // it is.
                        titleView.setText(label == null ? appData.label : label);
                        summaryView.setText(CommonUtils.formatSize(context, appData.memorySize));
                        // extra lists the deselected apps, so a row is checked unless its PkgUid
                        // appears in that list.
                        checkBox.setChecked(!((ArrayList) this.extra).contains(appData.getPkgUid()));
                        checkBox.setVisibility(View.VISIBLE);
                        // The title and size are read back from the views, so the spoken
                        // description matches exactly what was just set.
                        checkBox.setContentDescription(titleView.getText() + ", " + summaryView.getText());
                        PkgUid iconPkgUid = appData.getPkgUid();
                        ImageView iconView = appItemViewHolder.icon;
                        this.iconLoader.loadIcon(iconPkgUid, iconView, true);
                        // ActionClickListener kind 10 is given this adapter, the AppData and the
                        // holder to handle row clicks.
                        appItemViewHolder.a.setOnClickListener(new ActionClickListener(this, appData, appItemViewHolder, 10));
                    }
                } else if (contentViewType == 0) {
                    ((DescriptionViewHolder) viewHolder)
                            .setDescription(DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                            ? context.getString(R.string.ram_running_apps_description_tablet)
                            : context.getString(R.string.ram_running_apps_description), true);
                }
                return;
            }
        }
    }

    @Override // app.selectlist.FooterAdapter
    public final t1_2 createContentViewHolder(ViewGroup viewGroup, int viewType) {
        int mode = this.mode;
        Context context = this.context;
        switch (mode) {
            case 0: {
                BaseHistoryViewHolder baseHistoryViewHolder;
                LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
                // Mode 0 maps the adapter type stored in IssueHistoryItemData.itemType to a layout
                // and to the holder's own viewType, which is numbered differently: header 0
                // becomes 1, issue row 1 becomes 3, date 2 stays 2, 3 is the switch row and
                // description 4 becomes 0.
                switch (viewType) {
                    case 0: {
                        int i11 = AppItemBindingBase.NONE;
                        AppItemBindingBase appItemBindingBase = (AppItemBindingBase) DataBindingUtil.inflate(layoutInflaterFrom, R.layout.care_report_history_header_item, viewGroup, false);
                        IssueHistoryViewHolder issueHistoryViewHolder = new IssueHistoryViewHolder(1, appItemBindingBase.root);
                        baseHistoryViewHolder = issueHistoryViewHolder;
                        issueHistoryViewHolder.binding = appItemBindingBase;
                        break;
                    }
                    case 1: {
                        int i13 = IssueHistoryItemBindingBase.NO_INDEX;
                        IssueHistoryItemBindingBase issueHistoryItemBindingBase = (IssueHistoryItemBindingBase) DataBindingUtil.inflate(layoutInflaterFrom, R.layout.issue_history_list_item, viewGroup, false);
                        // Holder type 3 falls into the default branch of
                        // IssueHistoryViewHolder.bind, which reads the entry as
                        // AppIssueHistoryData.
                        IssueHistoryViewHolder issueHistoryViewHolder = new IssueHistoryViewHolder(3, issueHistoryItemBindingBase.root);
                        baseHistoryViewHolder = issueHistoryViewHolder;
                        issueHistoryViewHolder.binding = issueHistoryItemBindingBase;
                        break;
                    }
                    case 2: {
                        int i12 = HeaderBinding.NO_FLAGS;
                        HeaderBinding headerBinding = (HeaderBinding) DataBindingUtil.inflate(layoutInflaterFrom, R.layout.care_report_history_time_item, viewGroup, false);
                        IssueHistoryViewHolder issueHistoryViewHolder = new IssueHistoryViewHolder(2, headerBinding.root);
                        baseHistoryViewHolder = issueHistoryViewHolder;
                        issueHistoryViewHolder.binding = headerBinding;
                        break;
                    }
                    case 3: {
                        int i15 = SwitchRowBinding.NO_FLAGS;
                        SwitchRowBinding switchRowBinding = (SwitchRowBinding) DataBindingUtil.inflate(layoutInflaterFrom, R.layout.care_report_history_switch_item, viewGroup, false);
                        SwitchViewHolder switchViewHolder = new SwitchViewHolder(switchRowBinding.root);
                        baseHistoryViewHolder = switchViewHolder;
                        switchViewHolder.binding = switchRowBinding;
                        break;
                    }
                    case 4: {
                        int i14 = LinearTextBindingBase.NO_INDEX;
                        LinearTextBindingBase linearTextBindingBase = (LinearTextBindingBase) DataBindingUtil.inflate(layoutInflaterFrom, R.layout.care_report_history_description_item, viewGroup, false);
                        IssueHistoryViewHolder issueHistoryViewHolder = new IssueHistoryViewHolder(0, linearTextBindingBase.root);
                        baseHistoryViewHolder = issueHistoryViewHolder;
                        issueHistoryViewHolder.binding = linearTextBindingBase;
                        break;
                    }
                    default:
                        // Any item type outside 0 to 4 fails here, and the message carries the bad
                        // type.
                        throw new IllegalStateException(FormatUtils.concatStringInt("Unexpected value: ", viewType));
                }
                return baseHistoryViewHolder;
            }
            default: {
                LayoutInflater layoutInflaterFrom = LayoutInflater.from((ResidentAppsActivity) context);
                t1_2 viewHolder;
                // Any type other than 1, including -1, gets a description holder.
                if (viewType == 1) {
                    View view = layoutInflaterFrom.inflate(R.layout.ram_list_item, viewGroup, false);
                    viewHolder = new AppItemViewHolder(view);
                } else {
                    View view = layoutInflaterFrom.inflate(R.layout.description_item_view, viewGroup, false);
                    viewHolder = new DescriptionViewHolder(view);
                }
                return viewHolder;
            }
        }
    }

    @Override
    public long d(int position) {
        // Mode 0 returns the position unchanged; other modes defer to FooterAdapter.
        switch (this.mode) {
            case 0:
                return position;
            default:
                return super.d(position);
        }
    }

    @Override
    public void k(RecyclerView recyclerView) {
        // Only mode 1 acts here. It sets the item animator's d flag to false when an animator is
        // present, then empties items so getContentItemCount returns 0.
        switch (this.mode) {
            case 1: {
                a2_2 itemAnimator = (a2_2) recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.d = false;
                }
                this.items.clear();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void bindRoundedCorners(t1_2 viewHolder, int position) {
        switch (this.mode) {
            case 1:
                if (viewHolder instanceof AppItemViewHolder) {
                    AppItemViewHolder appItemViewHolder = (AppItemViewHolder) viewHolder;
                    RoundedCornerRelativeLayout container = appItemViewHolder.layout;
                    View itemView = appItemViewHolder.a;
                    // Neighbour types are -1 past either end. The corner values match
                    // IssueHistoryViewHolder: 3 opens a group of app rows, 0 is a middle row, 12
                    // closes the group and 15 is a lone row. divider_line is shown only on rows
                    // given 0 or 3, which are the rows with an app row after them.
                    int size = this.items.size();
                    int previousIndex = position - 1;
                    int nextType = -1;
                    int previousType = previousIndex >= 0 ? getContentViewType(previousIndex) : -1;
                    int nextIndex = position + 1;
                    if (nextIndex < size) {
                        nextType = getContentViewType(nextIndex);
                    }
                    // Example with items [description, app, app, app]: position 1 takes the else
                    // branch and gets 3. Position 2 has app rows on both sides and gets 0.
                    // Position 3 is last and gets 12. Position 1 is treated as a group start even
                    // when index 0 is an app row.
                    if (previousType != 0 && position != 1) {
                        if (position != size - 1 && nextType != 0) {
                            View divider = itemView.findViewById(R.id.divider_line);
                            if (divider != null) {
                                divider.setVisibility(View.VISIBLE);
                            }
                            container.setRoundedCorners(0);
                        } else {
                            container.setRoundedCorners(12);
                            View divider = itemView.findViewById(R.id.divider_line);
                            if (divider != null) {
                                divider.setVisibility(View.GONE);
                            }
                        }
                    } else if (nextType != 0 && position != size - 1) {
                        View divider = itemView.findViewById(R.id.divider_line);
                        if (divider != null) {
                            divider.setVisibility(View.VISIBLE);
                        }
                        container.setRoundedCorners(3);
                    } else {
                        container.setRoundedCorners(15);
                        View divider = itemView.findViewById(R.id.divider_line);
                        if (divider != null) {
                            divider.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            default:
                // Mode 0 keeps FooterAdapter's handling, because issue rows set their own corners
                // in IssueHistoryViewHolder.bind.
                super.bindRoundedCorners(viewHolder, position);
                return;
        }
    }

    /** Redraws every row from the current items. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override // app.selectlist.FooterAdapter
    public final int getContentItemCount() {
        return this.items.size();
    }

    @Override // app.selectlist.FooterAdapter
    public final int getContentViewType(int position) {
        switch (this.mode) {
            case 0:
                // Mode 0 returns the stored itemType directly. It must be 0 to 4 for
                // createContentViewHolder, and every entry must be an IssueHistoryItemData.
                return ((IssueHistoryItemData) this.items.get(position)).itemType;
            default:
                // In mode 1, AppData.itemType 256 marks an app row (type 1) and anything else is
                // the description (type 0); out-of-range positions give -1.
                if (position >= 0) {
                    ArrayList appItems = this.items;
                    if (position < appItems.size()) {
                        return ((AppData) appItems.get(position)).itemType == 256 ? 1 : 0;
                    }
                }
                return -1;
        }
    }

    @Override // app.selectlist.FooterAdapter
    public int getFooterViewType() {
        switch (this.mode) {
            case 0:
                // The mode 0 footer type 2998 differs from the content types 0 to 4.
                return 2998;
            default:
                return super.getFooterViewType();
        }
    }

    /**
     * Builds a mode 1 adapter. extra starts empty, so every app row shows checked until PkgUids
     * are added to it.
     */
    public HistoryRecyclerAdapter(ResidentAppsActivity activity, AppIconCache appIconCache, ResidentAppsActivity activity1) {
        super();
        this.mode = 1;
        this.items = new ArrayList<>();
        this.extra = new ArrayList<>();
        this.context = activity;
        this.iconLoader = appIconCache;
        this.util = activity1;
    }
}

/*
 * Adapts one shared item list to a RecyclerView in one of two modes, fixed by the constructor and
 * held in m. The constructor taking a ResidentAppsActivity sets mode 0. In that mode items hold
 * AppData, rows are either description text or checkable app rows, and secondary lists the PkgUids
 * whose boxes show unchecked. The other constructor sets mode 1. There items hold
 * IssueHistoryItemData, holders are built from data-binding layouts by view type and bind
 * themselves, and secondary is the fragment manager given to deep sleep switch rows. Every
 * overridden method switches on m, so the same fields carry different types per mode, and
 * ListMembershipPredicate reads secondary as a list.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.j1_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.c2_2;
import androidx.recyclerview.widget.u1_2;

import app.common.CommonUtils;
import app.compat.DcFeatureConfig;
import app.selection.FooterAdapter;
import app.ui.widget.DescriptionViewHolder;
import app.util.AppIconCache;
import app.util.PkgUtils;

import com.samsung.android.lool.R;
import com.samsung.android.sm.carereport.ui.appissuehistory.IssueHistoryItemData;
import com.samsung.android.sm.common.utils.AppRestrictUtil;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.AppData;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ram.ui.ResidentAppsActivity;

import app.issuehistory.DeepSleepSwitchHolder;
import app.issuehistory.IssueHistoryBaseHolder;
import app.issuehistory.IssueHistoryListHolder;

import text.StringUtils;

import binding.BindingMapperHolder;

import java.util.ArrayList;

import app.ui.binding.AppItemBindingBase;
import app.ui.binding.DateTimeBaseBinding;
import app.ui.binding.IssueHistoryItemBaseBinding;
import app.ui.binding.SwitchRowBinding;

public final class AppListAdapter extends FooterAdapter {
    /**
     * Icon cache shared with the rows: mode 0 loads each row's icon through it, and mode 1 passes
     * it to each holder's bind.
     */
    public final AppIconCache iconLoader;
    /**
     * Raw list used by both modes, holding AppData in mode 0 and IssueHistoryItemData in mode 1.
     * Content count, view types and binding all index into it by adapter position.
     */
    public final ArrayList items;
    /**
     * Mode selector, set once per constructor: 0 for resident apps, 1 for issue history. Most
     * switches use case 0 for mode 0 and default for mode 1, but getDefaultFooterViewType and
     * getItemId match case 1 and send mode 0 to default.
     */
    public final int m;
    public final Context mContext;
    /**
     * Its type depends on the mode. In mode 1 it is an AppRestrictUtil built from the context and
     * passed to each holder's bind. In mode 0 it holds the second activity argument, which this
     * class's mode 0 code never reads.
     */
    public final Object restrictUtil;
    /**
     * Its type depends on the mode. In mode 1 it is the fragment manager, cast back to j1_2 for
     * deep sleep switch rows. In mode 0 it is an ArrayList of PkgUid for unchecked rows, read by
     * binding and by ListMembershipPredicate.
     */
    public final Object secondary;

    /**
     * Builds the issue history mode. Binding later casts secondary back to j1_2, so the fragment
     * manager must stay the object stored here.
     */
    public AppListAdapter(Context context, AppIconCache appIconCache, j1_2 fragmentManager) {
        this.m = 1;
        this.mContext = context;
        this.items = new ArrayList();
        this.iconLoader = appIconCache;
        this.restrictUtil = new AppRestrictUtil(context);
        this.secondary = fragmentManager;
    }

    @Override
    public final void bindContentViewHolder(u1_2 viewHolder, int position) {
        Context context = this.mContext;
        switch (this.m) {
            case 0:
                // In mode 0, type 1 is an app row and type 0 a description row. Any other value,
                // including -1 for an out-of-range position, binds nothing.
                int contentViewType = getContentViewType(position);
                if (contentViewType != 1) {
                    if (contentViewType == 0) {
                        ((DescriptionViewHolder) viewHolder).bindDescription(DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? context.getString(R.string.ram_running_apps_description_tablet) : context.getString(R.string.ram_running_apps_description), true);
                        return;
                    }
                    return;
                }
                RamAppViewHolder holder = (RamAppViewHolder) viewHolder;
                TextView labelView = holder.labelView;
                ArrayList arrayList = this.items;
                AppData appData = (AppData) arrayList.get(position);
                // A null entry returns early, leaving the row's views as they were.
                if (appData != null) {
                    String label = appData.label;
                    PkgUtils pkgUtils = new PkgUtils(context);
                    // A missing or empty stored label falls back to the label looked up by uid and
                    // package name.
                    if (label == null || label.isEmpty()) {
                        PkgUid pkgUid = appData.getPkgUid();
                        label = pkgUtils.getAppLabel(pkgUid.uid, pkgUid.packageName);
                    }
                    // Newlines become spaces so the label shows on one line, e.g. "Foo\nBar"
                    // becomes "Foo Bar".
                    if (label != null) {
                        label = label.replace("\n", " ");
                    }
                    TextView summaryView = holder.summaryView;
                    CheckBox checkBox = holder.checkBox;
                    // If the lookup also gave null, the stored label is shown as it is, which is
                    // null or empty.
                    if (label == null) {
                        label = appData.label;
                    }
                    labelView.setText(label);
                    summaryView.setText(CommonUtils.getDataUsageText(context, appData.timestamp));
                    // secondary lists the unchecked packages, so a row is checked unless its
                    // PkgUid is in that list.
                    checkBox.setChecked(!((ArrayList) this.secondary).contains(appData.getPkgUid()));
                    checkBox.setVisibility(View.VISIBLE);
                    // The checkbox description is label, comma, summary, read back from the two
                    // views. It must therefore come after both setText calls.
                    checkBox.setContentDescription(((Object) labelView.getText()) + ", " + ((Object) summaryView.getText()));
                    AppIconCache appIconCache = this.iconLoader;
                    PkgUid appPkgUid = appData.getPkgUid();
                    ImageView imageView = holder.iconView;
                    appIconCache.loadIcon(appPkgUid, imageView, true);
                    // Each bind installs a new click listener, so it acts on this appData and
                    // holder rather than on those from an earlier bind of a recycled row.
                    holder.a_3.setOnClickListener(new ClickActionListener(this, appData, holder, 4));
                    return;
                }
                return;
            default:
                IssueHistoryBaseHolder issueHistoryBaseHolder = (IssueHistoryBaseHolder) viewHolder;
                // Switch rows get the fragment manager before bind runs, so it is in place during
                // binding.
                if (issueHistoryBaseHolder instanceof DeepSleepSwitchHolder) {
                    ((DeepSleepSwitchHolder) issueHistoryBaseHolder).fragmentManager = (j1_2) this.secondary;
                }
                issueHistoryBaseHolder.bind(context, position, this.iconLoader, (AppRestrictUtil) this.restrictUtil, this.items);
                return;
        }
    }

    @Override
    public final u1_2 createContentViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = this.mContext;
        switch (this.m) {
            case 0:
                // Mode 0 casts the context to ResidentAppsActivity, which holds only for an
                // adapter built by the mode 0 constructor.
                LayoutInflater layoutInflaterFrom = LayoutInflater.from((ResidentAppsActivity) context);
                // View type 1 gives an app row. Every other value, including -1, inflates a
                // description row.
                if (viewType == 1) {
                    return new RamAppViewHolder(layoutInflaterFrom.inflate(R.layout.ram_list_item, viewGroup, false));
                }
                return new DescriptionViewHolder(layoutInflaterFrom.inflate(R.layout.description_item_view, viewGroup, false));
            default:
                LayoutInflater layoutInflaterFrom2 = LayoutInflater.from(context);
                IssueHistoryBaseHolder issueHistoryBaseHolder;
                // View types come from the stored itemType: 0 header, 1 list item, 2 time row, 3
                // deep sleep switch. Any other value throws IllegalStateException naming that
                // value.
                switch (viewType) {
                    case 0:
                        int i6 = AppItemBindingBase.NONE;
                        AppItemBindingBase appItemBindingBase = (AppItemBindingBase) BindingMapperHolder.inflate(layoutInflaterFrom2, R.layout.care_report_history_header_item, viewGroup, false);
                        View view = appItemBindingBase.root;
                        IssueHistoryListHolder headerHolder = new IssueHistoryListHolder(0, view);
                        headerHolder.binding = appItemBindingBase;
                        issueHistoryBaseHolder = headerHolder;
                        break;
                    case 1:
                        int i7 = IssueHistoryItemBaseBinding.DEFAULT_VALUE;
                        IssueHistoryItemBaseBinding issueHistoryItemBaseBinding = (IssueHistoryItemBaseBinding) BindingMapperHolder.inflate(layoutInflaterFrom2, R.layout.issue_history_list_item, viewGroup, false);
                        View itemRoot = issueHistoryItemBaseBinding.root;
                        // The holder's own type code does not match the view type: list items get
                        // 2 here, and time rows below get 1.
                        IssueHistoryListHolder itemHolder = new IssueHistoryListHolder(2, itemRoot);
                        itemHolder.binding = issueHistoryItemBaseBinding;
                        issueHistoryBaseHolder = itemHolder;
                        break;
                    case 2:
                        int i8 = DateTimeBaseBinding.bindingCount;
                        DateTimeBaseBinding dateTimeBaseBinding = (DateTimeBaseBinding) BindingMapperHolder.inflate(layoutInflaterFrom2, R.layout.care_report_history_time_item, viewGroup, false);
                        View timeRoot = dateTimeBaseBinding.root;
                        IssueHistoryListHolder timeHolder = new IssueHistoryListHolder(1, timeRoot);
                        timeHolder.binding = dateTimeBaseBinding;
                        issueHistoryBaseHolder = timeHolder;
                        break;
                    case 3:
                        int i9 = SwitchRowBinding.NO_FLAGS;
                        SwitchRowBinding switchRowBinding = (SwitchRowBinding) BindingMapperHolder.inflate(layoutInflaterFrom2, R.layout.care_report_history_switch_item, viewGroup, false);
                        View switchRoot = switchRowBinding.root;
                        DeepSleepSwitchHolder deepSleepSwitchHolder = new DeepSleepSwitchHolder(switchRoot);
                        deepSleepSwitchHolder.binding = switchRowBinding;
                        issueHistoryBaseHolder = deepSleepSwitchHolder;
                        break;
                    default:
                        String message = StringUtils.concat("Unexpected value: ", viewType);
                        throw new IllegalStateException(message);
                }
                return issueHistoryBaseHolder;
        }
    }

    @Override
    public final int getContentCount() {
        // Both modes count every item in the list.
        switch (this.m) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final int getContentViewType(int position) {
        switch (this.m) {
            case 0:
                // An out-of-range position returns -1 instead of throwing. Otherwise itemType 256
                // marks an app row (1), and any other itemType a description (0).
                if (position >= 0) {
                    ArrayList arrayList = this.items;
                    if (position < arrayList.size()) {
                        return ((AppData) arrayList.get(position)).itemType == 256 ? 1 : 0;
                    }
                }
                return -1;
            default:
                // Mode 1 returns the stored itemType as it is, with no bounds check, so an
                // out-of-range position throws IndexOutOfBoundsException.
                return ((IssueHistoryItemData) this.items.get(position)).itemType;
        }
    }

    @Override
    public int getDefaultFooterViewType() {
        switch (this.m) {
            case 1:
                // Mode 1 uses 2998 as the footer type, apart from its content types 0 to 3. Mode 0
                // keeps the base default.
                return 2998;
            default:
                return super.getDefaultFooterViewType();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.m) {
            case 1:
                // Mode 1 uses the position as the id, so an id follows the slot rather than the
                // item when the list changes.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public void k(RecyclerView recyclerView) {
        switch (this.m) {
            case 0:
                c2_2 itemAnimator = (c2_2) recyclerView.getItemAnimator();
                if (itemAnimator != null) {
                    itemAnimator.d = false;
                }
                this.items.clear();
                break;
        }
    }

    @Override
    public void applyRoundedCorners(u1_2 viewHolder, int position) {
        switch (this.m) {
            case 0:
                if (viewHolder instanceof RamAppViewHolder) {
                    RamAppViewHolder holder = (RamAppViewHolder) viewHolder;
                    RoundedCornerRelativeLayout roundedCornerRelativeLayout = holder.roundedLayout;
                    View itemView = holder.a_3;
                    ArrayList arrayList = this.items;
                    int size = arrayList.size();
                    int nextViewType = -1;
                    // At position 0 the previous type is -1, and at the last position the next
                    // type stays -1. Neither counts as a description neighbour.
                    int prevViewType = position + (-1) >= 0 ? getContentViewType(position - 1) : -1;
                    if (position + 1 < size) {
                        nextViewType = getContentViewType(position + 1);
                    }
                    // A row right after a description or at the top rounds its top corners;
                    // the last row of a group rounds its bottom corners and hides its divider.
                    if (prevViewType != 0 && position != 1) {
                        if (position != size - 1 && nextViewType != 0) {
                            View dividerLine = itemView.findViewById(R.id.divider_line);
                            if (dividerLine != null) {
                                dividerLine.setVisibility(View.VISIBLE);
                            }
                            roundedCornerRelativeLayout.setRoundedCorners(0);
                        } else {
                            roundedCornerRelativeLayout.setRoundedCorners(12);
                            View dividerLine = itemView.findViewById(R.id.divider_line);
                            if (dividerLine != null) {
                                dividerLine.setVisibility(View.GONE);
                            }
                        }
                    } else if (nextViewType != 0 && position != size - 1) {
                        View dividerLine = itemView.findViewById(R.id.divider_line);
                        if (dividerLine != null) {
                            dividerLine.setVisibility(View.VISIBLE);
                        }
                        roundedCornerRelativeLayout.setRoundedCorners(3);
                    } else {
                        roundedCornerRelativeLayout.setRoundedCorners(15);
                        View dividerLine = itemView.findViewById(R.id.divider_line);
                        if (dividerLine != null) {
                            dividerLine.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            default:
                // Mode 1 leaves corner handling to FooterAdapter.
                super.applyRoundedCorners(viewHolder, position);
                return;
        }
    }

    /**
     * Builds the resident apps mode. secondary starts empty, so every row shows checked until
     * PkgUids are added. restrictUtil takes the second activity argument.
     */
    public AppListAdapter(ResidentAppsActivity residentAppsActivity, AppIconCache appIconCache, ResidentAppsActivity residentAppsActivity2) {
        this.m = 0;
        this.items = new ArrayList();
        this.secondary = new ArrayList();
        this.mContext = residentAppsActivity;
        this.iconLoader = appIconCache;
        this.restrictUtil = residentAppsActivity2;
    }
}

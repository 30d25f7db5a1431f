/*
 * Feeds a list of one description row followed by one row per package name, each with a checkbox,
 * label and icon. Content position p above 0 maps to packageNames index p - 1, and checkedStates
 * holds the check state at the same index. Binding resolves the label for userId and places the
 * icon after the checkbox or at the start, depending on checkable. It sets divider and corner
 * shape by the row's place in the list, and for checkable rows installs a ClickDispatcher in mode
 * 0, which flips the state and asks the activity to update its button.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.R;
import androidx.recyclerview.widget.u1_2;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.listeners.ListenerDispatcher;
import app.selection.FooterAdapter;
import app.ui.widget.DescriptionViewHolder;
import app.util.AppIconCache;
import app.util.PkgUtils;

public final class IssueAdapter extends FooterAdapter {
    public final ListenerDispatcher activityHolder;
    public boolean checkable;
    /**
     * Runs parallel to packageNames by index; binding reads it at the same index without its own
     * bounds check.
     */
    public final ArrayList<Boolean> checkedStates;
    public final PkgUtils labelResolver;
    public final ArrayList<String> packageNames;
    public final AppIconCache selector;
    public String subtitle;
    /**
     * User whose labels and icons are looked up.
     */
    public int userId;

    public IssueAdapter(ScpmAppIssueActivity activity, AppIconCache selector, ListenerDispatcher activityHolder) {
        String label = "";
        this.subtitle = label;
        this.packageNames = new ArrayList<>();
        this.checkedStates = new ArrayList<>();
        this.checkable = true;
        this.userId = 0;
        this.selector = selector;
        this.labelResolver = new PkgUtils(activity);
        this.activityHolder = activityHolder;
        v(true);
    }

    @Override
    public void bindContentViewHolder(u1_2 holder, int position) {
        if(holder instanceof DescriptionViewHolder){
            DescriptionViewHolder coreVh=(DescriptionViewHolder)holder;
            coreVh.bindDescription(this.subtitle,true);
        }else{
            if (holder instanceof IssueItemViewHolder) {
                IssueItemViewHolder cVH = (IssueItemViewHolder) holder;
                View itemView = cVH.a_3;
                ImageView icon = cVH.iconView;
                CheckBox checkbox = cVH.checkBox;
                // Content position 0 is the description row, so position 3 binds package index 2.
                int bindPos = position - 1;
                if(bindPos>=0&&bindPos<this.packageNames.size()){
                    String pkg = this.packageNames.get(bindPos);
                    String label = this.labelResolver.getAppLabel(this.userId, pkg);
                    // An empty or missing label falls back to the package name.
                    if (TextUtils.isEmpty(label)) {
                        label = pkg;
                    }
                    cVH.titleView.setText(label);
                    checkbox.setChecked(Boolean.TRUE.equals(this.checkedStates.get(bindPos)));
                    checkbox.setVisibility(this.checkable ? View.VISIBLE : View.GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) icon.getLayoutParams();
                    // The opposite rule is removed first because a recycled holder may keep the
                    // rule from an earlier bind; -1 is RelativeLayout.TRUE.
                    if (this.checkable) {
                        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
                        params.addRule(android.widget.RelativeLayout.END_OF, R.id.checkbox);
                    } else {
                        params.removeRule(RelativeLayout.END_OF);
                        params.addRule(android.widget.RelativeLayout.ALIGN_PARENT_START, -1);
                    }
                    icon.setLayoutParams(params);
                    checkbox.setContentDescription(label);
                    cVH.dividerView.setVisibility(bindPos != packageNames.size() - 1 ? View.VISIBLE : View.GONE);
                    RoundedCornerRelativeLayout cornerLayout = cVH.cornerLayout;
                    // With three packages, index 0 gets 3, index 1 gets 0 and index 2 gets 12; a
                    // single package gets 15.
                    cornerLayout.setRoundedCorners(packageNames.size() > 1 ? (bindPos == 0 ? 3 : bindPos == packageNames.size() - 1 ? 12 : 0) : 15);
                    selector.loadIcon(new PkgUid(pkg, this.userId), icon, true);
                    // Non-checkable rows get no listener and are not clickable.
                    itemView.setOnClickListener(this.checkable ? new ClickDispatcher(bindPos, 0, this) : null);
                    itemView.setClickable(this.checkable);
                }
            }
        }
    }

    @Override
    public u1_2 createContentViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new DescriptionViewHolder(inflater.inflate(com.samsung.android.lool.R.layout.description_item_view, parent, false));
        }
        return new IssueItemViewHolder(inflater.inflate(com.samsung.android.lool.R.layout.checkable_list_item, parent, false));
    }

    /**
     * Stops at the first TRUE; null and FALSE count as unchecked, and an empty list gives false.
     */
    public boolean hasAnyChecked() {
        boolean found = false;
        Iterator<Boolean> it = this.checkedStates.iterator();
        while (it.hasNext()) {
            if (Boolean.TRUE.equals(it.next())) {
                found = true;
                break;
            }
        }
        return found;
    }

    @Override
    public int getContentCount() {
        // Three packages give 4 items; no packages give 0, so the description row is not shown
        // alone.
        return this.packageNames.isEmpty() ? 0 : packageNames.size() + 1;
    }

    @Override
    public int getContentViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public long getContentItemId(int position) {
        // Rows use the package name's hash as id, so equal names share an id; positions past the
        // list give -1.
        if (position == 0) {
            return 0L;
        }
        int bindPos = position - 1;
        if (bindPos >= 0 && bindPos < this.packageNames.size()) {
            return this.packageNames.get(bindPos).hashCode();
        }
        return -1L;
    }

    /**
     * Recomputes only the corners and divider, with the same rules as bindContentViewHolder, and
     * leaves the row's content untouched.
     */
    @Override
    public void applyRoundedCorners(u1_2 holder, int position) {
        if (holder instanceof IssueItemViewHolder) {
            IssueItemViewHolder cVH = (IssueItemViewHolder) holder;
            int bindPos = position - 1;
            RoundedCornerRelativeLayout cornerLayout = cVH.cornerLayout;
            cornerLayout.setRoundedCorners(packageNames.size() > 1 ? (bindPos == 0 ? 3 : bindPos == packageNames.size() - 1 ? 12 : 0) : 15);
            cVH.dividerView.setVisibility(bindPos == packageNames.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}

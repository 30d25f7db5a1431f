/*
 * Builds checkbox rows for detected threat apps in two LinearLayouts: one for system apps
 * (category type 1) and one for every other type. Each package list is kept in step with its
 * layout's child order, so a list index serves as a child index. checkedPkgs collects rows that
 * are added as checked. uncheckedPkgs remembers packages the user cleared, so a package that is
 * added again stays unchecked. Every toggle asks the host fragment's threat presenter to refresh.
 */
package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.util.AppLabelProvider;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;
import jalrilor.ActionClickListener;

import java.util.ArrayList;

public final class ThreatCheckBoxListView {
    public LinearLayout systemLayout;
    public LinearLayout userLayout;
    public Context context;
    public ArrayList<PkgUid> systemPkgs;
    public ArrayList<PkgUid> userPkgs;
    public ArrayList<PkgUid> checkedPkgs;
    public ArrayList<PkgUid> uncheckedPkgs;
    public TextView systemHeader;
    public TextView userHeader;
    public View emptyView;
    public InformationFragment host;
    public AppLabelProvider appInfoProvider;

    /**
     * Flips the box from its current state and moves the package between checkedPkgs and
     * uncheckedPkgs. ArrayList.remove and contains use PkgUid.equals, so both lists depend on how
     * PkgUid defines equality.
     */
    public static void toggleCheck(ThreatCheckBoxListView listView, CheckBox checkBox, PkgUid pkg) {
        String pkgName = pkg.packageName;
        ArrayList<PkgUid> list = listView.checkedPkgs;

        if (checkBox.isChecked()) {
            SemLog.d("ThreatCheckBoxListView", "CB unCheck pkgName:" + pkgName);
            checkBox.setChecked(false);
            list.remove(pkg);
            ArrayList<PkgUid> uncheckedList = listView.uncheckedPkgs;
            uncheckedList.add(pkg);
        } else {
            SemLog.d("ThreatCheckBoxListView", "CB Check pkgName:" + pkgName);
            checkBox.setChecked(true);
            list.add(pkg);
            listView.uncheckedPkgs.remove(pkg);
        }
        listView.host.threatPresenter.refresh();
    }

    public final void addItemView(PkgUid pkg, int categoryType, boolean isLastInCategory) {
        ArrayList<PkgUid> userList = userPkgs;
        ArrayList<PkgUid> systemList = systemPkgs;
        LinearLayout userLayout = this.userLayout;
        LinearLayout systemLayout = this.systemLayout;
        ArrayList<PkgUid> checkedList = checkedPkgs;
        AppLabelProvider labelProvider = appInfoProvider;
        final String packageId = pkg.packageName;
        final int userId = pkg.uid;

        // Category type 1 selects the system list and layout; every other value goes to the user
        // side.
        ArrayList<PkgUid> references = categoryType == 1 ? systemList : userList;
        LinearLayout targetLayout = categoryType == 1 ? systemLayout : userLayout;

        // Drop an existing row for the same package and uid before adding it again
        for (PkgUid item : references) {
            // A match ignores the case of the package name and needs the same uid. The row to drop
            // is found through the package's list index, which also serves as its child index in
            // the layout.
            if (item.packageName.equalsIgnoreCase(packageId) && item.uid == userId) {
                int idx = references.indexOf(pkg);
                View child = targetLayout.getChildAt(idx);
                if (child != null) {
                    ImageView icon = (ImageView) child.findViewById(R.id.malware_app_icon);
                    if (icon != null) {
                        // Clearing the drawable means the removed row holds no reference to the
                        // icon.
                        icon.setImageDrawable(null);
                    }

                    targetLayout.removeView(child);
                }

                references.remove(pkg);
                checkedList.remove(pkg);
                // The loop stops right after the removal, so the list is not iterated again once
                // it has changed.
                break;
            }
        }
        // A new or re-added package starts out checked. It is taken back out below if the user had
        // unchecked it.
        checkedList.add(pkg);
        Drawable icon = labelProvider.getIcon(pkg);
        String label = labelProvider.getAppLabel(userId, packageId);

        View itemView = LayoutInflater.from(this.context).inflate(R.layout.security_malware_list_item, null);
        ImageView iconView = itemView.findViewById(R.id.malware_app_icon);
        TextView labelView = itemView.findViewById(R.id.malware_app_name);
        View divider = itemView.findViewById(R.id.divider_line);
        StringBuilder builder = new StringBuilder();

        // A null icon leaves the layout's default image in place.
        if (icon != null) {
            iconView.setImageDrawable(icon);
        }

        if (labelView != null) {
            labelView.setText(label);
            builder.append(label);
        }

        // Only the last row of a category hides its divider.
        if (isLastInCategory) {
            divider.setVisibility(View.GONE);
        }

        CheckBox checkBox = itemView.findViewById(R.id.malware_app_checkbox);
        checkBox.setContentDescription(builder.toString());
        // Example: a package the user unchecked and that a later scan adds again shows unchecked
        // and is dropped from checkedPkgs again.
        if (uncheckedPkgs.contains(pkg)) {
            checkBox.setChecked(false);
            checkedList.remove(pkg);
        }

        // The whole row carries the click listener, with its checkbox and package passed along.
        itemView.setOnClickListener(new ActionClickListener(this, checkBox, pkg, 2));
        ArrayList<PkgUid> addList = categoryType == 1 ? systemList : userList;
        LinearLayout addLayout = categoryType == 1 ? systemLayout : userLayout;
        // Inserting at the list's current size before appending keeps the new row's child index
        // equal to its list index.
        addLayout.addView(itemView, addList.size());
        addList.add(pkg);
        targetLayout = categoryType == 1 ? systemLayout : userLayout;
        // Reapplied after every add.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        targetLayout.setLayoutParams(params);
    }


    /**
     * Empties the chosen category's list and layout, but clears checkedPkgs entirely, including
     * packages of the other category. uncheckedPkgs is kept, so the user's unchecks survive a
     * rebuild.
     */
    public final void clearList(int type) {
        LinearLayout container = (type == 1) ? systemLayout : userLayout;
        ArrayList<PkgUid> pkgList = (type == 1) ? systemPkgs : userPkgs;
        pkgList.clear();

        checkedPkgs.clear();
        if (container.getChildCount() <= 0) {
            return;
        }

        // Keeps removing child 0 until none remain, clearing each row's icon first.
        while (container.getChildCount() > 0) {
            View v = container.getChildAt(0);
            if (v != null) {
                ImageView malwareAppIcon = v.findViewById(R.id.malware_app_icon);
                if (malwareAppIcon != null) {
                    malwareAppIcon.setImageDrawable(null);
                }

                container.removeView(v);
            }
        }
    }
}

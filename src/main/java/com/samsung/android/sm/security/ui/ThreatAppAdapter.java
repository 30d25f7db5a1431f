/*
 * A RecyclerView adapter that lists threat apps in the uninstall dialog, one row per PkgUid, with
 * label and icon taken from AppLabelProvider. Both fields must be set before the list binds;
 * ThreatAppUninstallDialog assigns them right after construction. Rows whose label or icon cannot
 * be resolved are hidden rather than removed, so positions still match the list.
 */
package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.util.AppLabelProvider;
import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.ArrayList;

public final class ThreatAppAdapter extends RecyclerView.Adapter {
    public ArrayList<PkgUid> items;
    public AppLabelProvider appInfoProvider;

    @Override
    public ChangeTarget onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.security_malware_uninstall_item, parent, false);
        ChangeTarget holder = new ChangeTarget(view);
        holder.container = view.findViewById(R.id.list_item_malware);
        holder.appName = view.findViewById(R.id.malware_app_name);
        holder.appIcon = view.findViewById(R.id.malware_app_icon);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Requires items to be set. The count is the whole list, hidden rows included.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeTarget derived = (ChangeTarget) holder;
        Drawable icon = appInfoProvider.getIcon(items.get(position));
        PkgUid pkg = items.get(position);
        String title = appInfoProvider.getAppLabel(pkg.uid, pkg.packageName);
        // Example: if getAppLabel returns null for a package that is gone, that row collapses to
        // nothing while the rows around it bind normally.
        if (title == null || icon == null) {
            derived.container.setVisibility(View.GONE);
            return;
        }
        // Visibility is set back to VISIBLE on every successful bind, because a recycled holder
        // may have been hidden before.
        derived.container.setVisibility(View.VISIBLE);
        derived.appName.setText(title);
        derived.appIcon.setImageDrawable(icon);
    }

}

package com.samsung.android.sm.security.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the uninstall dialog's package list: its container, app name and icon. */
public final class ChangeTarget extends RecyclerView.ViewHolder {
    public View container;
    public TextView appName;
    public ImageView appIcon;

    public ChangeTarget(View itemView) {
        super(itemView);
    }
}

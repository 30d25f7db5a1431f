/*
 * Controls the unknown-source apps entry. updateVisibility shows the container only when the
 * country property is KR, at least one unknown-source package is installed, and the EULA manager
 * permits usage. onClick opens the system screen for managing unknown-source apps. The fields are
 * assigned from outside and must be set before either method runs.
 */
package com.samsung.android.sm.security.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import analytics.SALogger;
import com.samsung.android.lool.R;
import com.samsung.android.sm.security.model.eula.SecurityEulaManager;
import device.ButtonStateUtils;
import device.InstalledPackageUtils;

import java.util.List;

public final class UnknownSourceAppsClickListener implements View.OnClickListener {
    public LinearLayout container;
    public TextView summaryView;
    public SecurityEulaManager eulaManager;
    public String screenId;
    public View rootView;
    public FragmentActivity fragment;

    public final void updateVisibility() {
        View container = this.container;
        Context context = this.fragment;
        boolean isKorea = "KR".equalsIgnoreCase(ButtonStateUtils.getProperty("CountryISO"));
        int count = 0;
        // Outside KR the package list is never queried and the count stays 0, so the entry is
        // always hidden there.
        if (isKorea) {
            List pkgList = InstalledPackageUtils.getUnknownSourcePackages(context.getPackageManager());
            count = pkgList == null ? 0 : pkgList.size();
        }
        // Example: in KR with 2 unknown-source packages but usage not permitted, the result is
        // GONE; with usage permitted, it is VISIBLE.
        container.setVisibility(count <= 0 || !eulaManager.isUsagePermitted() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity fragment = this.fragment;
        // Only clicks from the view-unknown-apps button act; other views are ignored.
        if (view.getId() == R.id.bt_view_unknown_app) {
            Intent intent = new Intent("com.samsung.android.settings.MANAGE_UNKNOWN_SOURCE_APPS");
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target to the front and
            // clears the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            SALogger.sendSimpleEvent(this.screenId, fragment.getString(R.string.eventID_Device_Protection_Scan_Unknown_Apps));
            fragment.startActivity(intent);
        }
    }
}

/*
 * Lists apps reported by AbusingAppManager in a cancellable alert so the user can choose to
 * uninstall them. onCreate finishes at once unless the launching intent carries a nonzero
 * "report_abusing_app_list" count and the manager returns at least one app. Each returned app is
 * marked cached and copied into appList as an AppData holding its package name and version.
 * showUninstallDialog then posts notification 1003, fills the dialog's list from appList and
 * attaches the button and cancel listeners, and onDestroy dismisses the dialog.
 */
package com.samsung.android.sm.battery.ui.notification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.NotificationUtil;
import com.samsung.android.sm.data.AppData;
import com.samsung.android.sm.data.model.AbusingAppInfo;
import com.samsung.android.sm.opt.abusing.AbusingAppManager;
import base.device.care.common.ui.SmBaseTileActivity;

import java.util.ArrayList;

public class UninstallDialog extends SmBaseTileActivity {

    /**
     * Set to this activity in onCreate; every resource and adapter lookup in showUninstallDialog
     * goes through it, so that method must not run before onCreate.
     */
    private Context context;
    AlertDialog dialog;
    AbusingAppManager qualeRel;
    /**
     * Rows shown in the dialog, built from abusingApps in onCreate; its size also picks the plural
     * form of the description.
     */
    ArrayList<AppData> appList = new ArrayList<>();
    ArrayList<AbusingAppInfo> abusingApps = new ArrayList<>();

    void showUninstallDialog() {
        int listSize = this.appList.size();
        NotificationUtil.postNotification(1003, this.context);
        View dialogView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.high_cpu_used_app_dialog, null);
        ((TextView) dialogView.findViewById(R.id.dialog_desc)).setText(this.context.getResources().getQuantityString(R.plurals.uninstall_dialog_sysabnormal_description, listSize, new Object[]{Integer.valueOf(listSize)}));
        ListView listView = (ListView) dialogView.findViewById(R.id.tw_list_view);
        AbusingAppListAdapter adapter = new AbusingAppListAdapter(this.context, this.appList);
        adapter.setMode(1);
        listView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(this.context.getResources().getString(R.string.notification_sysabnormal_title));
        builder.setCancelable(true);
        // Cancel by back key or by a touch outside (enabled below) reaches this listener, not the
        // negative button's.
        builder.setOnCancelListener(new UninstallCancelListener(this));
        builder.setPositiveButton(this.context.getResources().getString(R.string.app_uninstall_title), new UninstallPositiveListener(this));
        builder.setNegativeButton(android.R.string.cancel, new UninstallNegativeListener(this));
        builder.setView(dialogView);
        this.dialog = builder.create();
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        Intent intent = getIntent();
        // Created before the intent checks, so it exists even on the paths that finish at once.
        this.qualeRel = new AbusingAppManager(this.context);
        if (intent == null) {
            finish();
            return;
        }
        if (intent.hasExtra("report_abusing_app_list")) {
            // This count is only tested against zero and logged; the apps actually shown come from
            // getAbusingApps and may differ in number.
            int sizeFromIntent = intent.getIntExtra("report_abusing_app_list", 0);
            if (sizeFromIntent == 0) {
                finish();
                return;
            }
            this.abusingApps = this.qualeRel.getAbusingApps();
            int size = this.abusingApps.size();
            StringBuilder sb = new StringBuilder();
            sb.append("sizeFromIntent : ");
            sb.append(sizeFromIntent);
            sb.append(" / size : ");
            sb.append(size);
            Log.v("UninstallDialog", sb.toString());
            // The manager can return no apps even when the intent reported some; finishing here
            // keeps an empty dialog from appearing.
            if (size < 1) {
                finish();
                return;
            }
            for (AbusingAppInfo info : this.abusingApps) {
                // Each app is marked cached before the dialog is built from the same loop's
                // output.
                this.qualeRel.setAbusingAppCached(info, true);
                AppData appData = new AppData(info.getPackageName());
                appData.setVersion(info.getVersion());
                this.appList.add(appData);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("package : ");
                sb2.append(info.getPackageName());
                sb2.append(" / version : ");
                sb2.append(info.getVersion());
                Log.v("UninstallDialog", sb2.toString());
            }
            showUninstallDialog();
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null) {
            // Dismissing here keeps the dialog window from outliving the activity.
            dialog2.dismiss();
        }
        super.onDestroy();
    }
}

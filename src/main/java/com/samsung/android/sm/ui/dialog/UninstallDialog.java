/*
 * Shows a dialog asking to uninstall the apps named by AbnormalAppManager's policy items. onCreate
 * requires the report_abusing_app_list extra with a nonzero count. It then reads the policy items,
 * marks each through updatePolicyItem, turns each into an AppData whose label is the item's
 * version, and calls showDialog. The intent count only gates entry; the number of stored items
 * decides what is shown. Every early exit finishes without a dialog, leaving dialog null for
 * onDestroy.
 */
package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.database.scpmdata.SysAbnormalPolicyItem;
import com.samsung.android.sm.opt.AppData;
import com.samsung.android.sm.opt.abnormal.AbnormalAppManager;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.sm.ui.notification.NotificationHelper;

import java.util.ArrayList;

public class UninstallDialog extends BaseDialogActivity{

    private Context context;
    AlertDialog dialog;
    private int selectedCount = 0;
    ArrayList<AppData> apps = new ArrayList<>();
    ArrayList<SysAbnormalPolicyItem> policyItems = new ArrayList<>();
    AbnormalAppManager abnormalAppManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        Intent intent = getIntent();
        abnormalAppManager = new AbnormalAppManager(context);

        if (null == intent) {
            finish();
        } else if (intent.hasExtra("report_abusing_app_list")) {
            final int sizeFromIntent = intent.getIntExtra(
                    "report_abusing_app_list", 0);
            // The extra is known to be present here, so a 0 means an explicit count of zero, which
            // closes the screen.
            if (sizeFromIntent == 0) {
                finish();
            } else {
                policyItems = abnormalAppManager.getPolicyItems();
                int size = policyItems.size();

                Log.v("UninstallDialog", "sizeFromIntent : " + sizeFromIntent + " / size : " + size);

                // The stored items, not the intent count, decide whether anything is shown; for
                // example an intent count of 3 with 0 stored items still finishes.
                if (size < 1) {
                    finish();
                } else {
                    for (SysAbnormalPolicyItem item : policyItems){

                        // Each item is updated with true before the dialog appears, so this holds
                        // even if the user later cancels.
                        abnormalAppManager.updatePolicyItem(item, true);

                        AppData app = new AppData(item.getPackageName());
                        // The label field carries the item's version for the list rows.
                        app.setLabel(item.getVersion());
                        apps.add(app);

                        Log.v("UninstallDialog", "package : " + item.getPackageName() + " / version : " + item.getVersion());
                    }
                    showDialog();
                }
            }
        } else finish();
    }


    @Override
    protected void onDestroy() {
        if (null != dialog) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    void showDialog(){

        int size = apps.size();
        final String uninstallDialogDescription;
        // Notification 13 is cleared only once there are items to show.
        NotificationHelper.cancelNotification(13, context);

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.high_cpu_used_app_dialog, null);
        TextView descView = (TextView) view.findViewById(R.id.dialog_desc);
        // The plural form is chosen by size, which is also the format argument; one item takes the
        // one-quantity form.
        uninstallDialogDescription = context.getResources().getQuantityString(
                R.plurals.uninstall_dialog_sysabnormal_description, size, size);
        descView.setText(uninstallDialogDescription);
        ListView listView = (ListView) view.findViewById(R.id.tw_list_view);

        AppListAdapter adapter = new AppListAdapter(context, apps);
        adapter.setMode(1);
        listView.setAdapter(adapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(context.getResources().getString(R.string.notification_sysabnormal_title));
        builder.setCancelable(true);
        builder.setOnCancelListener(new UninstallCancelListener(this));
        builder.setPositiveButton(context.getResources().getString(
                R.string.app_uninstall_title),
                new UninstallPositiveListener(this));
        builder.setNegativeButton(android.R.string.cancel, new UninstallNegativeListener(this));

        builder.setView(view);

        dialog = builder.create();
        // A touch outside cancels the dialog and reaches UninstallCancelListener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}

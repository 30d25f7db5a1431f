/*
 * Activity that shows an uninstall confirmation dialog for the packages passed in its intent.
 * onCreate pairs the package-name and id extras into PkgUid values and adds an icon-and-label row
 * per package to the dialog view. It also wires the more-information link to threat details read
 * from the threat content provider. The positive, negative and cancel actions each get a listener
 * holding this activity, and onDestroy dismisses the dialog.
 */
package com.samsung.android.sm.security;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BaseActivity;
import com.samsung.android.sm.common.AppInfoHelper;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.security.data.ThreatInfo;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;

public class ThreatAppUninstallDialog extends BaseActivity {

    private static final String LOG_TAG = "ThreatAppUninstallDialog";
    private ImageView appIconView;
    private LinearLayout threatListLayout;
    private TextView moreInfoView;
    private AppInfoHelper appInfoProvider;
    AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.d(LOG_TAG, "onCreate");
        // check the data from the intent.
        if (getIntent().getStringArrayListExtra("unInstallPackageList") == null || getIntent().getIntegerArrayListExtra("unInstallIDList") == null) {
            SemLog.d(LOG_TAG, "onCreate finish");
            finish();
            return;
        }

        ArrayList<String> extraList = getIntent().getStringArrayListExtra("unInstallPackageList");
        ArrayList<Integer> idList = getIntent().getIntegerArrayListExtra("unInstallIDList");
        ArrayList<PkgUid> packageList = new ArrayList<>();
        // Names and ids are paired by index, so the id list must be at least as long as the name
        // list; extra ids are ignored.
        for (int i = 0; i < extraList.size(); i++) {
            packageList.add(new PkgUid(extraList.get(i), idList.get(i)));
        }

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogContainer = inflater.inflate(R.layout.security_malware_uninstall_dialog, null);

        appInfoProvider = new AppInfoHelper(getApplicationContext());

        threatListLayout = dialogContainer.findViewById(R.id.threat_list);
        moreInfoView = dialogContainer.findViewById(R.id.tv_for_more_information);
        getIntent().setExtrasClassLoader(PkgUid.class.getClassLoader());

        // An empty package list closes the activity without showing a dialog.
        if (packageList.isEmpty()) {
            finish();
            return;
        }

        // set viewList
        addThreatItems(packageList);

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(R.string.security_uninstall_app_message);
        dialogBuilder.setCancelable(true);
        // Back press or a touch outside the dialog goes to the cancel listener, while the negative
        // button has its own listener.
        dialogBuilder.setOnCancelListener(new UninstallCancelListener(this));
        dialogBuilder.setPositiveButton(R.string.uninstall_text, new UninstallConfirmListener(this));
        dialogBuilder.setNegativeButton(android.R.string.cancel, new UninstallDismissListener(this));
        dialogBuilder.setView(dialogContainer);

        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Every package is queried for threat details even when its row is skipped, so the
     * more-information link ends up bound to the last package that has a threat record.
     */
    private void addThreatItems(ArrayList<PkgUid> arrayList) {
        // application icons
        Drawable icon = null;
        String label = null;
        for (PkgUid pkgUid : arrayList) {
            icon = appInfoProvider.getIcon(pkgUid);
            label = appInfoProvider.getLabel(pkgUid);
            setupMoreInfo(pkgUid.getPackageName());
            // Packages whose icon or label cannot be resolved get no row.
            if (label != null && icon != null) {
                View threatItem = getLayoutInflater().inflate(R.layout.security_malware_uninstall_item, null);
                ImageView iconView = threatItem.findViewById(R.id.malware_app_icon);
                iconView.setImageDrawable(icon);

                TextView labelView = threatItem.findViewById(R.id.malware_app_name);
                labelView.setText(label);
                threatListLayout.addView(threatItem);
            }
        }
    }

    private void setupMoreInfo(String packageName) {
        final ThreatInfo threatInfo = queryThreatInfo(packageName);
        if (threatInfo != null) {
            moreInfoView.setPaintFlags(moreInfoView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            moreInfoView.setOnClickListener(new ThreatInfoClickListener(this, threatInfo));
        }
    }

    /**
     * Looks up the package by appending its name to the threat table URI and reads only the first
     * row. It returns null when the query yields no cursor or no rows, and closes any cursor it
     * gets.
     */
    private ThreatInfo queryThreatInfo(String packageName) {
        final Uri uri = Uri.withAppendedPath(com.samsung.android.sm.common.ProviderContract.ThreatTable.CONTENT_URI, packageName);
        final Cursor c = getContentResolver().query(uri, null, null, null, null);
        ThreatInfo threatInfo = null;
        if (c != null) {
            if (c.moveToNext()) {
                threatInfo = new ThreatInfo(c.getString(c.getColumnIndex("package_name")));
                threatInfo.setDetails(
                        c.getString(c.getColumnIndex("threat_name")),
                        c.getInt(c.getColumnIndex("category")),
                        c.getInt(c.getColumnIndex("risk")),
                        c.getString(c.getColumnIndex("url")),
                        c.getLong(c.getColumnIndex("time"))
                );
            }
            c.close();
        }
        return threatInfo;
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // release dialog resources
        if (appIconView != null) {
            appIconView.setImageDrawable(null);
            appIconView = null;
        }
        // The dialog is dismissed here so it does not stay attached after the activity goes away.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialogBuilder = null;
        super.onDestroy();
    }
}

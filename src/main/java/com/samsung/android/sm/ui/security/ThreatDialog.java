/*
 * Builds an uninstall confirmation from two parallel intent lists, package names and ids, which
 * are paired by index into PkgUid entries. The title either names the single app or counts
 * several, and a row with icon and label is added for each entry that resolves both. Uninstall
 * calls AppContextResolver.uninstallPackage for every entry, while cancel, back or an outside
 * touch just finish. For alert type 2, the default, each package also needs threat info from
 * ThreatInfoProvider, which supplies the more-information link.
 */
package com.samsung.android.sm.ui.security;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.AppContextResolver;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.common.security.LinkUtils;
import com.samsung.android.sm.ui.base.BaseDialogActivity;

import java.util.ArrayList;

/**
 * This class shows the user a list of all malware with uninstall buttons
 * <p>
 * It takes list of packages that needs to be uninstalled
 * </p>
 */
public class ThreatDialog extends BaseDialogActivity {

    AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;
    private ArrayList<PkgUid> uninstallList = new ArrayList<>();
    private LinearLayout threatListLayout;
    private ImageView iconView;
    private AppContextResolver appHelper;
    private TextView moreInfoView;
    private int alertType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without both lists there is nothing to pair, so the activity closes without showing
        // anything.
        if (getIntent().getStringArrayListExtra("uninstall_package_list") == null
                || getIntent().getIntegerArrayListExtra("uninstall_id_list") == null) {
            finish();
            return;
        }

        final ArrayList<String> names = getIntent().getStringArrayListExtra("uninstall_package_list");
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("uninstall_id_list");
        final ArrayList<PkgUid> pkgUids = new ArrayList<>();
        // Pairs by position, names[i] with ids[i], so the id list must be at least as long as the
        // name list.
        for (int i = 0; i < names.size(); i++) {
            pkgUids.add(new PkgUid(names.get(i), ids.get(i)));
        }

        // The type defaults to 2 when the extra is missing, which turns on the threat-info lookup
        // in populateThreatList.
        alertType = getIntent().getIntExtra("type", 2);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.security_malware_uninstall_dialog, null);

        appHelper = new AppContextResolver(getApplicationContext());
        threatListLayout = (LinearLayout) view.findViewById(R.id.threat_list);
        moreInfoView = (TextView) view.findViewById(R.id.tv_for_more_information);
        getIntent().setExtrasClassLoader(PkgUid.class.getClassLoader());

        uninstallList = pkgUids;

        // An empty name list ends here, which also keeps the get(0) below from running on an empty
        // list.
        if (uninstallList == null || uninstallList.size() == 0) {
            finish();
            return;
        }

        // populateThreatList can call finish() for type 2, but onCreate does not return in that
        // case, so the dialog is still built below; onDestroy dismisses it.
        populateThreatList(uninstallList);

        // More than one entry uses the count message, so 3 packages give the multiple-app string
        // with 3; a single entry uses that app's label.
        String infoMessage = uninstallList.size() > 1 ?
                String.format(getResources().getString(R.string.uninstall_multiple_app_message), uninstallList.size())
                : String.format(getResources().getString(R.string.uninstall_single_app_message), appHelper.getAppLabel(uninstallList.get(0)));

        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(infoMessage);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // Requests removal for every paired entry, including ones that got no row because their
        // icon or label was missing.
        dialogBuilder.setPositiveButton(R.string.uninstall_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                for (PkgUid pkgUid : uninstallList) {
                    appHelper.uninstallPackage(pkgUid);
                }

                finish();
            }
        });

        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        dialogBuilder.setView(view);

        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * For type 2, each entry's threat info replaces the more-information text, so the link shown
     * comes from the last entry processed. An entry without threat info finishes the activity and
     * stops adding rows.
     */
    private void populateThreatList(ArrayList<PkgUid> uninstallList) {
        ThreatInfoProvider appInfoHelper = new ThreatInfoProvider(getApplicationContext());

        for (PkgUid entry : uninstallList) {
            Drawable icon = appHelper.getAppIcon(entry);
            String name = appHelper.getAppLabel(entry);

            if (alertType == 2) {
                ThreatInfo infectedAppInfo = appInfoHelper.getThreatInfo(entry.getPackageName());
                if (infectedAppInfo == null) {
                    finish();
                    return;
                } else {
                    moreInfoView.setText(LinkUtils.makeLink(getString(R.string.security_link_more_info),
                            infectedAppInfo.getMoreInfoLink()));
                    moreInfoView.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }

            // Entries with no label or icon get no row but stay in uninstallList.
            if (name == null || icon == null) {
                continue;
            }

            View itemLinearView = getLayoutInflater().inflate(R.layout.security_malware_uninstall_item, null);
            ImageView pkgIcon = (ImageView) itemLinearView.findViewById(R.id.malware_app_icon);
            pkgIcon.setImageDrawable(icon);

            TextView pkgName = (TextView) itemLinearView.findViewById(R.id.malware_app_name);
            pkgName.setText(name);

            threatListLayout.addView(itemLinearView);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the icon reference and dismisses the dialog so its window does not outlive the
        // activity.
        if (iconView != null) {
            iconView.setImageDrawable(null);
            iconView = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        dialogBuilder = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * A dialog fragment that asks the user to uninstall one or more threat apps, lists them with
 * ThreatAppAdapter, and offers a more-information link. The package list must be set before
 * showing: showIfNotEmpty refuses a null or empty list, and onSaveInstanceState and onCreate carry
 * the list across recreation. onCreateDialog queries threat details for the first package only
 * and, if a row is found, makes the link an underlined target that opens the threat URL. Button
 * presses, cancel and dismiss go to the InformationFragment in clickListener, whose view also
 * reports the layout changes that re-anchor the dialog.
 */
package com.samsung.android.sm.security.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.k1_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.SALogger;
import app.analytics.util.AppLabelProvider;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.dialog.SecurityBaseDialog;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;
import app.devicesecurity.DeviceSecurityUris;
import app.excepted.ui.ClickDispatcher;
import app.excepted.ui.LayoutChangeListener;
import protection.DeviceProtectionChecker;
import threat.ThreatInfo;
import app.battery.deterioration.BatteryDeteriorationUtils;

import java.util.ArrayList;

public class ThreatAppUninstallDialog extends SecurityBaseDialog {
    /**
     * The packages offered for uninstall. They are read when the dialog is created and saved under
     * KEY_PKG_LIST.
     */
    public ArrayList<PkgUid> pkgList;
    /**
     * Created on first use in addOnLayoutChangeListener. removeOnLayoutChangeListener detaches it
     * and clears the field, so the next add creates a new one.
     */
    public LayoutChangeListener layoutListener;
    public String screenId;
    /**
     * Receives the button clicks, a -2 click on cancel, and dismiss callbacks. Its view also
     * carries the layout listener.
     */
    public InformationFragment clickListener;

    /**
     * Re-anchors only while the dialog is showing, so layout changes before creation or after
     * dismissal do nothing.
     */
    public static void refreshAnchor(ThreatAppUninstallDialog dialog) {
        SemLog.d("ThreatAppUninstallDialog", "onLayoutChange");
        if (dialog.mDialog != null && dialog.mDialog.isShowing()) {
            dialog.updateAnchorView(dialog.mDialog, dialog.mAnchor);
        }
    }

    /**
     * If no activity can handle the view intent, the error is logged and dropped. The More info
     * event is sent either way.
     */
    public static void openMoreInfo(ThreatAppUninstallDialog dialog, ThreatInfo info) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(info.url));
            dialog.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.e("ThreatAppUninstallDialog", "start more info ", e);
        }
        SALogger.sendSimpleEvent(dialog.screenId, dialog.getString(R.string.eventID_MalwareUninstallPopup_MoreInfo));
    }

    @Override
    public final void addOnLayoutChangeListener() {
        // The listener is built even when the fragment or its view is missing, but it is attached
        // only when the view exists.
        if (layoutListener == null) {
            layoutListener = new LayoutChangeListener(3, this);
        }

        Fragment fragment = clickListener;
        if (fragment != null && fragment.getView() != null) {
            clickListener.getView().addOnLayoutChangeListener(layoutListener);
        }
    }

    public final void anchorTo(View view) {
        super.setAnchor(view);
    }

    /**
     * Example: a null or empty list logs a warning and returns without showing, which also keeps
     * onCreateDialog from reading element 0 of an empty list.
     */
    public final void showIfNotEmpty(k1_2 fragmentManager, String tag) {
        if (pkgList != null && !pkgList.isEmpty()) {
            super.show(fragmentManager, tag);
        } else {
            Log.w("ThreatAppUninstallDialog", "can't show dialog : pkg list is empty");
        }
    }

    /**
     * -2 is DialogInterface.BUTTON_NEGATIVE, so a cancel reaches the listener the same way as the
     * Cancel button.
     */
    public void onCancel(DialogInterface dialog) {
        DialogInterface.OnClickListener l = clickListener;
        if (l != null) {
            l.onClick(dialog, -2);
        }

        dismiss();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SemLog.d("ThreatAppUninstallDialog", "onCreate");
        screenId = getString(R.string.screenID_MalwareUninstallPopup);
        // Only restored state replaces pkgList; on a fresh start the field keeps whatever the
        // caller set before showing.
        if (savedInstanceState != null) {
            pkgList = savedInstanceState.getParcelableArrayList("KEY_PKG_LIST");
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        SemLog.d("ThreatAppUninstallDialog", "onCreateDialog");
        String pkgName = null;
        ThreatInfo threatInfo = null;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService("layout_inflater");
        View layout = layoutInflater.inflate(R.layout.security_malware_uninstall_dialog, null);
        ArrayList<PkgUid> pkgs = pkgList;
        TextView moreInfoLink = (TextView) layout.findViewById(R.id.tv_for_more_information);
        // The link is hidden when protection is unsupported, but it may still get a click handler
        // below.
        if (!DeviceProtectionChecker.isProtectionSupported(mContext)) {
            moreInfoLink.setVisibility(View.GONE);
        }

        // Only the first package's threat details are looked up, so this read needs a non-empty
        // list.
        pkgName = pkgs.get(0).packageName;

        Uri uri = Uri.withAppendedPath(DeviceSecurityUris.threatUri, pkgName);
        // The query URI is the threat base URI with the package name appended. Only the first row
        // of the cursor is read.
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    String pkgName2 = cursor.getString(cursor.getColumnIndex("package_name"));
                    threatInfo = new ThreatInfo();
                    threatInfo.packageName = pkgName2;
                    String threatName = cursor.getString(cursor.getColumnIndex("threat_name"));
                    int category = cursor.getInt(cursor.getColumnIndex("category"));
                    int risk = cursor.getInt(cursor.getColumnIndex("risk"));
                    String url = cursor.getString(cursor.getColumnIndex("url"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    threatInfo.threatName = threatName;
                    threatInfo.category = category;
                    threatInfo.risk = risk;
                    threatInfo.url = url;
                    threatInfo.time = time;
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        // On the normal path the cursor is closed after the try.
        if (cursor != null) {
            cursor.close();
        }
        // Without a threat row the link keeps its text but gets no underline and no click action.
        if (threatInfo != null) {
            moreInfoLink.setPaintFlags(moreInfoLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            moreInfoLink.setOnClickListener(new ClickDispatcher(8, this, threatInfo));
        }

        BatteryDeteriorationUtils.setLinkAccessibility(mContext, moreInfoLink, moreInfoLink.getText());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        Context context = this.mContext;
        ThreatAppAdapter threatAppAdapter = new ThreatAppAdapter();
        // The adapter shares the same list object as pkgList; it does not get a copy.
        threatAppAdapter.items = pkgs;
        threatAppAdapter.appInfoProvider = new AppLabelProvider(context);
        RecyclerView recyclerView = (RoundedCornerRecyclerView) layout.findViewById(R.id.threat_list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(threatAppAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        builder.setTitle(R.string.security_uninstall_app_message);
        builder.setCancelable(true);
        // Modes 0 and 1 choose the uninstall and cancel paths of ThreatUninstallClickListener.
        // Both forward to clickListener and then dismiss.
        builder.setPositiveButton(R.string.uninstall_text, new ThreatUninstallClickListener(this, 0));
        builder.setNegativeButton(android.R.string.cancel, new ThreatUninstallClickListener(this, 1));
        builder.setView(layout);
        AlertDialog uninstallDialog = builder.create();
        // mDialog is set before updateAnchorView, so both this call and refreshAnchor work on the
        // same dialog.
        this.mDialog = uninstallDialog;
        uninstallDialog.seslSetBackgroundBlurEnabled(true);
        uninstallDialog.setCanceledOnTouchOutside(true);
        updateAnchorView(mDialog, this.mAnchor);
        return this.mDialog;
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        InformationFragment fragment = clickListener;
        // The host hears about the dismissal only if it also implements OnDismissListener.
        if (fragment instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) fragment).onDismiss(dialog);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // pkgList is saved even when it is null, and onCreate then restores null.
        outState.putParcelableArrayList("KEY_PKG_LIST", pkgList);
        super.onSaveInstanceState(outState);
    }

    public void removeOnLayoutChangeListener() {
        Fragment fragment = this.clickListener;
        // Detaches only when the fragment, its view and a listener are all present; otherwise the
        // field is left unchanged.
        if (fragment != null && fragment.getView() != null && this.layoutListener != null) {
            this.clickListener.getView().removeOnLayoutChangeListener(this.layoutListener);
            this.layoutListener = null;
        }
    }
}

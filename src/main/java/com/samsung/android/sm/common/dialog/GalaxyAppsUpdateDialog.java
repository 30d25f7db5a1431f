/*
 * Dialog fragment built entirely from its arguments bundle: resource ids pick the title, message
 * and up to three buttons, and an optional PkgUid supplies an app icon and label when no title id
 * is given. It shares state with NeedsUpdateClickListener. The positive button finishes the
 * attached activity and sets resultTag to "Ok". onDismiss then finishes pendingActivity only when
 * that tag is absent, so leaving the dialog any other way still closes the waiting activity.
 */
package com.samsung.android.sm.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.util.PkgUtils;

import com.samsung.android.sm.advanced.aboutpage.ui.NeedsGalaxyAppsUpdateDialog;
import com.samsung.android.sm.core.data.PkgUid;

import java.util.Locale;

public class GalaxyAppsUpdateDialog extends DialogFragment {
    /**
     * Set to "Ok" only by the positive button; onDismiss reads it.
     */
    public String resultTag;
    public NeedsGalaxyAppsUpdateDialog activity;
    /**
     * Finished on dismiss unless OK was pressed, then cleared so that it is finished at most once.
     */
    public NeedsGalaxyAppsUpdateDialog pendingActivity;

    @Override
    public final void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireActivity());
        Bundle args = getArguments();
        // Without arguments, the dialog has no title, message or buttons and can only be
        // cancelled.
        if (args != null) {
            int titleResId = args.getInt("titleResId");
            int positiveResId = args.getInt("positiveResId");
            int neutralResId = args.getInt("neutralResId");
            int negativeResId = args.getInt("negativeResId");
            int bodyResId = args.getInt("bodyResId");
            int itemType = args.getInt("itemType");
            String bodyStr = args.getString("bodystr");
            PkgUid pkgUidId = args.getParcelable("packageNameUidId");
            PkgUtils pkgUtils = new PkgUtils(getContext());
            // An id of 0, which getInt returns for a missing key, counts as absent; a title id
            // wins over the app label.
            if (titleResId > 0) {
                alertDialogBuilder.setTitle(titleResId);
            } else if (pkgUidId != null) {
                Drawable drawable = pkgUtils.getAppIcon(pkgUidId);
                if (drawable != null) {
                    alertDialogBuilder.setIcon(drawable);
                }
                String packageName = pkgUidId.packageName;
                String label = pkgUtils.getAppLabel(pkgUidId.uid, packageName);
                if (label != null) {
                    alertDialogBuilder.setTitle(label);
                }
            }

            // Literal text wins over a resource id when both are given.
            if (!TextUtils.isEmpty(bodyStr)) {
                alertDialogBuilder.setMessage(bodyStr);
            } else if (bodyResId > 0) {
                alertDialogBuilder.setMessage(bodyResId);
            }

            if (positiveResId > 0) {
                alertDialogBuilder.setPositiveButton(positiveResId,new NeedsUpdateClickListener(this, pkgUidId));
            }
            if (neutralResId > 0) {
                // The neutral label is upper-cased with the default locale.
                alertDialogBuilder.setNeutralButton(getString(neutralResId).toUpperCase(Locale.getDefault()),new DialogActionListener(this, pkgUidId));
            }
            if (negativeResId > 0) {
                alertDialogBuilder.setNegativeButton(negativeResId, new NeedsUpdateClickListener(this));
            }
        }
        alertDialogBuilder.setCancelable(true);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.seslSetBackgroundBlurEnabled(true);
        return alertDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Any dismissal not preceded by OK, including back press or a touch outside, finishes the
        // waiting activity; a failure to finish is only logged.
        if (pendingActivity != null && !"Ok".equals(resultTag)) {
            final NeedsGalaxyAppsUpdateDialog need = pendingActivity;
            try {
                need.finish();
            } catch (Exception e) {
                Log.w("NeedsGalaxyAppsUpdateDialog", "err", e);
            }
            pendingActivity = null;
        }
        super.onDismiss(dialog);
    }
}

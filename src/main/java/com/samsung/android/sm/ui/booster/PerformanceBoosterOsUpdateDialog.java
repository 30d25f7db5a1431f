/*
 * Posts the same notification as the default-config dialog, then shows a dialog about performance
 * mode after an OS update. OK does nothing itself, and the Settings button opens
 * PerformanceBoosterSettingActivity. The activity finishes when the dialog is dismissed while it
 * is resumed.
 */
package com.samsung.android.sm.ui.booster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.sm.ui.dialog.ConfirmDialogFragment;
import com.samsung.android.sm.ui.notification.NotificationHelper;

public class PerformanceBoosterOsUpdateDialog extends BaseDialogActivity
        implements ConfirmDialogFragment.DialogDismissListener, ConfirmDialogFragment.DialogButtonListener {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        NotificationHelper.postNotification("PerformanceOs", 9335, context);

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", R.string.performance_mode_os_update_dlg_title);
        // Unlike the default-config dialog, the body here is a resource id under "bodyResId".
        bundle.putInt("bodyResId", R.string.performance_mode_os_update_dlg_body);
        bundle.putInt("neutralResId", R.string.settings_button_text);
        bundle.putInt("positiveResId", R.string.ok);

        fragment.setArguments(bundle);
        fragment.setButtonListener(this);
        fragment.setDismissListener(this);

        fragment.show(getFragmentManager(), "PerformanceDialog");
    }

    @Override
    public void onPositiveClick(int id, PkgUid pkgUid, String tag) {
        // nothing to do
    }

    @Override
    public void onNeutralClick(int id, PkgUid pkgUid, String tag) {
        // Opens the settings screen from this activity's context; closing this activity is left to
        // onDismissed.
        Intent intent = new Intent();
        intent.setClass(context, PerformanceBoosterSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDismissed(int id, String tag) {
        // A dismissal while not resumed leaves the activity open.
        if (isResumed()) {
            finish();
        }
    }
}

/*
 * Hosts a confirm dialog with a title, a body and an OK button, then finishes when that dialog is
 * dismissed. The fragment is looked up by tag first, so a recreated activity reuses the restored
 * dialog instead of stacking a second one.
 */
package com.samsung.android.sm.ui.aboutpage;

import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.sm.ui.dialog.ConfirmDialogFragment;

public class NeedsGalaxyAppsUpdateDialog extends BaseDialogActivity implements ConfirmDialogFragment.DialogDismissListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfirmDialogFragment existing = (ConfirmDialogFragment) getFragmentManager()
                .findFragmentByTag("NeedsGalaxyAppsUpdateDialog");
        if (existing != null) {
            // The restored fragment is pointed at this new activity instance, so a later dismissal
            // reaches the live activity.
            existing.setListener(this);
            return;
        }
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putInt("titleResId", R.string.about_dialog_title);
        args.putInt("bodyResId", R.string.about_dialog_body);
        args.putInt("positiveResId", R.string.ok);
        dialog.setArguments(args);
        dialog.setListener(this);
        dialog.show(getFragmentManager(), "NeedsGalaxyAppsUpdateDialog");
    }

    @Override
    public void onDialogDismissed(int dialogId, String tag) {
        // Finishes only while resumed; a dismissal reported while the activity is paused or
        // stopped leaves it open.
        if (isResumed()) {
            finish();
        }
    }
}

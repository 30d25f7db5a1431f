/*
 * Dismisses a dialog and finishes its PolicyInChinaDialog activity when the Home key is released.
 */
package app.battery.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.sm.battery.ui.setting.PolicyInChinaDialog;

public final class PolicyKeyListener implements DialogInterface.OnKeyListener {
    public final PolicyInChinaDialog activity;

    public PolicyKeyListener(PolicyInChinaDialog policyInChinaDialog) {
        this.activity = policyInChinaDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Home key released: close the dialog and its activity
        if (keyCode == KeyEvent.KEYCODE_HOME && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dialogInterface.dismiss();
            this.activity.finish();
        }
        // Returns false even after dismissing, so the key event is never consumed here; other keys
        // and the key-down pass through untouched.
        return false;
    }
}

/*
 * Dismisses the dialog and finishes the host activity when the Home key is released. It returns
 * false in every case, so the key event is never reported as consumed.
 */
package app.battery.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.samsung.android.sm.battery.ui.setting.PolicyInChinaDialog;

public final class PolicyInChinaKeyListener implements DialogInterface.OnKeyListener {
    public final PolicyInChinaDialog host;

    public PolicyInChinaKeyListener(PolicyInChinaDialog host) {
        this.host = host;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only ACTION_UP matches, so the key is handled once rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_HOME && event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            this.host.finish();
        }
        return false;
    }
}

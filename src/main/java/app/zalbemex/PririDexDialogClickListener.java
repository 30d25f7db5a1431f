/*
 * Closes the PririDex test dialog and its activity. For action 0 it first takes the first selected
 * TestMenuEntry from the activity's adapter and starts the PririDexNotification service with that
 * entry's WirelessTxStatus as the "message" extra. Both branches end with dismiss, then finish.
 */
package app.zalbemex;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.dev.TestPririDexListActivity;
import com.samsung.android.sm.priridex.service.PririDexNotification;

import dalrerio.WirelessTxStatus;

import java.util.Iterator;

/**
 * Dialog button handler for TestPririDexListActivity. Action 0 sends the selected entry; any
 * other action only closes.
 */
public final class PririDexDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final TestPririDexListActivity activity;

    public PririDexDialogClickListener(TestPririDexListActivity testPririDexListActivity, int i) {
        this.action = i;
        this.activity = testPririDexListActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        switch (this.action) {
            case 0 -> {
                int i2 = TestPririDexListActivity.DEFAULT_STATE;
                Log.d("TestPririDexListActivity", "onClick()");
                // Entries are scanned in adapter order; ItemSelectListener leaves a single entry
                // selected, so the first match is that one.
                Iterator it = this.activity.adapter.items.iterator();
                TestMenuEntry testMenuEntry = null;
                // first selected entry, if any
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    TestMenuEntry testMenuEntry2 = (TestMenuEntry) it.next();
                    // selected is a Boolean, so every entry needs a non-null flag or booleanValue
                    // throws NullPointerException.
                    if (testMenuEntry2.selected.booleanValue()) {
                        testMenuEntry = testMenuEntry2;
                        break;
                    }
                }
                // With nothing selected, no service starts, yet the dialog still closes and the
                // activity finishes.
                if (testMenuEntry != null) {
                    WirelessTxStatus wirelessTxStatus = testMenuEntry.action;
                    Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION");
                    // The explicit class decides the target service; the action string only
                    // travels with the intent.
                    intent.setClass(this.activity.activity, PririDexNotification.class);
                    intent.putExtra("message", wirelessTxStatus);
                    this.activity.activity.startService(intent);
                }
                this.activity.dialog.dismiss();
                this.activity.finish();
            }
            default -> {
                this.activity.dialog.dismiss();
                this.activity.finish();
            }
        }
    }
}

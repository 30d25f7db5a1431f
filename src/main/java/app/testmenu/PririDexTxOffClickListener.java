/*
 * Handles the dialog buttons of TestPririDexListActivity. In mode 0 it finds the first selected
 * row and, if there is one, starts PririDexNotification with that row's WirelessTxStatus as the
 * "message" extra. Every path then dismisses the dialog and finishes the activity.
 */
package app.testmenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.sm.dev.TestPririDexListActivity;
import com.samsung.android.sm.priridex.service.PririDexNotification;

import dalrerio.WirelessTxStatus;

import java.util.Iterator;

public final class PririDexTxOffClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final TestPririDexListActivity activity;

    public PririDexTxOffClickListener(TestPririDexListActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                TestPririDexListActivity testPririDexListActivity = this.activity;
                int defaultState = TestPririDexListActivity.DEFAULT_STATE;
                Log.d("TestPririDexListActivity", "onClick()");
                // A linear scan that stops at the first selected item, so only one row is ever
                // acted on even if several are flagged.
                Iterator it = testPririDexListActivity.adapter.items.iterator();
                PririDexItem item = null;
                while (true) {
                    if (it.hasNext()) {
                        PririDexItem selectItem = (PririDexItem) it.next();
                        if (selectItem.selected.booleanValue()) {
                            item = selectItem;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // With no selection, no service is started, but the dialog and the activity still
                // close.
                if (item != null) {
                    WirelessTxStatus pririDex = item.detail;
                    Intent intent = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION");
                    // setClass makes the intent explicit, addressed to PririDexNotification in
                    // this app.
                    intent.setClass(testPririDexListActivity.activity, PririDexNotification.class);
                    // The chosen row's WirelessTxStatus travels as the "message" extra.
                    intent.putExtra("message", pririDex);
                    testPririDexListActivity.activity.startService(intent);
                }
                testPririDexListActivity.dialog.dismiss();
                testPririDexListActivity.finish();
                return;
            default:
                testPririDexListActivity = this.activity;
                testPririDexListActivity.dialog.dismiss();
                testPririDexListActivity.finish();
                return;
        }
    }
}

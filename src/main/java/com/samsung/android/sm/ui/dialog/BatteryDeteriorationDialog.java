/*
 * Shows a confirm dialog fragment about battery deterioration and clears notification 15 when the
 * screen opens. onCreate passes string resource ids to the fragment in a Bundle and registers this
 * activity as both its button listener and its dismiss listener. The neutral button stores a
 * do-not-show flag in BatteryPrefs, and cancellation closes the activity.
 */
package com.samsung.android.sm.ui.dialog;

import android.os.Bundle;

import com.samsung.android.lool.R;
import com.samsung.android.sm.base.BatteryPrefs;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.sm.ui.notification.NotificationHelper;
import com.samsung.android.util.SemLog;

public class BatteryDeteriorationDialog extends BaseDialogActivity implements ConfirmDialogFragment.DialogDismissListener, ConfirmDialogFragment.DialogButtonListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        NotificationHelper.cancelNotification(15, this);

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("titleResId", R.string.battery_deterioration_notification_title);
        bundle.putInt("bodyResId", R.string.battery_deterioration_dialog_description);
        bundle.putInt("positiveResId", R.string.ok);
        bundle.putInt("neutralResId", R.string.do_not_show_again);

        fragment.setArguments(bundle);
        // The casts pick which listener role this activity plays for each setter, since it
        // implements both interfaces.
        fragment.setButtonListener((ConfirmDialogFragment.DialogButtonListener) this);
        fragment.setDismissListener((ConfirmDialogFragment.DialogDismissListener) this);
        fragment.show(getFragmentManager(), "BatteryDeteriorationDialog");

        SemLog.d("BatteryDeteriorationDialog", "onCreate, show battery low dialog");
    }

    @Override
    public void onPositiveResult(int dialogId, PkgUid pkgUid, String title) {
        // do nothing
    }

    @Override
    public void onNeutralResult(int dialogId, PkgUid pkgUid, String title) {
        // Stores the do-not-show choice only; closing the activity is left to onCancelResult.
        BatteryPrefs.getInstance(getApplicationContext()).setBatteryDeteriorationDoNotShow(true);
    }

    @Override
    public void onCancelResult(int dialogId, String body) {
        // Finishes only while resumed, so a cancel that arrives after the activity has paused
        // leaves it open.
        if (isResumed()) {
            finish();
        }
    }
}

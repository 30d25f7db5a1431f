/*
 * Posts a notification, then shows a confirmation dialog that offers to optimise performance mode
 * or keep the current setting. The optimised flag links the two callbacks. onPositiveClick applies
 * mode 0 and sets the flag, and onDismissed reads it to decide whether the Settings boost-mode
 * broadcast goes out before the activity finishes.
 */
package com.samsung.android.sm.ui.booster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.opt.performance.OptMonitor;
import com.samsung.android.sm.ui.base.BaseDialogActivity;
import com.samsung.android.sm.ui.dialog.ConfirmDialogFragment;
import com.samsung.android.sm.ui.notification.NotificationHelper;

public class PerformanceBoosterDefaultConfigDialog extends BaseDialogActivity
        implements ConfirmDialogFragment.DialogDismissListener, ConfirmDialogFragment.DialogButtonListener {
    private Context context;
    /**
     * True only between a positive click and the next handled dismissal, which resets it.
     */
    private boolean optimised;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        optimised = false;

        NotificationHelper.postNotification("PerformanceOs", 9335, context);

        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        // Four strings separated by blank lines, the third prefixed by "- ", are passed as plain
        // text under "bodystr" rather than as a resource id.
        String body = context.getString(R.string.performance_mode_vzw_dlg_body_first)
                + "\n\n" + context.getString(R.string.performance_mode_vzw_dlg_body_second)
                + "\n\n- " + context.getString(R.string.performance_mode_vzw_dlg_body_third)
                + "\n\n" + context.getString(R.string.performance_mode_vzw_dlg_body_last)
                + "\n";
        bundle.putInt("titleResId", R.string.performance_mode_vzw_dlg_title);
        bundle.putString("bodystr", body);
        bundle.putInt("neutralResId", R.string.performance_mode_vzw_button_keep_current);
        bundle.putInt("positiveResId", R.string.widget_optimize);

        fragment.setArguments(bundle);
        fragment.setButtonListener(this);
        fragment.setDismissListener(this);

        fragment.show(getFragmentManager(), "PerformanceConfigDialog");
    }

    @Override
    public void onPositiveClick(int id, PkgUid pkgUid, String tag) {
        optimised = true;

        Log.i("PerformanceConfigDialog" , "optimise" );
        // Applies mode 0 through a new OptMonitor created with no callback.
        new OptMonitor(context, null).applyPerformanceMode(0, true);
    }

    /**
     * Keeping the current setting is handled in onDismissed, because optimised stays false.
     */
    @Override
    public void onNeutralClick(int id, PkgUid pkgUid, String tag) {
    }

    @Override
    public void onDismissed(int id, String tag) {
        // A dismissal while the activity is not resumed is ignored, and the activity stays open.
        if (isResumed()) {
            if (!optimised) {
                Log.i("PerformanceConfigDialog" , "keep current" );
                // Example: any dismissal without a preceding positive click leaves optimised
                // false, so the broadcast is sent; after a positive click it is skipped.
                sendBoostModeNotification();
            }
            optimised = false;
            finish();
        }
    }

    public void sendBoostModeNotification() {
        // The broadcast is limited to the com.android.settings package, so only receivers in that
        // package get it.
        Intent intent = new Intent("com.samsung.android.settings.boostmode.action.BOOST_MODE_NOTIFICATION");
        intent.setPackage("com.android.settings");
        context.sendBroadcast(intent);
    }
}

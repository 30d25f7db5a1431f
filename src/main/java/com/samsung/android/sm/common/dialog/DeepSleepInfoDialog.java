/*
 * Shows a one-time explanation before the deep sleep action. showIfFirstTime checks a stored flag:
 * once the dialog has been shown, it calls the callback straight away. Otherwise it sets the flag
 * before showing the dialog, so the dialog appears at most once, even if the user cancels it.
 */
package com.samsung.android.sm.common.dialog;

import app.battery.SettingsPrefs;
import app.ui.DispatchingClickListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

public class DeepSleepInfoDialog extends DialogFragment {
    /**
     * Cleared on detach; the positive button's DispatchingClickListener is given code 1 and this
     * fragment.
     */
    public DeepSleepCallback callback;

    public static void showIfFirstTime(Context context, FragmentManager fragmentManager, DeepSleepCallback callback) {
        SettingsPrefs sp = SettingsPrefs.getInstance(context.getApplicationContext());
        if (sp.getBoolean("key_have_ever_shown_deep_sleep_info_dialog")) {
            callback.onProceed();
            return;
        }
        // The flag is saved before showing, so even a cancelled dialog counts as shown, and the
        // next call goes straight to the callback.
        sp.putBoolean("key_have_ever_shown_deep_sleep_info_dialog", true);
        final DeepSleepInfoDialog dialog = new DeepSleepInfoDialog();
        dialog.callback = callback;
        dialog.show(fragmentManager, "DeepSleepInfoDialog");
    }

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog =
                new AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.app_usage_detail_put_in_deepsleep)
                        .setMessage(R.string.deep_sleeping_apps_description)
                        .setPositiveButton(R.string.ok, new DispatchingClickListener(1, this))
                        .setNegativeButton(R.string.cancel, null)
                        .create();
        dialog.seslSetBackgroundBlurEnabled(true);
        return dialog;
    }

    @Override public final void onDetach() {
        super.onDetach();
        callback = null;
    }
}

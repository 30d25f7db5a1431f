package com.samsung.android.sm.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

/**
 * Warns before apps that a widget or a quick panel tile uses go to deep sleep; the "reason"
 * argument holds their restriction flags, read as the deep sleep confirmation reads them. OK
 * lets the listener go on; cancel drops the request.
 */
public class RestrictionWarningDialog extends DialogFragment {
    public ProceedListener listener;

    public static RestrictionWarningDialog newInstance(long reasons) {
        RestrictionWarningDialog dialog = new RestrictionWarningDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("reason", reasons);
        dialog.setArguments(bundle);
        return dialog;
    }

    public final void show(FragmentManager manager) {
        show(manager, "RestrictionWarningDialog");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        long reason = arguments != null ? arguments.getLong("reason", 0L) : 0L;
        // 1 = widget, 2 = tile, 3 = both, as the deep sleep confirmation picks its texts.
        boolean widget = (reason & 8L) != 0;
        int variant = widget && (reason & 0x100000L) != 0 ? 3 : (widget ? 1 : 2);
        return new AlertDialog.Builder(requireActivity())
                .setTitle(DeepSleepConfirmDialog.getTitle(variant))
                .setMessage(DeepSleepConfirmDialog.getMessage(variant))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    if (this.listener != null) {
                        this.listener.onProceed();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.listener = null;
    }
}

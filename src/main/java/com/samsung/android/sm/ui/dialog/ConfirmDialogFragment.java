package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A platform dialog fragment built from string resource ids in its arguments: "titleResId",
 * "bodyResId", "positiveResId" and, if present, "neutralResId". A missing id leaves that part out.
 * The host hears when the dialog goes away.
 */
public class ConfirmDialogFragment extends DialogFragment {

    /** Told when the dialog is dismissed, by a button, by cancelling or by the host going away. */
    public interface DialogDismissListener {
        void onDialogDismissed(int dialogId, String tag);
    }

    private DialogDismissListener listener;

    public void setListener(DialogDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int title = args.getInt("titleResId", 0);
        int body = args.getInt("bodyResId", 0);
        int positive = args.getInt("positiveResId", 0);
        int neutral = args.getInt("neutralResId", 0);
        if (title != 0) {
            builder.setTitle(title);
        }
        if (body != 0) {
            builder.setMessage(body);
        }
        if (positive != 0) {
            builder.setPositiveButton(positive, null);
        }
        if (neutral != 0) {
            builder.setNeutralButton(neutral, null);
        }
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismissed(getId(), getTag());
        }
    }
}

package com.samsung.android.sm.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.sm.core.data.PkgUid;

/**
 * A platform dialog fragment built from its arguments: string resource ids "titleResId",
 * "bodyResId", "positiveResId" and, if present, "neutralResId", or the body text "bodystr". A
 * missing id leaves that part out. The host hears the button taps and when the dialog goes away.
 */
public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Told when the dialog is dismissed, by a button, by cancelling or by the host going away.
     * Hosts implement the one of these names they were written against.
     */
    public interface DialogDismissListener {
        default void onDialogDismissed(int dialogId, String tag) {
        }

        default void onDismissed(int dialogId, String tag) {
        }

        default void onCancelResult(int dialogId, String tag) {
        }
    }

    /**
     * Told which button was tapped. Hosts implement the names they were written against.
     */
    public interface DialogButtonListener {
        default void onPositiveClick(int dialogId, PkgUid pkgUid, String tag) {
        }

        default void onNeutralClick(int dialogId, PkgUid pkgUid, String tag) {
        }

        default void onPositiveResult(int dialogId, PkgUid pkgUid, String tag) {
        }

        default void onNeutralResult(int dialogId, PkgUid pkgUid, String tag) {
        }
    }

    private DialogDismissListener listener;
    private DialogButtonListener buttonListener;

    public void setListener(DialogDismissListener listener) {
        this.listener = listener;
    }

    public void setDismissListener(DialogDismissListener listener) {
        this.listener = listener;
    }

    public void setButtonListener(DialogButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int title = args.getInt("titleResId", 0);
        int body = args.getInt("bodyResId", 0);
        String bodyText = args.getString("bodystr");
        int positive = args.getInt("positiveResId", 0);
        int neutral = args.getInt("neutralResId", 0);
        if (title != 0) {
            builder.setTitle(title);
        }
        if (body != 0) {
            builder.setMessage(body);
        } else if (bodyText != null) {
            builder.setMessage(bodyText);
        }
        if (positive != 0) {
            builder.setPositiveButton(positive, (dialog, which) -> {
                if (buttonListener != null) {
                    buttonListener.onPositiveClick(getId(), null, getTag());
                    buttonListener.onPositiveResult(getId(), null, getTag());
                }
            });
        }
        if (neutral != 0) {
            builder.setNeutralButton(neutral, (dialog, which) -> {
                if (buttonListener != null) {
                    buttonListener.onNeutralClick(getId(), null, getTag());
                    buttonListener.onNeutralResult(getId(), null, getTag());
                }
            });
        }
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDialogDismissed(getId(), getTag());
            listener.onDismissed(getId(), getTag());
            listener.onCancelResult(getId(), getTag());
        }
    }
}

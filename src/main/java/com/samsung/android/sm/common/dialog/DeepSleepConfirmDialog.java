/*
 * Confirmation dialog for putting apps into deep sleep, with its title and message chosen from a
 * bit mask passed as the reason argument. onCreateDialog derives a variant from that mask. Once
 * the buttons exist, onStart replaces their click handling with DialogButtonListener instances.
 * These log an analytics event with the variant's state name and, for OK, tell the listener before
 * dismissing. A separate static show builds a plain AlertDialog outside the fragment lifecycle.
 */
package com.samsung.android.sm.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.lool.R;

import java.util.Locale;

public class DeepSleepConfirmDialog extends DialogFragment {

    /**
     * Told on OK; it is cleared on detach so the fragment holds no reference to its old host.
     */
    public ActionCallback listener;

    /**
     * Becomes 1, 2 or 3 in onCreateDialog; while it is still 0, onStart leaves the buttons as
     * built.
     */
    public int variant;

    /**
     * The mask goes into the arguments bundle so that it survives fragment recreation.
     */
    public static DeepSleepConfirmDialog newInstance(long state) {
        final DeepSleepConfirmDialog ds = new DeepSleepConfirmDialog();
        final Bundle bundle = new Bundle();
        bundle.putLong("reason", state);
        ds.setArguments(bundle);
        return ds;
    }

    public final void showDialog(FragmentManager manager) {
        show(manager, "DeepSleepConfirmDialog");
    }

    /**
     * Asks whether to put the chosen apps into deep sleep; OK tells the listener the user
     * confirmed, cancel drops the request.
     */
    public static void show(android.content.Context context, FragmentManager manager, ConfirmListener listener) {
        // Shown directly rather than through a fragment transaction, so it logs no analytics, and
        // its cancel button just closes it.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.app_usage_detail_put_in_deepsleep)
                .setMessage(R.string.deep_sleeping_apps_description)
                .setPositiveButton(R.string.ok, (d, which) -> listener.onConfirm())
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
    }

    @Override public final Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        final Bundle arguments = getArguments();
        // Missing arguments give reason 0, which selects variant 2.
        final long reason = arguments != null ? arguments.getLong("reason", 0L) : 0L;
        // 1 = widget texts, 2 = tile texts, 3 = combined widget and tile texts
        final boolean widget = (reason & 8L) != 0;
        // Bit 0x8 alone gives 1, and 0x8 together with 0x100000 gives 3; without 0x8 the result is
        // 2 whatever else is set, so 0x100008 yields 3 and 0x100000 yields 2.
        final boolean fromWidget = widget && (reason & 0x100000L) != 0;
        variant = fromWidget ? 3 : (widget ? 1 : 2);
        builder.setTitle(getTitle(variant))
                .setMessage(getMessage(variant))
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        return dialog;
    }

    @Override public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override public final void onStart() {
        super.onStart();
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog == null) {
            return;
        }
        if (variant == 0) {
            return;
        }
        // Lower-cased with the root locale so that the logged value is the same in every language,
        // for example "widget_tile" for variant 3.
        final String stateName = getStateName(variant).toLowerCase(Locale.ROOT);
        final String screenId = getString(R.string.screenID_DeepSleepingApps);
        final String okId = getString(R.string.eventID_DeepSleepConfirmDialog_Ok);
        final String cancelId = getString(R.string.eventID_DeepSleepConfirmDialog_Cancel);
        // The buttons exist only once super.onStart has shown the dialog. These listeners replace
        // the builder's, so the dialog closes only through DialogButtonListener's own dismiss;
        // mode 0 is OK and mode 1 is cancel.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogButtonListener(this, screenId, okId, stateName, 0));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new DialogButtonListener(this, screenId, cancelId, stateName, 1));
    }

    /**
     * Maps variants 1, 2 and 3 to the widget, tile and combined titles.
     */
    static int getTitle(int variant) {
        switch (variant) {
            case 1:
                return R.string.deep_sleep_confirm_widget_title;
            case 2:
                return R.string.deep_sleep_confirm_tile_title;
            case 3:
                return R.string.deep_sleep_confirm_widget_tile_title;
            default:
                throw null;
        }
    }

    static int getMessage(int variant) {
        switch (variant) {
            case 1:
                return R.string.deep_sleep_confirm_widget_message;
            case 2:
                return R.string.deep_sleep_confirm_tile_message;
            case 3:
                return R.string.deep_sleep_confirm_widget_tile_message;
            default:
                throw null;
        }
    }

    static String getStateName(int variant) {
        switch (variant) {
            case 1:
                return "WIDGET";
            case 2:
                return "TILE";
            case 3:
                return "WIDGET_TILE";
            default:
                throw null;
        }
    }
}

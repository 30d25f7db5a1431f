/*
 * Lets the user pick a size from the options that JalriLorSettings supplies, with one row per
 * option, and asks for a restart when the pick differs from the stored size. Tapping a row stores
 * the pick in selectedSize, opens the restart dialog, moves the check mark and logs an analytics
 * event. Confirming saves the size and requests a reboot, while cancelling moves the check mark
 * back to the stored size. onResume checks the row for selectedSize while the dialog is showing
 * and the stored size otherwise.
 */
package com.samsung.android.sm.ram.jalrilor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.theme.BaseDetailThemeActivity;
import com.samsung.android.sm.core.samsunganalytics.AnalyticsLogger;
import com.samsung.android.sm.databinding.RamPlusBinding;
import app.compat.DcFeatureConfig;
import com.samsung.android.sm.ram.JalriLorSettings;

public class JalriLorActivity extends BaseDetailThemeActivity {
    private String screenId;
    private int selectedSize = 0;
    private String[] itemSizes;
    private AlertDialog dialog;
    private RamPlusBinding binding;

    private void updateDescription(RamPlusBinding rootView) {
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            rootView.descriptionView.setText(getText(R.string.ram_plus_selection_change_description_tablet));
        } else {
            rootView.descriptionView.setText(getText(R.string.ram_plus_selection_change_description_phone));
        }
    }

    /**
     * If there are no options the activity finishes and adds no rows.
     */
    private void populateSizeButtons(RamPlusBinding rootView) {
        itemSizes = JalriLorSettings.getSizeOptions(this);
        if (itemSizes == null) {
            finish();
            return;
        }
        for (int i = 0; i < itemSizes.length; i++) {
            JalriLorSizeItemView v = new JalriLorSizeItemView(this);
            // Each option string is parsed as an integer and multiplied by 1024, so "4" gives an
            // item size of 4096. This product is what getItemSize returns and what is compared
            // with the stored size. A non-numeric entry throws NumberFormatException.
            v.setItemSize(Integer.parseInt(itemSizes[i]) * 1024);

            // Only the final row hides its divider, so no line shows below the last entry.
            if (i == itemSizes.length - 1)
                v.setDividerVisible(false);

            v.setOnClickListener(view -> onSizeSelected(view));
            // Rows are inserted at index i, so child i matches itemSizes[i], which
            // updateSizeSelection relies on.
            rootView.itemContainer.addView(v, i);
        }
        rootView.itemContainer.setRoundedCorners(15);
    }

    private void onSizeSelected(View view) {
        // selectedSize must be set before showRestartDialog, because that method compares it with
        // the stored size. The check mark still moves when no dialog opens.
        selectedSize = ((JalriLorSizeItemView)view).getItemSize();
        showRestartDialog();
        updateSizeSelection(selectedSize);
        AnalyticsLogger.sendEventWithValue(screenId, getString(R.string.eventID_JalriLor_SelectSize), selectedSize);
    }

    /**
     * curSize is the stored size captured when the dialog was built, so Cancel restores that row's
     * check mark.
     */
    private void onNegativeClick(int curSize, DialogInterface dialogInterface, int i) {
        dismissRestartDialog(curSize);
    }

    private void onPositiveClick(DialogInterface dialogInterface, int i) {
        rebootDevice();
    }

    private void onDialogCancel(int curSize, DialogInterface dialogInterface) {
        dismissRestartDialog(curSize);
    }

    private void rebootDevice() {
        // The size is saved before the reboot request, so it is already stored when the device
        // restarts. If PowerManager is unavailable, the size is saved but no reboot is requested.
        JalriLorSettings.saveSize(this, selectedSize);

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null)
            pm.reboot("JalriLorChanged");
    }

    private void showRestartDialog() {
        int curSize = JalriLorSettings.getCurrentSize(this);
        // Picking the size that is already stored opens no dialog, and dialog keeps its previous
        // value.
        if (selectedSize == curSize)
            return;

        String title = getString(R.string.ram_plus_restart_dialog_title);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setMessage(getRestartMessageId())
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, (dialogInterface, i) -> onNegativeClick(curSize, dialogInterface, i))
                .setPositiveButton(R.string.kap_reboot_now, (dialogInterface, i) -> onPositiveClick(dialogInterface, i));
        // Cancelling with Back takes the same path as the Cancel button. Touches outside the
        // dialog do not cancel it (see setCanceledOnTouchOutside below).
        builder.setOnCancelListener(dialogInterface -> onDialogCancel(curSize, dialogInterface));

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void updateSizeSelection(int size) {
        // Rows are looked up by index and limited to itemSizes.length; a missing child is skipped.
        // Each row decides for itself whether it matches size.
        for (int i = 0; i < itemSizes.length; i++) {
            JalriLorSizeItemView v = (JalriLorSizeItemView) binding.itemContainer.getChildAt(i);
            if (v == null)
                continue;
            v.updateChecked(size);
        }
    }

    private void dismissRestartDialog(int curSize) {
        // The dialog is dismissed only if it is showing, but the selection is restored in either
        // case.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        updateSizeSelection(curSize);
    }

    private int getRestartMessageId() {
        if (DcFeatureConfig.isPropertyEnabled("screen.res.tablet")) {
            return R.string.ram_plus_restart_dialog_message_tablet;
        } else {
            return R.string.ram_plus_restart_dialog_message;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ram_plus);
        screenId = getString(R.string.screenID_JalriLor);

        binding = RamPlusBinding.inflate(getLayoutInflater());
        setContentBinding(binding);

        updateDescription(binding);
        populateSizeButtons(binding);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            AnalyticsLogger.sendEvent(screenId, getString(R.string.eventID_NavigationUp));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the restart dialog is open, the pending pick stays checked; otherwise the row
        // follows the stored size, which may have changed while the screen was away.
        if (dialog != null && dialog.isShowing())
            updateSizeSelection(selectedSize);
        else
            updateSizeSelection(JalriLorSettings.getCurrentSize(this));
    }
}

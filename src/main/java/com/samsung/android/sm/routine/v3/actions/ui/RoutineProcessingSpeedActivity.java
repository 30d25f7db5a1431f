/*
 * Shows a single-choice dialog of three processing speed levels for a routine action and returns
 * the chosen row index to the caller. onCreate picks the first selection from the action's saved
 * "config_value" parameter, or falls back to the mode reported by ProcessingSpeedManager. Button
 * and cancel listeners are attached to the dialog. sendProcessingSpeedResult reads the checked row
 * back from the dialog, wraps it as a string parameter in a ConfigurationResult, sends it as the
 * activity result and finishes.
 */
package com.samsung.android.sm.routine.v3.actions.ui;

import ui.dialog.listener.DialogCancelListener;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.data.ConfigurationResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.internal.ExtraKey;
import com.samsung.android.util.SemLog;

import app.base.BaseDialogActivity;
import processing.tile.ProcessingSpeedManager;
import routine.jalvibex.ProcessingSpeedDialogListener;

public class RoutineProcessingSpeedActivity extends BaseDialogActivity {
    public static final int DEFAULT_VALUE = 0;

    public ProcessingSpeedManager processingSpeedHelper;

    /**
     * The selection is read from the dialog's list view, not from a field, so the dialog must be
     * the single-choice AlertDialog built in onCreate. If no row is checked, the list view reports
     * -1 and "-1" is stored.
     */
    public static void sendProcessingSpeedResult(RoutineProcessingSpeedActivity activity, DialogInterface dialog) {
        final int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        SemLog.d("RoutineProcessingSpeedActivity", "onClick, position : " + position);
        SemLog.d("RoutineProcessingSpeedActivity", "broadcastSetValue() save : " + position);

        ParameterValues parameterValues = ParameterValues.newInstance();
        // The index is stored as text and onCreate parses the same key back, so a saved "2"
        // preselects the third (max) row on a later edit.
        parameterValues.put("config_value", String.valueOf(position));
        ConfigurationResult.Builder builder = new ConfigurationResult.Builder();
        builder.setParameterValues(parameterValues);
        builder.build().sendActivityResult(activity);

        activity.finish();
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            Log.w("RoutineProcessingSpeedActivity", "no info");
            finish();
            return;
        }

        String tag = intent.getStringExtra(ExtraKey.TAG.getValue());
        SemLog.d("RoutineProcessingSpeedActivity", "tag : " + tag);
        processingSpeedHelper = new ProcessingSpeedManager(this);

        // Only the tag "dc_processing_speed" gets the processing speed title; any other or missing
        // tag gets the battery title.
        String title = "dc_processing_speed".equals(tag)
                ? getResources().getString(R.string.processing_speed)
                : getResources().getString(R.string.title_battery);

        String[] items = {
                getString(R.string.processing_speed_optimized),
                getString(R.string.processing_speed_high),
                getString(R.string.processing_speed_max)
        };

        ParameterValues getParam = ParameterValues.fromIntent(getIntent());
        String prevParam = getParam.getString("config_value", "");
        int checkedItem = processingSpeedHelper.getMode();
        // An empty saved value keeps the manager's mode, and a non-numeric value is logged and
        // also keeps it, so checkedItem always holds a value.
        if (!prevParam.isEmpty()) {
            try {
                checkedItem = Integer.parseInt(prevParam);
            } catch (NumberFormatException ex) {
                Log.e("RoutineProcessingSpeedActivity", "Exception occur", ex);
            }
        }
        SemLog.d("RoutineProcessingSpeedActivity", "prevParam : " + prevParam + ", checkedItem : " + checkedItem);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
            .setSingleChoiceItems(items, checkedItem, null)
            .setPositiveButton(R.string.sb_detail_done, new ProcessingSpeedDialogListener(this, 0))
            .setNegativeButton(R.string.cancel, new ProcessingSpeedDialogListener(this, 1))
            .setOnCancelListener(new DialogCancelListener(5, this));

        AlertDialog dialog = builder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        applyAnchorFromIntent(dialog);
        dialog.show();
    }
}

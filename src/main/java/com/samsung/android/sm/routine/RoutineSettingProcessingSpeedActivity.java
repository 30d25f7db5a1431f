/*
 * Shows a three-way processing speed dialog for a routine and returns the chosen index as activity
 * result extras. The options use the same order the provider uses for labels: 0 optimized, 1 high,
 * 2 max. onCreate validates the intent, picks the preselected row and hands the buttons to
 * ProcessingSpeedDialogListener.
 */
package com.samsung.android.sm.routine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.base.BaseDialogActivity;

import app.routine.ui.ProcessingSpeedDialogListener;

import app.settings.advanced.TextLogger;

import processing.tile.ProcessingSpeedManager;

import ui.dialog.listener.CancelDialogListener;

public class RoutineSettingProcessingSpeedActivity extends BaseDialogActivity {
    public ProcessingSpeedManager speedOptions;

    /**
     * Stores the label that speedOptions gives for the index, and the index as a decimal string,
     * so 2 becomes "2"; it then returns RESULT_OK and closes. speedOptions must already be set by
     * onCreate.
     */
    public final void sendResult(int selected) {
        SemLog.d("RoutineSettingProcessingSpeedActivity", "broadcastSetValue() save : " + selected);
        Intent intent = new Intent();
        intent.putExtra("label_params", speedOptions.getModeLabel(selected));
        intent.putExtra("intent_params", String.valueOf(selected));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent == null) {
            Log.w("RoutineSettingProcessingSpeedActivity", "no info");
            finish();
            return;
        }

        int validState = intent.getIntExtra("valid_state", 0);
        String tag = intent.getStringExtra("tag");
        TextLogger.logWithText("tag : ", tag, "RoutineSettingProcessingSpeedActivity");
        
        // A negative valid_state or a missing tag closes the activity without setting a result.
        if (validState < 0 || tag == null) {
            SemLog.e("RoutineSettingProcessingSpeedActivity", "ErrorCode validState:" + validState + ", tag:" + tag);
            finish();
            return;
        }

        speedOptions = new ProcessingSpeedManager(this);
        // Any tag other than "processing_speed" gets the generic battery title.
        String title = "processing_speed".equals(tag) 
                ? getResources().getString(R.string.processing_speed)
                : getResources().getString(R.string.title_battery);
        
        String[] options = new String[] {
            getString(R.string.processing_speed_optimized),
            getString(R.string.processing_speed_high),
            getString(R.string.processing_speed_max)
        };

        String prevParam = getIntent().getStringExtra("intent_params");
        // The preselected row is the current mode unless the caller passed a non-empty previous
        // param, which then takes priority; for example, "1" selects high.
        int checkedItem = speedOptions.getMode();
        if (prevParam != null && !prevParam.isEmpty()) {
            checkedItem = Integer.parseInt(prevParam);
        }
        
        SemLog.d("RoutineSettingProcessingSpeedActivity", "prevParam : " + prevParam + ", checkedItem : " + checkedItem);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
            .setSingleChoiceItems(options, checkedItem, null)
            .setPositiveButton(R.string.sb_detail_done, new ProcessingSpeedDialogListener(this, 1))
            .setNegativeButton(R.string.cancel, new ProcessingSpeedDialogListener(this, 0))
            .setOnCancelListener(new CancelDialogListener(this, 5));

        AlertDialog dialog = builder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        dialog.show();
    }
}

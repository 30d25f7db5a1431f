/*
 * Routine action screen that lets the user pick a processing speed and returns it as the routine
 * configuration. onCreate reads the routine tag to choose the title, loads SpeedSettings and shows
 * a single-choice dialog. Done sends the checked index back through ConfigurationResult, while
 * Cancel or dismissal just finish with no result sent.
 */
package com.samsung.android.sm.routine.v3.actions;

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

import b7.SpeedSettings;

import l6.BaseActivity;

public class RoutineProcessingSpeedActivity extends BaseActivity {


    public SpeedSettings speedSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (null == intent) {
            Log.w("RoutineProcessingSpeedActivity", "no info");
            finish();
            return;
        }

        String tag = intent.getStringExtra(ExtraKey.TAG.getValue());
        SemLog.d("RoutineProcessingSpeedActivity", "tag : " + tag);

        // speedSettings has to exist before showSpeedDialog runs, because that method reads the
        // saved speed from it.
        speedSettings =new SpeedSettings(this);
        showSpeedDialog(getTitleForTag(tag));
    }

    private void onSpeedChosen(DialogInterface dialog, int which) {
        AlertDialog ad = (AlertDialog) dialog;
        // The choice list has no click listener, so the ListView's checked position is the only
        // record of the user's pick, and it is read here at Done time.
        int position = ad.getListView().getCheckedItemPosition();
        SemLog.d("RoutineProcessingSpeedActivity", "onClick, position : " + position);
        sendSpeedResult(position);
        finish();
    }

    private void onDialogNegative(DialogInterface dialog, int which) {
        finish();
    }

    private void onDialogCancelled(DialogInterface dialog) {
        finish();
    }

    public final void showSpeedDialog(String title) {
        String[] itemsArr = {
                getString(R.string.processing_speed_optimized),
                getString(R.string.processing_speed_high),
                getString(R.string.processing_speed_max)};

        // A previous routine parameter wins over the saved speed. For example, prevParam "2"
        // preselects the third item, the max entry, while a null or empty value keeps the saved
        // one.
        String prevParam = getIntent().getStringExtra(ExtraKey.PARAMETER_VALUES.getValue());
        int checkedItem = speedSettings.getSavedSpeed();
        if (null != prevParam && !prevParam.isEmpty()) {
            checkedItem = Integer.parseInt(prevParam);
        }

        SemLog.d("RoutineProcessingSpeedActivity", "prevParam : " + prevParam + ", checkedItem : " + checkedItem);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
                .setSingleChoiceItems(itemsArr, checkedItem, null)
                .setPositiveButton(R.string.sb_detail_done, this::onSpeedChosen)
                .setNegativeButton(R.string.cancel, this::onDialogNegative)
                .setOnCancelListener(this::onDialogCancelled);

        builder.create().show();
    }

    public final String getTitleForTag(String tag) {
        // Comparing from the literal lets a null tag fall through to the battery title; only this
        // exact tag yields the processing speed title.
        if ("dc_processing_speed".equals(tag)) {
            return getResources().getString(R.string.processing_speed);
        }
        return getResources().getString(R.string.title_battery);
    }

    public void sendSpeedResult(int position) {
        SemLog.d("RoutineProcessingSpeedActivity", "broadcastSetValue() save : " + position);
        ParameterValues params = ParameterValues.newInstance();
        // The index is sent as a string, so the result is 0, 1 or 2 for optimized, high and max in
        // list order.
        params.put("config_value", String.valueOf(position));
        ConfigurationResult.Builder builder = new ConfigurationResult.Builder();
        builder.setParameterValues(params);
        ConfigurationResult result = builder.build();
        result.sendActivityResult(this);
        finish();
    }
}

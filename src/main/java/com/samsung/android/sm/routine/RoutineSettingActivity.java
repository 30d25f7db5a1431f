/*
 * Shows an on/off choice dialog for one boolean routine tag and returns the choice as activity
 * result extras. onCreate builds two radio rows and preselects one from the previous
 * "intent_params". It then validates the tag, sets the title and an optional guide text, and shows
 * the dialog, whose listeners are given this activity.
 */
package com.samsung.android.sm.routine;

import android.app.Activity;
import ui.dialog.listener.CancelDialogListener;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.base.BaseDialogActivity;

import app.routine.ui.RoutineDialogClickListener;
import app.routine.ui.RoutineOptionClickListener;
import app.routine.ui.RoutineRadioItemView;

import java.util.ArrayList;

public class RoutineSettingActivity extends BaseDialogActivity {
    public View dialogView;
    public TextView guideText;
    public RadioGroup radioGroup;
    /**
     * Index of the chosen row: 0 means on and 1 means off, matching the order of items built in
     * onCreate.
     */
    public int selectedIndex;

    /**
     * Stores the localized label and "1" or "0" under the same keys the provider uses, sets
     * RESULT_OK and closes. For example, false yields the off label and "0".
     */
    public final void sendResult(boolean status) {
        SemLog.d("RoutineSettingActivity", "broadcastSetValue() save : " + status);
        Intent intent = new Intent();
        intent.putExtra("label_params", getString(status ? R.string.on : R.string.off));
        intent.putExtra("intent_params", status ? "1" : "0");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        LayoutInflater layoutInflater = getLayoutInflater();
        dialogView = layoutInflater.inflate(R.layout.routine_battery_dialog, null);
        radioGroup = dialogView.findViewById(R.id.routine_dialog_radio_group);
        guideText = dialogView.findViewById(R.id.guide_body_text);
        
        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.on));
        items.add(getString(R.string.off));
        
        // A previous param of "1" preselects on (index 0), any other non-null value preselects
        // off, and no previous value defaults to on.
        String prevParam = (getIntent() != null) ? getIntent().getStringExtra("intent_params") : null;
        int checkedIndex = 0;
        if (prevParam != null) {
            checkedIndex = "1".equals(prevParam) ? 0 : 1;
        }
        selectedIndex = checkedIndex;

        if (radioGroup != null) {
            // Rows are added in item order, so the index given to RoutineOptionClickListener
            // matches the row's position.
            for (int i = 0; i < items.size(); i++) {
                RoutineRadioItemView itemView = new RoutineRadioItemView(this);
                itemView.setRadioText(items.get(i));
                itemView.setOnClickListener(new RoutineOptionClickListener(this, i));
                radioGroup.addView(itemView, i);
                if (i == checkedIndex) itemView.setChecked(true);
            }
        }

        if (intent == null) {
            Log.w("RoutineSettingActivity", "no info");
            finish();
            return;
        }

        int validState = intent.getIntExtra("valid_state", 0);
        String tag = intent.getStringExtra("tag");
        // A negative valid_state or a missing tag closes the activity without setting a result.
        if (validState < 0 || tag == null) {
            SemLog.e("RoutineSettingActivity", "ErrorCode validState:" + validState + ", tag:" + tag);
            finish();
            return;
        }

        String title;
        // Unlisted tags fall back to the generic battery title.
        switch (tag) {
            case "protect_battery":
                title = getResources().getString(R.string.protect_battery);
                break;
            case "fast_cable_charging":
                title = getResources().getString(R.string.fast_charging);
                break;
            case "fast_wireless_charging":
                title = getResources().getString(R.string.fast_wireless_charging);
                break;
            case "super_fast_cable_charging":
                title = getResources().getString(R.string.super_fast_cable_charging);
                break;
            case "enhanced_processing":
                title = getResources().getString(R.string.enhanced_cpu_title);
                break;
            default:
                title = getResources().getString(R.string.title_battery);
                break;
        }
        
        String description;
        // Only "protect_battery" gets a description. Any other tag, including one whose hash
        // matches but whose text differs, falls through to the empty default.
        switch (tag.hashCode()) {
            case -1434063715:
                if (tag.equals("protect_battery")) {
                    description = getResources().getString(R.string.protect_battery_description);
                    break;
                }
            default:
                description = "";
                break;
        }
        
        // Only the protect_battery case reaches the visible branch.
        if (description.isEmpty()) {
            // View.GONE, so the hidden text takes no space.
            guideText.setVisibility(View.GONE);
        } else {
            guideText.setVisibility(View.VISIBLE);
            guideText.setText(description);
        }

        // Done and cancel both use RoutineDialogClickListener, told apart by 1 and 0; dismissing
        // the dialog without a button goes to CancelDialogListener instead.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
            .setView(dialogView)
            .setPositiveButton(R.string.sb_detail_done, new RoutineDialogClickListener(this, 1))
            .setNegativeButton(R.string.cancel, new RoutineDialogClickListener(this, 0))
            .setOnCancelListener(new CancelDialogListener(this, 4));

        AlertDialog dialog = builder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        dialog.show();
    }
}

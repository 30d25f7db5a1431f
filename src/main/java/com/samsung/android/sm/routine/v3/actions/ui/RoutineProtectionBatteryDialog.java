/*
 * Presents an on/off radio choice for the battery protection routine action and returns it as a
 * boolean parameter. onCreate inflates a layout with a description and a RadioGroup, adds one
 * RoutineRadioItemView per option, and checks the row that matches the incoming "toggle_value"
 * extra. The selected index is kept in checkedItem. sendToggleResult2 turns it into toggle_value,
 * sends it as a ConfigurationResult and finishes.
 */
package com.samsung.android.sm.routine.v3.actions.ui;

import ui.dialog.listener.DialogCancelListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.dialog.ClickDispatcher;

import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.data.ConfigurationResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.util.SemLog;

import app.base.BaseDialogActivity;
import routine.jalvibex.ProtectionBatteryDialogListener;
import app.routine.ui.RoutineRadioItemView;

import java.util.ArrayList;

public class RoutineProtectionBatteryDialog extends BaseDialogActivity {
    public static final int DEFAULT_VALUE = 0;

    public View contentView;
    public RadioGroup radioGroup;
    public int checkedItem;

    /**
     * The result depends only on checkedItem, not on which radio view is currently checked.
     */
    public static void sendToggleResult2(RoutineProtectionBatteryDialog activity) {
        final int value = activity.checkedItem;
        SemLog.d("RoutineProtectionBatteryActivity", "onClick, position : " + value);
        SemLog.i("RoutineProtectionBatteryActivity", "sendToggleResult()  value = " + value);

        ParameterValues parameterValues = ParameterValues.newInstance();
        // Row 0 is "on", so index 0 maps to true and any other value, including 1, maps to false.
        parameterValues.put("toggle_value", value == 0);
        ConfigurationResult.Builder builder = new ConfigurationResult.Builder();
        builder.setParameterValues(parameterValues);

        ConfigurationResult result = builder.build();
        result.sendActivityResult(activity);

        activity.finish();
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_Dialog);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.routine_battery_dialog, null);
        TextView description = contentView.findViewById(R.id.guide_body_text);
        radioGroup = contentView.findViewById(R.id.routine_dialog_radio_group);

        description.setVisibility(View.VISIBLE);
        description.setText(getResources().getString(R.string.protect_battery_description));

        ArrayList<String> items = new ArrayList<>();
        items.add(getString(R.string.on));
        items.add(getString(R.string.off));

        Intent intent = getIntent();
        // A missing intent and a missing extra both default to on, so a new action opens with the
        // first row selected.
        boolean prevParam = true;
        if (intent != null) {
            prevParam = intent.getBooleanExtra("toggle_value", true);
        }

        // Item 0 is "on", item 1 is "off".
        checkedItem = !prevParam ? 1 : 0;
        SemLog.d("RoutineProtectionBatteryActivity", "prevParam : " + prevParam + ", mDialogCheckedItem : " + checkedItem);

        // If the layout has no radio group, no rows are added and the dialog shows only the
        // description and buttons, while checkedItem still holds the preselected index.
        if (radioGroup != null) {
            for (int i = 0; i < items.size(); i++) {
                RoutineRadioItemView radioItem = new RoutineRadioItemView(this);
                radioItem.setRadioText(items.get(i));
                // Each row's click dispatcher gets index i, the same position used for addView and
                // for the comparison with checkedItem.
                radioItem.setOnClickListener(new ClickDispatcher(i, 1, this));
                radioGroup.addView(radioItem, i);
                if (i == checkedItem) {
                    radioItem.setChecked(true);
                }
            }
        }

        String title = getResources().getString(R.string.protect_battery);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title)
            .setView(contentView)
            .setPositiveButton(R.string.sb_detail_done, new ProtectionBatteryDialogListener(this, 0))
            .setNegativeButton(R.string.cancel, new ProtectionBatteryDialogListener(this, 1))
            .setOnCancelListener(new DialogCancelListener(6, this));

        AlertDialog dialog = builder.create();
        dialog.seslSetBackgroundBlurEnabled(true);
        dialog.show();
    }
}

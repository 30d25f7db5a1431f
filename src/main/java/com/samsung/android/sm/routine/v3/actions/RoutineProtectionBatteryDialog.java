/*
 * Routine action dialog that asks whether battery protection should be on or off. onCreate first
 * runs initView, which themes the activity, inflates the dialog body and builds two radio rows,
 * and only then runs showConfirmDialog, which needs that inflated view. checkedItem holds the
 * selected row, 0 for On and 1 for Off. Done turns it into the toggle_value result, while Cancel
 * or dismissal finish without sending one.
 */
package com.samsung.android.sm.routine.v3.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.lool.R;
import com.samsung.android.sdk.routines.v3.data.ConfigurationResult;
import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.util.SemLog;

import java.util.ArrayList;
import java.util.List;

import l6.BaseActivity;

import o8.RadioItemView;

public class RoutineProtectionBatteryDialog extends BaseActivity {
    public RadioGroup radioGroup;
    public View contentView;
    public int checkedItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        showConfirmDialog();
    }

    private void onRadioSelected(int value, View v) {
        checkedItem = value;
        // The rows are custom RadioItemView children, so the single check is redrawn by hand on
        // each tap.
        updateRadioChecks(value);
    }

    private void onPositiveClick(DialogInterface dialog, int which) {
        int position = checkedItem;
        SemLog.d("RoutineProtectionBatteryActivity", "onClick, position : " + position);
        sendToggleResult(position);
        finish();
    }

    private void onNegativeClick(DialogInterface dialog, int which) {
        finish();
    }

    private void onDialogCancelled(DialogInterface dialog) {
        finish();
    }

    public final void updateRadioChecks(int checked) {
        // Every child is cast to RadioItemView, and the child index must equal the option index.
        // This holds because populateRadioOptions adds each row at its own position.
        for (int i = 0; i < radioGroup.getChildCount(); ++i) {
            RadioItemView item = (RadioItemView) radioGroup.getChildAt(i);
            item.setChecked(i == checked);
        }
    }


    public final void populateRadioOptions() {
        List<String> options = new ArrayList<>();
        options.add(getString(R.string.on));
        options.add(getString(R.string.off));

        boolean toggle = true;
        if (null != getIntent()) {
            toggle = getIntent().getBooleanExtra("toggle_value", true);
        }
        // The previous toggle, which defaults to true, picks the row: true checks On at 0, and
        // false checks Off at 1.
        checkedItem = toggle ? 0 : 1;
        SemLog.d("RoutineProtectionBatteryActivity", "prevParam : "
                + toggle + ", mDialogCheckedItem : " + checkedItem);

        if (null == radioGroup) {
            // checkedItem is already set at this point, so a missing radio group still leaves Done
            // sending the previous toggle.
            return;
        }
        for (int i = 0; i < options.size(); ++i) {
            RadioItemView radioItem = new RadioItemView(this);
            radioItem.setRadioText(options.get(i));
            // A final copy of the loop index is needed for the click lambda to capture.
            final int checked = i;
            radioItem.setOnClickListener(v -> onRadioSelected(checked, v));
            radioGroup.addView(radioItem, i);
            if (i == checkedItem)
                radioItem.setChecked(true);
        }
    }

    public final void showConfirmDialog() {
        String title = getResources().getString(R.string.protect_battery);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog body is the view built in initView, holding the description text and the
        // radio group.
        builder.setTitle(title)
                .setView(contentView)
                .setPositiveButton(R.string.sb_detail_done, this::onPositiveClick)
                .setNegativeButton(R.string.cancel, this::onNegativeClick)
                .setOnCancelListener(this::onDialogCancelled);

        builder.create().show();
    }

    public final void initView() {
        setTheme(R.style.AppTheme_Dialog);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.routine_battery_dialog, null);

        TextView contentLayout = (TextView) contentView.findViewById(R.id.guide_body_text);
        radioGroup = (RadioGroup) contentView.findViewById(R.id.routine_dialog_radio_group);

        contentLayout.setVisibility(View.VISIBLE);

        String contentText = getResources().getString(R.string.protect_battery_description);
        TextView contentTextView = (TextView) contentLayout;
        contentTextView.setText(contentText);

        populateRadioOptions();
    }

    public void sendToggleResult(int position) {
        SemLog.i("RoutineProtectionBatteryActivity", "sendToggleResult()  value = " + position);
        ParameterValues params = ParameterValues.newInstance();
        // Row 0 maps to true and any other row maps to false, so only On turns protection on.
        params.put("toggle_value", Boolean.valueOf(position == 0));
        ConfigurationResult.Builder builder = new ConfigurationResult.Builder();
        builder.setParameterValues(params);
        ConfigurationResult result = builder.build();
        result.sendActivityResult(this);
        finish();
    }
}

/*
 * Shows a dialog for choosing the power-sharing battery limit from 30% to 90% in 5% steps. The
 * number picker works on indices 0 to 12, each displayed as its formatted percentage, and opens at
 * the index of the stored tx_battery_limit. OK hands this fragment to PickerPositiveClickListener,
 * which converts the index back and saves it, while Cancel has an empty handler. The dialog is
 * dismissed whenever the fragment stops.
 */
package priridex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.picker.widget.SeslNumberPicker;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import anomaly.display.RangeUtils;
import app.device.DeviceInfo;
import app.log.LogUtil;

public class PririDexDetailPicker extends DialogFragment {
    private static final String TAG = "PririDexDetailPicker";
    public Context context;
    /**
     * Set in onCreateDialog and read by PickerPositiveClickListener to turn the index back into a
     * percentage; they are 0 until the dialog is created.
     */
    public int maxPercent;
    public int minPercent;
    public SeslNumberPicker numberPicker;
    public int stepPercent;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        String entryText;
        maxPercent = 90;
        minPercent = 30;
        stepPercent = 5;

        // Number of entries: (90 - 30) / 5 + 1 = 13, for 30, 35 and so on up to 90.
        int entryCount = ((this.maxPercent - this.minPercent) / this.stepPercent) + 1;
        LogUtil.logWithPrefix(entryCount, "numberOfArray : ", TAG);
        String[] percentTexts = new String[entryCount];
        for (int index = 0; index < entryCount; index++) {
            // Entry i shows i * 5 + 30 percent, so index 4 reads 50%.
            String percentText = this.context.getString(R.string.used_percentage, new Object[]{DeviceInfo.formatPercentValue((index * this.stepPercent) + this.minPercent)});
            if (RangeUtils.isRtl(this.context)) {
                entryText = com.samsung.android.rubin.sdk.module.fence.a_2.k("\u200f", percentText);
            } else {
                entryText = percentText;
            }
            percentTexts[index] = entryText;
            SemLog.d(TAG, "getArrayWithSteps" + ((index * this.stepPercent) + this.minPercent));
        }
        /* build the sesl set values */
        this.numberPicker = new SeslNumberPicker(this.context, null);
        this.numberPicker.setMinValue(0);
        // The maximum index is (90 - 30) / 5 = 12, so indices 0 through 12 line up with the 13
        // labels set below.
        this.numberPicker.setMaxValue((this.maxPercent - this.minPercent) / this.stepPercent);
        SeslNumberPicker seslNumberPicker = this.numberPicker;
        Context context = this.context;
        // Uses the same default of 30 as the detail screen when the setting is missing.
        int limit = Settings.System.getInt(context.getContentResolver(), "tx_battery_limit", 30);
        com.samsung.android.rubin.sdk.module.fence.a_2.q(limit, "getBatteryLimit limit:", "PririDexUtils");
        // Converts the stored limit to an index: 50 gives (50 - 30) / 5 = 4. Integer division
        // drops any remainder, so 52 also lands on 4.
        seslNumberPicker.setValue((limit - this.minPercent) / this.stepPercent);
        // The labels replace the numeric indices and must cover the whole index range, which 13
        // labels for 0 through 12 do.
        this.numberPicker.setDisplayedValues(percentTexts);
        // With wrapping off, scrolling stops at 30% and 90% instead of cycling around.
        this.numberPicker.setWrapSelectorWheel(false);
        // The picker's first child is treated as its text field and disabled, so a value cannot be
        // typed in.
        EditText editText = (EditText) this.numberPicker.getChildAt(0);
        editText.setFocusable(false);
        editText.setEnabled(false);

        /* build the picker dialog */
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle(R.string.power_share_detail_picker_dialog_title);
        // OK receives this fragment so the listener can read numberPicker and the range fields.
        builder.setPositiveButton(R.string.ok, new PickerPositiveClickListener(this));
        builder.setNegativeButton(R.string.cancel, new EmptyClickListener());
        builder.setView(this.numberPicker);
        AlertDialog create = builder.create();
        create.seslSetBackgroundBlurEnabled(true);
        return create;
    }

    /**
     * Method call when stop
     */
    @Override
    public final void onStop() {
        super.onStop();
        SemLog.d(TAG, "onStop");
        // The dialog does not outlive a stop. Allowing state loss keeps the dismissal from failing
        // when state has already been saved.
        super.dismissAllowingStateLoss();
    }
}

/*
 * Dialog button listener for inserting anomaly history. It keeps the activity, the chosen app
 * entry and three number pickers from construction. On click it hands all of them to the
 * activity's static insertHistory, so the pickers are read at tap time rather than when the dialog
 * was built.
 */
package app.testmenu;

import android.content.DialogInterface;

import androidx.picker.widget.SeslNumberPicker;

import com.samsung.android.sm.dev.AnomalyAppDataForTest;
import com.samsung.android.sm.dev.TestAnomalyHistoryInsertActivity;

public final class AnomalyInsertClickListener implements DialogInterface.OnClickListener {
    public final TestAnomalyHistoryInsertActivity activity;
    public final AnomalyAppDataForTest appData;
    public final SeslNumberPicker firstPicker;
    public final SeslNumberPicker secondPicker;
    public final SeslNumberPicker thirdPicker;

    public AnomalyInsertClickListener(
            TestAnomalyHistoryInsertActivity activity, AnomalyAppDataForTest appData, SeslNumberPicker firstPicker,
            SeslNumberPicker secondPicker, SeslNumberPicker thirdPicker) {
        this.appData = appData;
        this.activity = activity;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SeslNumberPicker secondPicker = this.secondPicker;
        SeslNumberPicker thirdPicker = this.thirdPicker;
        // The button index is ignored, so every button this listener is attached to performs the
        // same insert.
        TestAnomalyHistoryInsertActivity.insertHistory(this.activity, this.appData, this.firstPicker, secondPicker, thirdPicker);
    }
}

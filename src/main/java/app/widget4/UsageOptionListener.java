/*
 * Reacts when the user picks a usage option on the complex widget settings screen. It logs the
 * choice, stores a changed position in the widget config, and pushes the config to the preview so
 * it redraws its content.
 */
package app.widget4;

import android.view.View;
import android.widget.AdapterView;

import com.samsung.android.sm.widgetapp.data.WidgetConfig;
import com.samsung.android.sm.widgetapp.settings.SMComplexWidgetSettingsActivity;
import com.samsung.android.util.SemLog;

public final class UsageOptionListener implements AdapterView.OnItemSelectedListener {
    public final SMComplexWidgetSettingsActivity activity;

    public UsageOptionListener(SMComplexWidgetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        SMComplexWidgetSettingsActivity smComplexWidgetSettingsActivity = this.activity;
        SemLog.i("SmWidget.Settings.4x1", "usage option selected : " + position + ", current pos : " + ((WidgetConfig) smComplexWidgetSettingsActivity.widgetConfig).usageOption);
        int currentPos = ((WidgetConfig) smComplexWidgetSettingsActivity.widgetConfig).usageOption;
        // Selecting the position that is already stored changes nothing, so a repeated selection
        // event does not redraw the preview.
        if (currentPos != position) {
            ((WidgetConfig) smComplexWidgetSettingsActivity.widgetConfig).usageOption = position;
            int oldMode = SMComplexWidgetSettingsActivity.INITIAL_USAGE_OPTION;
            PreviewController previewController = smComplexWidgetSettingsActivity.previewController;
            // setConfig runs before updateContent so the preview draws with the new option.
            previewController.setConfig(smComplexWidgetSettingsActivity.widgetConfig);
            previewController.updateContent();
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView parent) {
    }
}

package widgetsettings;

import android.view.View;
import android.widget.AdapterView;

import com.samsung.android.sm.widgetapp.settings.SMComplexWidgetSettingsActivity;
import com.samsung.android.util.SemLog;

/**
 * The usage option spinner of the complex widget settings: the chosen entry becomes the config's
 * usageOption and the preview follows at once.
 */
public final class SeekHoverListener implements AdapterView.OnItemSelectedListener {
    private final SMComplexWidgetSettingsActivity activity;

    public SeekHoverListener(SMComplexWidgetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SemLog.i("SmWidget.Settings.4x1", "usage option selected : " + position + ", current pos : " + activity.widgetConfig.usageOption);
        // The spinner's first callback reports the stored position; that leaves the preview as is.
        if (activity.widgetConfig.usageOption != position) {
            activity.widgetConfig.usageOption = position;
            activity.widgetManager.loadConfig(activity.widgetConfig);
            activity.refreshWidget();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

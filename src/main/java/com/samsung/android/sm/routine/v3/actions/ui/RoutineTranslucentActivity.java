/*
 * Runs as an invisible pass-through. It reads the routine tag from the launching intent, and for
 * the battery protection tag forwards the saved parameters to an activity in this package, chosen
 * by a feature property. It always finishes. Because of FLAG_ACTIVITY_FORWARD_RESULT, the started
 * screen's result goes straight to this activity's caller. Any other tag, or no intent, finishes
 * without a result.
 */
package com.samsung.android.sm.routine.v3.actions.ui;

import app.battery.JalviBexHelper;
import app.compat.DcFeatureConfig;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.internal.ExtraKey;
import com.samsung.android.util.SemLog;

public class RoutineTranslucentActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent == null) {
            SemLog.i("RoutineTranslucentActivity", "no info");
        } else {
            String tag = intent.getStringExtra(ExtraKey.TAG.getValue());
            SemLog.i("RoutineTranslucentActivity", "tag : " + tag);

            if ("dc_protect_battery".equals(tag)) {
                ParameterValues getParam = ParameterValues.fromIntent(getIntent());
                String prevParam = getParam.getString("config_value", "");
                boolean prevToggle = getParam.getBoolean("toggle_value", Boolean.TRUE);
                // With the property enabled, the protection action is used and both extras are
                // passed; otherwise only toggle_value goes to the protect action.
                boolean useSlider = DcFeatureConfig.isPropertyEnabled("support.battery.protection");

                String action = useSlider
                        ? "com.samsung.android.sm.routine.ACTION_PROTECTION_BATTERY"
                        : "com.samsung.android.sm.routine.ACTION_PROTECT_BATTERY";

                Intent launchIntent = new Intent(action);
                launchIntent.setPackage(getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                launchIntent.putExtra("toggle_value", prevToggle);

                if (useSlider) {
                    String paramValueString = prevParam;
                    // When no config_value was saved but the raw parameter values extra is
                    // present, a value is built: "1" if the toggle is on, otherwise the current
                    // threshold state as text. If that extra is also absent, an empty string is
                    // passed.
                    if (paramValueString.isEmpty()) {
                        String rawValue = getIntent().getStringExtra(ExtraKey.PARAMETER_VALUES.getValue());
                        paramValueString = "";
                        if (rawValue != null && !rawValue.isEmpty()) {
                            paramValueString = prevToggle ? "1" : String.valueOf(JalviBexHelper.getCurrentThresholdState(this));
                        }
                    }
                    launchIntent.putExtra("config_value", paramValueString);
                }

                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException ex) {
                    SemLog.w("RoutineTranslucentActivity", "startActivity err ", ex);
                }
            }
        }
        finish();
    }
}

/*
 * Invisible relay for routine actions: onCreate reads the routine tag, forwards only the protect
 * battery tag to a protection screen, and always finishes itself.
 */
package com.samsung.android.sm.routine.v3.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.sdk.routines.v3.data.ParameterValues;
import com.samsung.android.sdk.routines.v3.internal.ExtraKey;
import com.samsung.android.util.SemLog;

import p6.RoutineVersionChecker;

public class RoutineTranslucentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null == intent) {
            SemLog.i("RoutineTranslucentActivity", "no info");
        } else {
            String tag = intent.getStringExtra(ExtraKey.TAG.getValue());
            SemLog.i("RoutineTranslucentActivity", "tag : " + tag);

            if ("dc_protect_battery".equals(tag)) {
                launchProtectionAction();
            }
        }

        finish();
    }

    public void launchProtectionAction() {
        ParameterValues params = ParameterValues.fromIntent(getIntent());
        String value = params.getString("config_value", "");
        boolean toggle = params.getBoolean("toggle_value", Boolean.TRUE);
        // The target action depends on whether routines v3 is supported, and only the v3 target
        // receives config_value. toggle_value defaults to true and is always passed.
        String activityName = RoutineVersionChecker.isV3Supported()
                ? "com.samsung.android.sm.routine.ACTION_PROTECTION_BATTERY"
                : "com.samsung.android.sm.routine.ACTION_PROTECT_BATTERY";
        Intent intent = new Intent(activityName);
        // Restricting the intent to this package keeps the action resolved within this app.
        intent.setPackage(getPackageName());
        // The launched screen's result goes straight to whoever started this activity, which lets
        // onCreate finish right after starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        intent.putExtra("toggle_value", toggle);
        if (RoutineVersionChecker.isV3Supported()) {
            intent.putExtra("config_value", value);
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            SemLog.w("RoutineTranslucentActivity", "startActivity err ", e);
        }
    }
}

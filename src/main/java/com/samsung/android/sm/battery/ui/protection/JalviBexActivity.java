/*
 * Hosts the battery protection screen in a JalviBexFragment and records analytics through
 * SALogger. onCreate first logs a notification tap when the intent carries a "from_ltc_noti"
 * value, then sets the layout and attaches the fragment. Up navigation returns to the battery page
 * unless the screen was opened from settings, and every resume logs a screen-flow event.
 */
package com.samsung.android.sm.battery.ui.protection;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.a_2;
import androidx.fragment.app.j1_2;

import com.samsung.android.lool.R;
import com.samsung.android.util.SemLog;

import app.base.BaseNestedScrollActivity;

import java.util.regex.PatternSyntaxException;

import app.util.SmUtils;

import app.logging2.SALogger;

import app.battery.protection.JalviBexFragment;

public class JalviBexActivity extends BaseNestedScrollActivity {
    public String screenId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.screenId = getString(R.string.screenID_JalviBex);
        Intent intent = getIntent();
        if (intent != null) {
            // The value is expected as "code/detail". For example, "2011/x" logs the
            // hard-notification tap with detail "x", while "2010/x" logs the soft one.
            String from_ltc_noti = intent.getStringExtra("from_ltc_noti");
            if (from_ltc_noti != null) {
                try {
                    String[] fromLtcNoti = from_ltc_noti.split("/");
                    // Values that split into other than two parts, such as "2010" or "a/b/c", are
                    // not logged. Codes other than 2010 and 2011 are not logged either, and the
                    // comparison ignores letter case.
                    if (fromLtcNoti.length == 2) {
                        if (String.valueOf(2010).equalsIgnoreCase(fromLtcNoti[0])) {
                            SALogger.insertEventLogWithDetail(getString(R.string.screenID_LongTermChargeSoftNotification),
                                    getString(R.string.eventID_LTC_Tap_Notification), fromLtcNoti[1]);
                        } else if (String.valueOf(2011).equalsIgnoreCase(fromLtcNoti[0])) {
                            SALogger.insertEventLogWithDetail(getString(R.string.screenID_LongTermChargeHardNotification),
                                    getString(R.string.eventID_LTC_Tap_Notification), fromLtcNoti[1]);
                        }
                    }
                } catch (PatternSyntaxException e) {
                    SemLog.e("DC.JalviBexActivity", "PatternSyntaxException", e);
                }
            }
        }
        setContentView(R.layout.battery_protection_activity);
        setTitle(R.string.battery_protection);
        j1_2 fragmentManager = getSupportFragmentManager();
        a_2 transaction = new a_2(fragmentManager);
        // A new fragment is created only when this check yields null, and it is tagged with the
        // class's simple name.
        if (((JalviBexFragment) getSupportFragmentManager().D(JalviBexFragment.class.getSimpleName())) == null) {
            transaction.c(R.id.battery_protection_fragment_container, new JalviBexFragment(), JalviBexFragment.class.getSimpleName(), 1);
        }
        transaction.g();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            Intent intent = getIntent();
            // A missing intent or a false "from_settings" flag sends the user to the battery page
            // before the screen finishes.
            if (intent == null || !intent.getBooleanExtra("from_settings", false)) {
                SmUtils.openBatteryPage(this);
            } else {
                SemLog.d("DC.JalviBexActivity", "fromSettings");
            }
            SALogger.insertEventLog(this.screenId, getString(R.string.eventID_NavigationUp));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen logs another screen-flow event.
        SALogger.insertScreenFlowLog(this.screenId);
    }
}

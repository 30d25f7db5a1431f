/*
 * Click handler for developer test preferences, where the mode given at construction picks one
 * action. Depending on mode it sends an app-sleep broadcast, opens the anomaly list activity,
 * switches the power mode and starts a policy test service, clears a stored timer, or starts a
 * notification service in this app. Every path returns true.
 */
package app.testmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;

import com.samsung.android.sm.dev.TestAnomalyListActivity;

import hqm.HqmPackageProvider;
import power.AppPowerHelper;

public final class DevTestActionListener implements Preference.OnPreferenceClickListener {
    /**
     * Values 0 to 3 have their own cases; any other value runs the default branch.
     */
    public final int mode;
    public final Context context;

    public DevTestActionListener(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.mode) {
            case 0:
                // Same action as the deep-sleep test broadcast but with type "sleep".
                Intent intent = new Intent("com.sec.android.mars.APP_SLEEP_NOTIFY");
                intent.setPackage(HqmPackageProvider.getTargetPackage());
                intent.putExtra("type", "sleep");
                this.context.sendBroadcast(intent);
                break;
            case 1:
                intent = new Intent();
                intent.setClass(this.context, TestAnomalyListActivity.class);
                intent.putExtra("type", "anomaly_sub");
                this.context.startActivity(intent);
                break;
            case 2:
                // The power mode is set to 0 before the policy test service is started.
                AppPowerHelper.setMode(this.context, 0);
                Intent intentCn = new Intent();
                intentCn.setPackage(HqmPackageProvider.getTargetPackage());
                intentCn.putExtra("action", "com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
                intentCn.putExtra("to_china_policy", true);
                intentCn.setAction("com.samsung.android.sm.ACTION_TEST_POLICY_IN_CHINA");
                // The action is set both as an extra and as the intent action.
                this.context.startService(intentCn);
                Toast.makeText(this.context, "start service", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // The preference file and the key share one name; apply writes the removal
                // asynchronously, so the toast may show before it reaches disk.
                SharedPreferences mSharedPref = this.context.getSharedPreferences("pref_key_power_share_timer_test_mode", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = mSharedPref.edit();
                mEditor.remove("pref_key_power_share_timer_test_mode");
                mEditor.apply();
                Toast.makeText(this.context, "Timer reset completed", Toast.LENGTH_SHORT).show();
                break;
            default:
                intent = new Intent("com.samsung.android.sm.ACTION_SUSPICIOUS_NOTIFICATION_SERVICE");
                // Unlike the other cases, this service intent is addressed to this app's own
                // package.
                intent.setPackage(this.context.getPackageName());
                this.context.startService(intent);
                break;
        }
        return true;
    }
}

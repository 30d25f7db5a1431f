/*
 * Runs one debug test per preference click, chosen by an action code fixed at construction. Code 0
 * starts AppWidgetUnbindNotificationService for the first installed app. Code 1 opens
 * TestAnomalyListActivity, code 2 starts an AutoResetTrigger service in the configured package,
 * and code 3 opens TestPririDexListActivity. Any other code launches the storage dialog activity.
 * Every branch returns true.
 */
package app.zalbemex;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.preference.Preference;

import com.samsung.android.sm.battery.service.AppWidgetUnbindNotificationService;
import com.samsung.android.sm.dev.TestAnomalyListActivity;
import com.samsung.android.sm.dev.TestPririDexListActivity;

import app.request.queue.AlreToConfig;

import java.util.ArrayList;
import java.util.List;

public final class TestPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final int action;
    public final Context context;

    public TestPreferenceClickListener(Context context, int i) {
        this.action = i;
        this.context = context;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Intent intent;
        Context context;
        switch (this.action) {
            case 0 -> {
                context = this.context;
                String pkgName;
                // 128 is PackageManager.GET_META_DATA; only the first package of the returned list
                // is used, so an empty list would make get(0) throw.
                List<ApplicationInfo> applications = context.getPackageManager().getInstalledApplications(128);
                ArrayList arrayList = new ArrayList();
                for (ApplicationInfo applicationInfo : applications) {
                    arrayList.add(applicationInfo.packageName);
                }
                pkgName = (String) arrayList.get(0);
                try {
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
                    String charSequence = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    // On success the label replaces the package name, so the extra carries a name
                    // such as "Notes" rather than the package; if the lookup fails, the package
                    // name is kept and logged.
                    pkgName = charSequence;
                } catch (PackageManager.NameNotFoundException e) {
                    app.settings.advanced.TextLogger.logWithText("NameNotFoundException : ", pkgName, "AbnormalAppTest");
                }
                Intent intent2 = new Intent(context, AppWidgetUnbindNotificationService.class);
                intent2.setAction("com.samsung.android.sm.ACTION_TEST_APP_WIDGET_UNBIND");
                intent2.putExtra("appWidgetPackageName", pkgName);
                context.startService(intent2);
            }
            case 1 -> {
                intent = new Intent();
                context = this.context;
                intent.setClass(context, TestAnomalyListActivity.class);
                // The list activity receives action_type 0.
                intent.putExtra("action_type", 0);
                context.startActivity(intent);
            }
            case 2 -> {
                intent = new Intent();
                // An explicit component in the package named by
                // AlreToConfig.configPackageName.
                intent.setComponent(new ComponentName(AlreToConfig.configPackageName, "com.samsung.android.sm.contextagent.AutoResetTrigger"));
                context = this.context;
                context.startService(intent);
                // PASS is shown once startService returns; no result from the service is checked.
                Toast.makeText(context, "Auto restart condition api test : PASS", Toast.LENGTH_LONG).show();
            }
            case 3 ->  {
                intent = new Intent();
                context = this.context;
                intent.setClass(context, TestPririDexListActivity.class);
                context.startActivity(intent);
            }
            default -> {
                try {
                    intent = new Intent("com.samsung.android.sm.ACTION_STORAGE_DIALOG");
                    intent.putExtra("low_space_threshold", 1000L);
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when starting an activity
                    // from a context that is not an activity.
                    intent.setFlags(268435456);
                    // Any failure, such as no activity handling the action, is caught and ignored,
                    // and the click still reports true.
                    this.context.startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
        return true;
    }
}

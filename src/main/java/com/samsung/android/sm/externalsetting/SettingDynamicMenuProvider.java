/*
 * Publishes an auto-restart toggle entry to an external settings menu and keeps it in step with
 * the state stored by AutoRestartHelper. a() builds a DynamicMenuData for the key auto_restart
 * from the current state unless the feature is hidden. call rebuilds that entry for the
 * updateAutoRestartMenuData and get_menu_list methods when it is out of date. The two-argument a
 * rebuilds it for a toggle and saves the new state. The context field is assigned only in a(), so
 * the other two methods depend on a() having run first.
 */
package com.samsung.android.sm.externalsetting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.lool.R;
import com.samsung.android.settings.external.DynamicMenuData;
import com.samsung.android.settings.external.c_2;
import com.samsung.android.sm.common.AppVersionPrefs;
import com.samsung.android.sm.common.utils.ActivityNavigationUtils;
import com.samsung.android.sm.common.utils.AutoRestartHelper;
import com.samsung.android.util.SemLog;

import java.util.Calendar;

public class SettingDynamicMenuProvider extends c_2 {
    private Context context;

    @Override
    public void a() {
        context = getContext();
        // When auto restart is hidden no entry is built, though context has already been set
        // above.
        if (!ActivityNavigationUtils.shouldHideAutoRestart()) {
            SemLog.i("SettingDynamicMenuProvider", "Auto restart menu created");
            // The same checked value goes to both boolean setters, and the summary text is derived
            // from it as well.
            boolean isChecked = AutoRestartHelper.isAutoRestartEnabled(context);
            DynamicMenuData.a_2 builder = new DynamicMenuData.a_2();
            builder.a("auto_restart");
            builder.b(R.string.auto_cleaner);
            builder.a(AutoRestartHelper.getSummary(isChecked));
            builder.a(isChecked);
            builder.b(isChecked);
            builder.d(true);
            builder.c(AutoRestartHelper.isUserModified(context));
            a(builder.a());
        }
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SemLog.i("SettingDynamicMenuProvider", "call method= " + method);
        // Both method names lead to the same check; any other method falls straight through to the
        // superclass call.
        if ("updateAutoRestartMenuData".equals(method) || "get_menu_list".equals(method)) {
            SemLog.i("SettingDynamicMenuProvider", "Auto restart menu updated by DC");
            boolean isChecked = AutoRestartHelper.isAutoRestartEnabled(context);
            boolean isUserModified = AutoRestartHelper.isUserModified(context);
            DynamicMenuData data = a("auto_restart");
            // Rebuilds only when an entry exists and one of its compared values no longer
            // matches isChecked or isUserModified. Otherwise the entry is left untouched.
            if (data != null && (data.a() != isChecked || data.b() != isUserModified)) {
                DynamicMenuData.a_2 builder = new DynamicMenuData.a_2(a("auto_restart"));
                builder.a(isChecked);
                builder.b(isChecked);
                builder.c(AutoRestartHelper.isUserModified(context));
                builder.b(R.string.auto_cleaner);
                builder.a(AutoRestartHelper.getSummary(isChecked));
                a(builder.a());
                b("auto_restart");
            }
        }
        // Reached for every method, whether or not the entry was rebuilt.
        return super.call(method, arg, extras);
    }

    @Override
    public boolean a(String key, boolean isChecked) {
        SemLog.i("SettingDynamicMenuProvider", "onCheckedChanged : key = " + key);
        // A null or empty key returns false. Any other key that is not auto_restart returns true
        // without changing anything.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if ("auto_restart".equals(key)) {
            SemLog.i("SettingDynamicMenuProvider", "Auto restart menu checkedChanged");
            // Starts from the entry already held under auto_restart and replaces the checked
            // values, title and summary. Unlike call, it does not pass the user-modified flag.
            DynamicMenuData.a_2 builder = new DynamicMenuData.a_2(a("auto_restart"));
            builder.a(isChecked);
            builder.b(isChecked);
            builder.b(R.string.auto_cleaner);
            builder.a(AutoRestartHelper.getSummary(isChecked));
            a(builder.a());
            AutoRestartHelper.setAutoRestartEnabled(context, isChecked);
            // A stored day of zero or less counts as unset and is filled with today's
            // Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday, so on a
            // Wednesday it stores 4. An existing positive day is kept.
            if (AppVersionPrefs.getInstance(context).getAutoRestartDay() <= 0) {
                AutoRestartHelper.setAutoRestartDay(context, Calendar.getInstance().get(Calendar.DAY_OF_WEEK));
            }
        }
        return true;
    }
}

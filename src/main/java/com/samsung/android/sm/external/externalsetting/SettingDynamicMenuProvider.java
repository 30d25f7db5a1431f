/*
 * Supplies the external settings screen with one dynamic menu entry, keyed auto_restart, for
 * automatic restart. Entries are cached in the inherited menus map. call rebuilds the entry for
 * get_menu_list and for updateAutoRestartMenuData, and the latter also notifies observers of the
 * auto_restart content URI. onCheckedChanged writes the new switch state through AutoRestartHelper
 * before it rebuilds the entry. buildAutoRestartMenuData starts from the cached entry when there
 * is one, so fields it does not set keep their earlier values.
 */
package com.samsung.android.sm.external.externalsetting;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.lool.R;
import com.samsung.android.settings.external.DynamicMenuData;
import com.samsung.android.util.SemLog;

import java.util.HashMap;

import autoreset.AutoRebootConfig;
import com.samsung.android.sm.common.util.AutoRestartHelper;
import app.compat.DcFeatureConfig;
import app.menu.DynamicMenuBuilder;
import menu.DynamicMenuProvider;
import app.reboot2.RebootConditionChecker;
import app.util.RebootUtils;

public class SettingDynamicMenuProvider extends DynamicMenuProvider {
    /**
     * Set in onCreate and null before that; every AutoRestartHelper built here receives it.
     */
    public Context context;

    public SettingDynamicMenuProvider() {
        this.menus = new HashMap();
    }

    @Override // menu.DynamicMenuProvider
    public final boolean onCreate() {
        // getContext is only usable once the provider has been created, so the context is captured
        // here and not in the constructor.
        this.context = getContext();
        return super.onCreate();
    }

    @Override // menu.DynamicMenuProvider
    public final boolean onCheckedChanged(String key, boolean isChecked) {
        SemLog.i("SettingDynamicMenuProvider", "onCheckedChanged : key = " + key);
        // A null or empty key, or any key other than auto_restart, returns false, which means the
        // change was not handled.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if ("auto_restart".equals(key)) {
            SemLog.i("SettingDynamicMenuProvider", "Auto restart menu checkedChanged");
            AutoRestartHelper autoRestartHelper = new AutoRestartHelper(this.context);
            // The setting is written before the rebuild so the rebuilt entry reflects the new
            // state; the cached entry is then replaced under its key.
            autoRestartHelper.setEnabled(isChecked);
            DynamicMenuData buildAutoRestartMenuData = buildAutoRestartMenuData(autoRestartHelper);
            this.menus.put(buildAutoRestartMenuData.a, buildAutoRestartMenuData);
            return true;
        }
        return false;
    }

    public final DynamicMenuData buildAutoRestartMenuData(AutoRestartHelper autoRestartHelper) {
        DynamicMenuBuilder dynamicMenuBuilder;
        Context context = autoRestartHelper.context;
        // Reusing the cached entry keeps its title, summary and visibility, which this method does
        // not recompute. With no cached entry, the builder starts as enabled and checkable.
        DynamicMenuData dynamicMenuData = (DynamicMenuData) this.menus.get("auto_restart");
        if (dynamicMenuData == null) {
            dynamicMenuBuilder = new DynamicMenuBuilder();
            dynamicMenuBuilder.enabled = true;
            dynamicMenuBuilder.checkable = true;
            dynamicMenuBuilder.key = "auto_restart";
        } else {
            dynamicMenuBuilder = new DynamicMenuBuilder();
            dynamicMenuBuilder.key = dynamicMenuData.a;
            dynamicMenuBuilder.summary = dynamicMenuData.d;
            dynamicMenuBuilder.title = dynamicMenuData.b;
            dynamicMenuBuilder.visible = dynamicMenuData.u;
            dynamicMenuBuilder.enabled = dynamicMenuData.v;
            dynamicMenuBuilder.checkable = dynamicMenuData.w;
            dynamicMenuBuilder.pinned = dynamicMenuData.x;
        }
        // When auto reset is available, the entry is checkable and visible, and is pinned only
        // while silent auto reset is on.
        if (AutoRebootConfig.isAutoRebootAllowed()) {
            boolean isSilentAutoResetEnabled = RebootUtils.isSilentAutoResetEnabled(context);
            dynamicMenuBuilder.order = R.string.auto_cleaner;
            // Gets R.string.on when silent auto reset is enabled; otherwise it gets the tablet or
            // the default summary string, depending on the screen.res.tablet property.
            dynamicMenuBuilder.type = isSilentAutoResetEnabled ? R.string.on : DcFeatureConfig.isPropertyEnabled("screen.res.tablet") ? R.string.auto_cleaner_summary_tablet : R.string.auto_cleaner_summary;
            dynamicMenuBuilder.pinned = isSilentAutoResetEnabled;
            // The entry is still made visible below, but it is disabled when powering off is not
            // allowed.
            if (RebootConditionChecker.isPowerOffAllowed(context)) {
                dynamicMenuBuilder.enabled = true;
            } else {
                dynamicMenuBuilder.enabled = false;
            }
            dynamicMenuBuilder.visible = true;
            dynamicMenuBuilder.checkable = true;
            return dynamicMenuBuilder.toMenuData();
        }
        // When auto reboot is not allowed, the key is forced and the entry becomes non-checkable
        // and disabled; visibility stays as cached or as the builder's default.
        dynamicMenuBuilder.key = "auto_restart";
        dynamicMenuBuilder.checkable = false;
        dynamicMenuBuilder.enabled = false;
        return dynamicMenuBuilder.toMenuData();
    }

    @Override // menu.DynamicMenuProvider
    public final Bundle call(String str, String str2, Bundle bundle) {
        HashMap hashMap = this.menus;
        SemLog.i("SettingDynamicMenuProvider", "call method= " + str);
        // Both recognised methods rebuild and cache the entry. Any other method goes straight to
        // the parent with the cache unchanged.
        if ("get_menu_list".equals(str)) {
            DynamicMenuData buildAutoRestartMenuData = buildAutoRestartMenuData(new AutoRestartHelper(this.context));
            hashMap.put(buildAutoRestartMenuData.a, buildAutoRestartMenuData);
        } else if ("updateAutoRestartMenuData".equals(str)) {
            DynamicMenuData buildAutoRestartMenuData2 = buildAutoRestartMenuData(new AutoRestartHelper(this.context));
            hashMap.put(buildAutoRestartMenuData2.a, buildAutoRestartMenuData2);
            getContext().getContentResolver().notifyChange(Uri.parse("content://" + this.authority + "/auto_restart"), null);
        }
        // The parent handles every method, and it runs after any cache refresh above.
        return super.call(str, str2, bundle);
    }
}

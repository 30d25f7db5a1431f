package com.samsung.android.sm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;

import com.samsung.android.lool.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocaleChangeManagerTest {

    @Test
    public void aNewLocaleBuildsTheShortcutsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // The shortcuts are built only while the app icon is shown.
        app.getPackageManager().setComponentEnabledSetting(
                new ComponentName(app, "com.samsung.android.sm.ui.DefaultActivity"),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 0);
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        shortcuts.removeAllDynamicShortcuts();

        // The system creates the provider by its declared authority and hands it the new configuration.
        ContentProviderClient client = app.getContentResolver()
                .acquireContentProviderClient("com.samsung.android.sm.localechangemanager");
        LocaleChangeManager manager = (LocaleChangeManager) client.getLocalContentProvider();
        Configuration changed = new Configuration(app.getResources().getConfiguration());
        Locale other = Locale.GERMANY.equals(changed.getLocales().get(0)) ? Locale.FRANCE : Locale.GERMANY;
        changed.setLocale(other);
        manager.onConfigurationChanged(changed);
        client.close();

        List<String> ids = new ArrayList<>();
        String batteryLabel = null;
        for (ShortcutInfo info : shortcuts.getDynamicShortcuts()) {
            ids.add(info.getId());
            if ("com.samsung.android.sm.ACTION_BATTERY".equals(info.getId())) {
                batteryLabel = String.valueOf(info.getShortLabel());
            }
        }
        assertTrue(ids.toString(), ids.contains("com.samsung.android.sm.ACTION_RAM"));
        assertEquals(app.getString(R.string.title_battery), batteryLabel);
    }
}

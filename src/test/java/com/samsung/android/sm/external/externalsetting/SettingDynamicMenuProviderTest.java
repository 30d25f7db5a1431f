package com.samsung.android.sm.external.externalsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.samsung.android.lool.R;
import com.samsung.android.settings.external.DynamicMenuData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingDynamicMenuProviderTest {

    /** The settings app asks for the menu list with auto restart on: it gets the auto restart entry, shown, pinned and saying "On". */
    @Test
    public void menuListHoldsTheAutoRestartEntry() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SettingDynamicMenuProvider.class, "com.samsung.android.sm.dynamicmenu");
        Settings.Secure.putInt(app.getContentResolver(), "sec_silent_auto_reset", 1);

        Bundle result = app.getContentResolver().call(Uri.parse("content://com.samsung.android.sm.dynamicmenu"), "get_menu_list", null, null);

        ArrayList<DynamicMenuData> menus = result.getParcelableArrayList("menu_list");
        assertEquals(1, menus.size());
        assertEquals("auto_restart", menus.get(0).a);
        assertEquals(R.string.on, menus.get(0).t);
        assertTrue(menus.get(0).u && menus.get(0).x);
    }

    /** With auto restart off, the settings app still gets the entry shown, so the user can turn it on. */
    @Test
    public void theAutoRestartEntryIsShownWhileOff() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(SettingDynamicMenuProvider.class, "com.samsung.android.sm.dynamicmenu");
        Settings.Secure.putInt(app.getContentResolver(), "sec_silent_auto_reset", 0);

        Bundle result = app.getContentResolver().call(Uri.parse("content://com.samsung.android.sm.dynamicmenu"), "get_menu_list", null, null);

        ArrayList<DynamicMenuData> menus = result.getParcelableArrayList("menu_list");
        assertEquals("auto_restart", menus.get(0).a);
        assertTrue(menus.get(0).u);
    }
}

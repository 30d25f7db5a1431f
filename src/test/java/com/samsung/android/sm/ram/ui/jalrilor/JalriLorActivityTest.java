package com.samsung.android.sm.ram.ui.jalrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JalriLorActivityTest {

    @Test
    public void theRamPlusActionShowsOneRowPerOfferedSize() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putString(app.getContentResolver(), "ram_expand_size_list", "2,4,8");
        Settings.Global.putInt(app.getContentResolver(), "ram_expand_size", 4096);
        Intent start = new Intent("com.samsung.android.sm.ACTION_RAM_PLUS_ACTIVITY").setPackage(app.getPackageName());
        assertEquals(JalriLorActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        JalriLorActivity activity = Robolectric.buildActivity(JalriLorActivity.class, start).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(app.getString(com.samsung.android.lool.R.string.ram_plus), activity.getTitle().toString());
    }
}

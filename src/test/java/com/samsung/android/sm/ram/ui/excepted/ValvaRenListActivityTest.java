package com.samsung.android.sm.ram.ui.excepted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValvaRenListActivityTest {

    @Test
    public void theExceptedAppsActionOpensTheListOfAppsKeptFromCleaning() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_RAM_EXCEPTED_APPS").setPackage(app.getPackageName());
        assertEquals(ValvaRenListActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        ValvaRenListActivity activity = Robolectric.buildActivity(ValvaRenListActivity.class, start).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(app.getString(com.samsung.android.lool.R.string.apps_to_exclude_from_cleaning), activity.getTitle().toString());
    }
}

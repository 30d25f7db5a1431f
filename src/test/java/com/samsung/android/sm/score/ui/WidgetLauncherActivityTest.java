package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetLauncherActivityTest {

    /** The cover widget's explicit intent reaches the launcher, which hands the dashboard to unlock and closes. */
    @Test
    public void coverWidgetLaunchFinishesAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent().setClass(app, WidgetLauncherActivity.class);
        ResolveInfo screen = app.getPackageManager().resolveActivity(launch, 0);
        assertEquals(WidgetLauncherActivity.class.getName(), screen.activityInfo.name);

        WidgetLauncherActivity activity = Robolectric.buildActivity(WidgetLauncherActivity.class, launch).create().get();
        assertTrue(activity.isFinishing());
    }
}

package com.samsung.android.sm.advanced.aboutpage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** The about action opens the about page; its licence button opens the open source licence page once. */
    @Test
    public void aboutActionOpensThePageAndTheLicenceButtonOpensTheLicences() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_ABOUT_ACTIVITY").setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveActivity(start, 0);
        assertEquals(AboutActivity.class.getName(), resolved.activityInfo.name);

        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, start).setup().get();
        View licence = activity.findViewById(R.id.about_btn_open_source_license);
        licence.performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutOpenSourceActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(licence.isClickable());
    }

    /** The about page has its toolbar on top, shows the app's version, and its licence button says what it opens. */
    @Test
    public void aboutPageShowsTheVersionAndLabelsItsButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class,
                new Intent("com.samsung.android.sm.ACTION_ABOUT_ACTIVITY").setPackage(app.getPackageName())).setup().get();

        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        assertEquals(app.getString(R.string.version, version),
                ((TextView) activity.findViewById(R.id.about_app_version)).getText().toString());
        assertFalse(version.isEmpty());
        assertEquals(app.getString(R.string.open_source_licenses),
                ((Button) activity.findViewById(R.id.about_btn_open_source_license)).getText().toString());
        View toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(0, ((ViewGroup) toolbar.getParent()).indexOfChild(toolbar));
    }
}

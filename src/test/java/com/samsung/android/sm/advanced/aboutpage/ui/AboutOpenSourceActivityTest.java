package com.samsung.android.sm.advanced.aboutpage.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutOpenSourceActivityTest {

    /** The about page's licence button opens the licences screen, which lists the libraries the app ships and their licences. */
    @Test
    public void licencesScreenListsTheLibraries() {
        Application app = RuntimeEnvironment.getApplication();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent("com.samsung.android.sm.ACTION_ABOUT_ACTIVITY").setPackage(app.getPackageName())).setup().get();
        about.findViewById(R.id.about_btn_open_source_license).performClick();
        Intent opened = shadowOf(about).getNextStartedActivity();

        AboutOpenSourceActivity licences = Robolectric.buildActivity(AboutOpenSourceActivity.class, opened).setup().get();

        String text = ((TextView) licences.findViewById(R.id.tv_content)).getText().toString();
        for (String library : new String[] {"Kotlin Standard Library", "kotlinx.coroutines", "Gson", "AndroidX Annotation"}) {
            assertTrue(library, text.contains(library));
        }
        assertTrue(text.contains("License: Apache License 2.0"));
    }
}

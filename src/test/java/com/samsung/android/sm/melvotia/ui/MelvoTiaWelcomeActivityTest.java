package com.samsung.android.sm.melvotia.ui;

import static org.junit.Assert.assertEquals;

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
public class MelvoTiaWelcomeActivityTest {

    /** The welcome page, started as the manifest declares it, tells what auto care does. */
    @Test
    public void welcomePageDescribesAutoCare() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent().setClassName(app, MelvoTiaWelcomeActivity.class.getName());
        assertEquals(MelvoTiaWelcomeActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        MelvoTiaWelcomeActivity activity = Robolectric.buildActivity(MelvoTiaWelcomeActivity.class, start).setup().get();

        TextView description = activity.findViewById(R.id.auto_care_welcome_fragment_container).findViewById(R.id.welcome_description);
        assertEquals(app.getString(R.string.auto_care_detail_description_phone), description.getText().toString());
    }
}

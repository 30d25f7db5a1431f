package com.samsung.android.sm.melvotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MelvoTiaActivityTest {

    /** The auto care screen opens from its action and shows its settings, the restart row among them. */
    @Test
    public void autoCareScreenShowsItsSettings() {
        Context app = RuntimeEnvironment.getApplication();
        Intent start = new Intent("com.samsung.android.sm.ACTION_START_AUTO_CARE_ACTIVITY").setPackage(app.getPackageName());
        assertNotNull(app.getPackageManager().resolveActivity(start, 0));
        start.setClass(app, MelvoTiaActivity.class);

        MelvoTiaActivity activity = Robolectric.buildActivity(MelvoTiaActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.title_auto_care), activity.getTitle().toString());
        View container = activity.findViewById(R.id.auto_care_fragment_container);
        assertNotNull(container);
        assertTrue(showsText(container, "Restart"));
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

package com.samsung.android.sm.b2b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ItalyMainEntranceActivityTest {

    /** The entrance lists the main screens; a tap on the first row opens the battery screen. */
    @Test
    public void entranceListsTheMainScreensAndOpensThem() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent().setClassName(app, ItalyMainEntranceActivity.class.getName());
        assertEquals(ItalyMainEntranceActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        ItalyMainEntranceActivity activity = Robolectric.buildActivity(ItalyMainEntranceActivity.class, start).setup().get();

        ListView list = activity.findViewById(R.id.main_list);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append('|');
        }
        assertEquals("Battery|Storage|RAM|Security|", rows.toString());
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("com.samsung.android.sm.ACTION_BATTERY", shadowOf(activity).getNextStartedActivity().getAction());
    }
}

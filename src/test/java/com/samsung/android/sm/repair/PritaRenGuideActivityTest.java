package com.samsung.android.sm.repair;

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
public class PritaRenGuideActivityTest {

    /** The repair mode guide, started as the manifest declares it, tells what repair mode does. */
    @Test
    public void guideDescribesRepairMode() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent().setClassName(app, PritaRenGuideActivity.class.getName());
        assertEquals(PritaRenGuideActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        PritaRenGuideActivity activity = Robolectric.buildActivity(PritaRenGuideActivity.class, start).setup().get();

        TextView title = activity.findViewById(R.id.content_frame).findViewById(R.id.welcome_title);
        assertEquals(app.getString(R.string.title_repair_mode), title.getText().toString());
    }
}

package com.samsung.android.sm.priridex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.view.SemWindowManager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import priridex.PririDexEvent;

@RunWith(RobolectricTestRunner.class)
public class PririDexSubActivityTest {

    @After
    public void tearDown() {
        SemWindowManager.getInstance().setFolded(false);
    }

    /** On a folded phone the cover screen says a device is taking power, and closes after five seconds. */
    @Test
    public void theCoverScreenShowsTheSharingAndClosesAfterFiveSeconds() {
        SemWindowManager.getInstance().setFolded(true);
        Intent cover = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_COVER_SCREEN")
                .putExtra("event", PririDexEvent.RX_CONNECTED);
        PririDexSubActivity activity = Robolectric.buildActivity(PririDexSubActivity.class, cover).setup().get();

        assertEquals(activity.getString(R.string.power_share_sub_display_msg_sharing),
                ((TextView) activity.findViewById(R.id.title_desc)).getText().toString());
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }
}

package com.samsung.android.sm.priridex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.view.SemWindowManager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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

    /** A phone that was full, then takes power again: the cover screen shows the sharing animation alone. */
    @Test
    public void sharingAfterTheFullMessageHidesTheFullIcon() {
        SemWindowManager.getInstance().setFolded(true);
        Intent full = new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_COVER_SCREEN")
                .putExtra("event", PririDexEvent.ERROR_RX_CS100);
        ActivityController<PririDexSubActivity> controller = Robolectric.buildActivity(PririDexSubActivity.class, full).setup();
        PririDexSubActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icon).getVisibility());

        controller.newIntent(new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_START_COVER_SCREEN")
                .putExtra("event", PririDexEvent.RX_CONNECTED));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.lottie_anim).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.icon).getVisibility());
    }
}

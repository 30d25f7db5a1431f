package com.samsung.android.sm.priridex.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.Intent;
import android.view.Display;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.priridex.ui.PririDexSubActivity;
import com.samsung.android.view.SemWindowManager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import priridex.PririDexEvent;

@RunWith(RobolectricTestRunner.class)
public class PririDexSubDisplayServiceTest {

    @After
    public void tearDown() {
        SemWindowManager.getInstance().setFolded(false);
    }

    /** On a folded phone with a cover screen, a sharing event brings the sharing message up on the cover screen. */
    @Test
    public void aSharingEventOnAFoldedPhoneShowsOnTheCoverScreen() {
        SemWindowManager.getInstance().setFolded(true);
        int coverScreen = ShadowDisplayManager.addDisplay("w300dp-h400dp", Display.TYPE_INTERNAL);
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.samsung.android.sm.ACTION_SERVICE_SUB_DISPLAY").setPackage(app.getPackageName())
                .putExtra("event", PririDexEvent.RX_CONNECTED);
        assertEquals(PririDexSubDisplayService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);

        Robolectric.buildService(PririDexSubDisplayService.class, event).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        ShadowActivity.IntentForResult shown = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(coverScreen, ActivityOptions.fromBundle(shown.options).getLaunchDisplayId());
        assertEquals(PririDexSubActivity.class.getName(),
                app.getPackageManager().resolveActivity(shown.intent, 0).activityInfo.name);
        PririDexSubActivity cover = Robolectric.buildActivity(PririDexSubActivity.class, shown.intent).setup().get();
        assertEquals(app.getString(R.string.power_share_sub_display_msg_sharing),
                ((TextView) cover.findViewById(R.id.title_desc)).getText().toString());
    }
}

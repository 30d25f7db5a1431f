package com.samsung.android.sm.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.samsung.android.lool.R;
import com.samsung.android.sm.priridex.service.PririDexNotification;

import dalrerio.WirelessTxStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestPririDexListActivityTest {

    /** The power share test list posts the "power share off" notice of the reason ticked when OK is pressed. */
    @Test
    public void okPostsThePowerShareOffNoticeOfTheTickedReason() {
        Application app = RuntimeEnvironment.getApplication();
        TestPririDexListActivity activity = Robolectric.buildActivity(TestPririDexListActivity.class,
                new Intent(app, TestPririDexListActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.dialog.isShowing());

        View row = activity.listView.getAdapter().getView(5, null, activity.listView);
        row.findViewById(R.id.ll_list_item).performClick();
        activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent notice = shadowOf(app).getNextStartedService();
        assertEquals("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION", notice.getAction());
        assertEquals(PririDexNotification.class.getName(), notice.getComponent().getClassName());
        assertEquals(WirelessTxStatus.ERROR_TX_FOD, notice.getSerializableExtra("message"));
        assertTrue(activity.isFinishing());
    }
}

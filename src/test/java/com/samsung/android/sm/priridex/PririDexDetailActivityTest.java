package com.samsung.android.sm.priridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PririDexDetailActivityTest {

    /** A power share error notification opens the detail page showing that error. */
    @Test
    public void theErrorNotificationOpensTheDetailWithItsError() {
        Application app = RuntimeEnvironment.getApplication();
        // Event 6: the phone is too hot to share power.
        Robolectric.buildIntentService(PririDexNotification.class,
                new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_TX_MODE_OFF_NOTIFICATION").putExtra("message", 6))
                .create().handleIntent();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = shadowOf(nm).getNotification(null, 4001);
        assertNotNull(notice);

        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(PririDexDetailActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        PririDexDetailActivity page = Robolectric.buildActivity(PririDexDetailActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        TextView desc = page.findViewById(R.id.tv_search_desc_title);
        assertEquals(notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString(), desc.getText().toString());
    }
}

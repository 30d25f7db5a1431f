package com.samsung.android.sm.priridex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import priridex.PririDexDetailPicker;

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

    /** A touch on the battery limit row opens the limit picker; picking 50% keeps it as the limit. */
    @Test
    public void theLimitRowOpensItsPicker() {
        Application app = RuntimeEnvironment.getApplication();
        PririDexDetailActivity page = Robolectric.buildActivity(PririDexDetailActivity.class,
                new Intent("com.samsung.android.sm.ACTION_POWER_SHARE_DETAIL_SETTINGS").setPackage(app.getPackageName())).setup().get();

        Touch.tap(page.findViewById(R.id.picker_container));
        PririDexDetailPicker picker = (PririDexDetailPicker) page.getSupportFragmentManager().findFragmentByTag("PririDexDetailPicker");
        assertEquals(app.getString(R.string.power_share_detail_picker_dialog_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        picker.numberPicker.setValue(4);
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(50, Settings.System.getInt(app.getContentResolver(), "tx_battery_limit", 0));
    }
}

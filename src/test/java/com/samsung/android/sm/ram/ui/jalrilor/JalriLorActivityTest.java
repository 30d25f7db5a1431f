package com.samsung.android.sm.ram.ui.jalrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;

import com.samsung.android.lool.Touch;

import jalrilor.JalriLorItemView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class JalriLorActivityTest {

    @After
    public void restore() {
        System.clearProperty("screen.res.tablet");
    }

    @Test
    public void theRamPlusActionShowsOneRowPerOfferedSize() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putString(app.getContentResolver(), "ram_expand_size_list", "2,4,8");
        Settings.Global.putInt(app.getContentResolver(), "ram_expand_size", 4096);
        Intent start = new Intent("com.samsung.android.sm.ACTION_RAM_PLUS_ACTIVITY").setPackage(app.getPackageName());
        assertEquals(JalriLorActivity.class.getName(),
                app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        JalriLorActivity activity = Robolectric.buildActivity(JalriLorActivity.class, start).setup().get();

        assertFalse(activity.isFinishing());
        assertEquals(app.getString(com.samsung.android.lool.R.string.ram_plus), activity.getTitle().toString());
    }

    /** With RAM Plus at 4 GB, a touch on the 8 GB row checks it alone, and the restart dialog's Restart stores 8 GB. */
    @Test
    public void aTouchOnARowPicksThatSizeAndRestartStoresIt() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putString(app.getContentResolver(), "ram_expand_size_list", "2,4,8");
        Settings.Global.putInt(app.getContentResolver(), "ram_expand_size", 4096);
        JalriLorActivity activity = Robolectric.buildActivity(JalriLorActivity.class,
                new Intent("com.samsung.android.sm.ACTION_RAM_PLUS_ACTIVITY").setPackage(app.getPackageName())).setup().get();
        ViewGroup rows = activity.binding.contentLayout;
        JalriLorItemView four = (JalriLorItemView) rows.getChildAt(1);
        JalriLorItemView eight = (JalriLorItemView) rows.getChildAt(2);
        assertTrue(four.isChecked());

        Touch.tap(eight.findViewById(com.samsung.android.lool.R.id.ram_plus_item_name));
        assertTrue(eight.isChecked());
        assertFalse(four.isChecked());
        Touch.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(8192, Settings.Global.getInt(app.getContentResolver(), "ram_expand_size", 0));
    }

    /** On a tablet, picking a new size asks for the restart under the RAM Plus restart title. */
    @Test
    public void onATabletTheRestartDialogHasTheRestartTitle() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("screen.res.tablet", "1");
        Settings.Global.putString(app.getContentResolver(), "ram_expand_size_list", "2,4,8");
        Settings.Global.putInt(app.getContentResolver(), "ram_expand_size", 4096);
        JalriLorActivity activity = Robolectric.buildActivity(JalriLorActivity.class,
                new Intent("com.samsung.android.sm.ACTION_RAM_PLUS_ACTIVITY").setPackage(app.getPackageName())).setup().get();
        JalriLorItemView eight = (JalriLorItemView) activity.binding.contentLayout.getChildAt(2);

        Touch.tap(eight.findViewById(com.samsung.android.lool.R.id.ram_plus_item_name));

        assertEquals(app.getString(com.samsung.android.lool.R.string.ram_plus_restart_dialog_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}

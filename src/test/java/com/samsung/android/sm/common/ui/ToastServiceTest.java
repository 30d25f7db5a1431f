package com.samsung.android.sm.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastServiceTest {

    private ToastService start(Intent intent) {
        return Robolectric.buildService(ToastService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void showsTheGivenTextOrElseTheStringResourceAndStops() {
        ToastService service = start(new Intent("com.samsung.android.sm.ACTION_SHOW_TOAST")
                .putExtra("EXTRA_TOAST_MSG", "Storage cleaned"));
        assertEquals("Storage cleaned", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());

        start(new Intent("com.samsung.android.sm.ACTION_SHOW_TOAST")
                .putExtra("EXTRA_TOAST_MSG_STR_ID", R.string.app_name));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                ShadowToast.getTextOfLatestToast());
    }
}

package com.samsung.android.sm.ui.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;
import com.samsung.android.sm.common.security.DeviceFeatureChecker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KnoxActiveProtectionEulaActivityTest {

    @After
    public void tearDown() {
        FeatureStore.clear();
    }

    /**
     * The terms show under their titled bar with labelled choices and unlock the buttons only once agreed;
     * then OK turns protection on and closes.
     */
    @Test
    public void agreeingAndOkTurnsProtectionOn() {
        FeatureStore.set("ro.security.kap.live_apply", "1");
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent().setClassName(app, KnoxActiveProtectionEulaActivity.class.getName());
        assertTrue(app.getPackageManager().resolveActivity(start, 0) != null);
        KnoxActiveProtectionEulaActivity activity =
                Robolectric.buildActivity(KnoxActiveProtectionEulaActivity.class, start).setup().get();
        assertEquals(app.getString(R.string.kap_title), activity.getActionBar().getTitle());
        assertEquals(app.getString(R.string.kap_eula_comment), text(activity, R.id.kap_textview));
        assertEquals("I have read and agree to the terms above", text(activity, R.id.kap_checkbox));
        assertEquals("Next reboot", text(activity, R.id.btn_next_reboot));
        assertEquals("Cancel", text(activity, R.id.btn_cancel));
        Button ok = activity.findViewById(R.id.btn_reboot_now);
        assertFalse(ok.isEnabled());

        activity.findViewById(R.id.kap_checkbox).performClick();
        assertTrue(ok.isEnabled());
        ok.performClick();

        assertTrue(new DeviceFeatureChecker().isEnabled());
        assertTrue(activity.isFinishing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

package app.battery.protection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.ui.protection.JalviBexActivity;

import app.battery.JalviBexHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryProtectionPageTest {

    @After
    public void clearFeatures() {
        FeatureStore.clear();
    }

    @Test
    public void switchingOnTurnsProtectionOn() {
        FeatureStore.set("SEC_FLOATING_FEATURE_BATTERY_SUPPORT_LONGLIFE_OPTION", true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), JalviBexActivity.class);
        Activity page = Robolectric.buildActivity(JalviBexActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SeslSwitchBar switchBar = page.findViewById(R.id.switch_bar);
        assertFalse(switchBar.isChecked());

        switchBar.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(switchBar.isChecked());
        assertTrue(JalviBexHelper.isJalviBexActive(page));
    }
}

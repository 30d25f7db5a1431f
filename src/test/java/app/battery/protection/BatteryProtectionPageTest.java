package app.battery.protection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.widget.SeslSwitchBar;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.common.ui.SelectableItemView;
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
        System.clearProperty("support.battery.protection");
    }

    // Opened with maximum protection on, the page shows maximum picked.
    @Test
    public void openedWithMaximumOnShowsMaximumPicked() {
        System.setProperty("support.battery.protection", "1");
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "protect_battery", 1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), JalviBexActivity.class);
        Activity page = Robolectric.buildActivity(JalviBexActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((SelectableItemView) page.findViewById(R.id.maximum_protection)).isChecked());
        assertFalse(((SelectableItemView) page.findViewById(R.id.basic_protection)).isChecked());
    }

    // With basic protection on, a touch on the maximum option shows maximum picked, not basic.
    @Test
    public void aTouchOnMaximumShowsMaximumPicked() {
        System.setProperty("support.battery.protection", "1");
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "protect_battery", 3);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), JalviBexActivity.class);
        Activity page = Robolectric.buildActivity(JalviBexActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SelectableItemView basic = page.findViewById(R.id.basic_protection);
        SelectableItemView maximum = page.findViewById(R.id.maximum_protection);

        Touch.tap(maximum.title);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, JalviBexHelper.getThresholdSetting(page));
        assertTrue(maximum.isChecked());
        assertFalse(basic.isChecked());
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

package com.samsung.android.sm.ui.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.base.EdgeIntentBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PerformanceBoosterTest {

    @After
    public void tearDown() {
        System.clearProperty("setting.performance.mode");
    }

    /** The tile's entertainment item opens the performance screen, which applies and checks that mode. */
    @Test
    public void tileItemOpensThePerformanceScreenWithItsMode() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("setting.performance.mode", "1");
        Intent fromTile = new EdgeIntentBuilder().buildIntent(2, true).setPackage(app.getPackageName());
        assertEquals(PerformanceBooster.class.getName(),
                app.getPackageManager().resolveActivity(fromTile, 0).activityInfo.name);

        PerformanceBooster screen = Robolectric.buildActivity(PerformanceBooster.class, fromTile).setup().get();

        assertEquals(2, Settings.System.getInt(app.getContentResolver(), "performance_mode", 0));
        assertTrue(((CheckBox) screen.findViewById(R.id.performance_checkbox_entertainment)).isChecked());
    }

    /** The mode the user taps after opening the screen from the tile stays when the screen is rebuilt (rotation). */
    @Test
    public void theTappedModeStaysWhenTheScreenIsRebuilt() {
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("setting.performance.mode", "1");
        Intent fromTile = new EdgeIntentBuilder().buildIntent(2, true).setPackage(app.getPackageName());
        ActivityController<PerformanceBooster> controller = Robolectric.buildActivity(PerformanceBooster.class, fromTile).setup();

        Touch.tap(controller.get().findViewById(R.id.performance_item_off));
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "performance_mode", -1));
        controller.recreate();

        assertEquals(0, Settings.System.getInt(app.getContentResolver(), "performance_mode", -1));
        assertTrue(((CheckBox) controller.get().findViewById(R.id.performance_checkbox_off)).isChecked());
    }
}

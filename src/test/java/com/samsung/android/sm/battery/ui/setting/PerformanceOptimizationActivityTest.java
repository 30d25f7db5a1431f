package com.samsung.android.sm.battery.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.common.ui.SelectableItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PerformanceOptimizationActivityTest {

    /** The performance profile screen has "standard" checked; a touch on the other profile's row switches the low heat mode to it. */
    @Test
    public void aTapOnTheComfortProfileSwitchesToIt() {
        PerformanceOptimizationActivity activity = Robolectric.buildActivity(PerformanceOptimizationActivity.class,
                new Intent("com.samsung.android.sm.ACTION_PERFORMANCE_OPTIMIZATION")).setup().get();
        ShadowLooper.idleMainLooper();
        SelectableItemView standard = activity.findViewById(R.id.standard);
        SelectableItemView comfort = activity.findViewById(R.id.comfort);
        assertTrue(standard.isChecked());
        assertEquals(activity.getString(R.string.performance_optimization), activity.getTitle().toString());
        assertEquals(activity.getString(R.string.performance_optimization_option_comfort), comfort.title.getText().toString());
        assertTrue(comfort.title.isShown());

        Touch.tap(comfort.title);

        assertEquals(1, Settings.Global.getInt(activity.getContentResolver(), "sem_low_heat_mode", 0));
        assertTrue(comfort.isChecked());
        assertFalse(standard.isChecked());
    }
}

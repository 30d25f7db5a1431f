package app.battery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;
import com.samsung.android.sm.battery.ui.setting.EnhancedProcessingActivity;
import com.samsung.android.sm.common.ui.SelectableItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessingSpeedPageTest {

    @Test
    public void tappingMaxStoresItAndChecksOnlyIt() {
        Intent start = new Intent("com.samsung.android.sm.ACTION_ENHANCED_PROCESSING")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity page = Robolectric.buildActivity(EnhancedProcessingActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SelectableItemView optimized = page.findViewById(R.id.optimized);
        SelectableItemView max = page.findViewById(R.id.max);
        assertTrue(optimized.isChecked());

        Touch.tap(max.title);

        assertEquals(2, Settings.Global.getInt(page.getContentResolver(), "enhanced_processing", -1));
        assertTrue(max.isChecked());
        assertFalse(optimized.isChecked());
        assertFalse(((SelectableItemView) page.findViewById(R.id.high)).isChecked());
    }
}

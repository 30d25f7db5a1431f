package com.samsung.android.sm.perfopt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerfOptTileTest {

    /** A tap on the processing speed tile moves from optimized to maximum, the next back to optimized. */
    @Test
    public void tapsSwitchTheProcessingSpeed() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "enhanced_processing", 0);
        PerfOptTile tile = Robolectric.setupService(PerfOptTile.class);

        tile.onClick();
        assertEquals(2, Settings.Global.getInt(app.getContentResolver(), "enhanced_processing", -1));
        tile.onClick();
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), "enhanced_processing", -1));
    }

    /** The panel opens the tile's detail view: the current mode is checked, and "max" sets max. */
    @Test
    public void theDetailViewShowsTheModeAndSetsMax() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.Global.putInt(app.getContentResolver(), "enhanced_processing", 0);
        PerfOptTile tile = Robolectric.setupService(PerfOptTile.class);
        tile.onStartListening();

        View detail = tile.semGetDetailView().apply(app, new FrameLayout(app));
        assertTrue(((RadioButton) detail.findViewById(R.id.tile_optimized_rb)).isChecked());
        detail.findViewById(R.id.tile_max).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, Settings.Global.getInt(app.getContentResolver(), "enhanced_processing", -1));
    }
}

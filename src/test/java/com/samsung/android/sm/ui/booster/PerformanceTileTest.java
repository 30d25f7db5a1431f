package com.samsung.android.sm.ui.booster;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PerformanceTileTest {

    /** The tile's detail panel applies in the quick panel with the current mode's box checked. */
    @Test
    public void detailPanelShowsTheCurrentModeChecked() {
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putInt(app.getContentResolver(), "performance_mode", 2);
        PerformanceTile tile = Robolectric.setupService(PerformanceTile.class);

        View panel = tile.semGetDetailView().apply(app, new FrameLayout(app));
        assertTrue(((CheckBox) panel.findViewById(R.id.performance_checkbox_entertainment)).isChecked());
    }
}

package com.samsung.android.sm.score.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ScoreBoardAppBarTest {

    /** The dashboard's expanded app bar is filled by its collapsing toolbar, whose title sits in that band. */
    @Test
    public void collapsingToolbarFillsTheExpandedAppBar() {
        ScoreBoardActivity dashboard = Robolectric.buildActivity(ScoreBoardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        int bar = dashboard.appBar.getHeight();
        assertTrue(bar > dashboard.findViewById(com.samsung.android.lool.R.id.toolbar).getHeight());
        assertEquals(bar, dashboard.collapsingToolbar.getHeight());
    }
}

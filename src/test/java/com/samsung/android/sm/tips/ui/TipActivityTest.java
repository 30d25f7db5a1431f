package com.samsung.android.sm.tips.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TipActivityTest {

    /** With power saving on, the tip screen shows the power saving tip and that it is already on. */
    @Test
    public void tipTellsOfPowerSaving() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsPowerSaveMode(true);
        Intent start = new Intent().setClassName(app, TipActivity.class.getName());
        assertEquals(TipActivity.class.getName(), app.getPackageManager().resolveActivity(start, 0).activityInfo.name);

        TipActivity activity = Robolectric.buildActivity(TipActivity.class, start).setup().get();

        assertEquals(app.getString(R.string.tip_title), activity.getSupportActionBar().getTitle().toString());
        ViewGroup tip = activity.findViewById(R.id.tip_root);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < tip.getChildCount(); i++) {
            shown.append(((TextView) tip.getChildAt(i)).getText()).append('|');
        }
        assertEquals(app.getString(R.string.power_saving) + "|" + app.getString(R.string.power_saving_mode_description) + "|"
                + app.getString(R.string.power_saving_already_on) + "|", shown.toString());
    }
}

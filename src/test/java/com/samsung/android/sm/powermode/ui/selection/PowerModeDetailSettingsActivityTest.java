package com.samsung.android.sm.powermode.ui.selection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.powermode5.PowerModeDetailSettingsFragment;
import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PowerModeDetailSettingsActivityTest {

    /** The standard power saving's settings button opens the list of what power saving limits. */
    @Test
    public void theStandardModeSettingsListTheLimits() {
        Application app = RuntimeEnvironment.getApplication();
        // As the power saving selection's settings button builds it.
        Intent open = new Intent("com.samsung.android.sm.ACTION_POWER_MODE_DETAIL_SETTINGS").setPackage(app.getPackageName());
        assertEquals(PowerModeDetailSettingsActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        PowerModeDetailSettingsActivity page = Robolectric.buildActivity(PowerModeDetailSettingsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        PowerModeDetailSettingsFragment settings = (PowerModeDetailSettingsFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertNotNull(settings);
        assertNotNull(settings.findPreference(app.getString(R.string.key_power_mode_brightness)));
    }

    /** A tap on the power saving screen's dark mode row changes that option, and the screen opened again shows the change. */
    @Test
    public void theDarkModeOptionChangedOnTheScreenIsKept() {
        PowerModeDetailSettingsActivity first = open();
        View row = rowWithText(first.getWindow().getDecorView(), "Dark mode");
        assertNotNull("the dark mode row is listed", row);
        boolean before = switchIn(row).isChecked();

        row.performClick();
        ShadowLooper.idleMainLooper();

        PowerModeDetailSettingsActivity again = open();
        assertEquals(!before, switchIn(rowWithText(again.getWindow().getDecorView(), "Dark mode")).isChecked());
    }

    /** The dark mode option changed elsewhere (its setting written by another screen) shows on the open screen. */
    @Test
    public void theDarkModeOptionChangedElsewhereShowsOnTheOpenScreen() {
        Application app = RuntimeEnvironment.getApplication();
        PowerModeDetailSettingsActivity page = open();
        boolean before = switchIn(rowWithText(page.getWindow().getDecorView(), "Dark mode")).isChecked();

        Settings.Global.putInt(app.getContentResolver(), "dark_mode_state_tag", before ? 0 : 1);
        app.getContentResolver().notifyChange(Settings.Global.getUriFor("dark_mode_state_tag"), null);
        ShadowLooper.idleMainLooper();

        assertEquals(!before, switchIn(rowWithText(page.getWindow().getDecorView(), "Dark mode")).isChecked());
    }

    private static PowerModeDetailSettingsActivity open() {
        PowerModeDetailSettingsActivity activity = Robolectric.buildActivity(PowerModeDetailSettingsActivity.class,
                new Intent("com.samsung.android.sm.ACTION_POWER_MODE_DETAIL_SETTINGS")).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static CompoundButton switchIn(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = switchIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The clickable row that holds a text. */
    private static View rowWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row != null && !row.isClickable()) {
                row = row.getParent() instanceof View ? (View) row.getParent() : null;
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

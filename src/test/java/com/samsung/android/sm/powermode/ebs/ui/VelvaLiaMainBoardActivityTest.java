package com.samsung.android.sm.powermode.ebs.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VelvaLiaMainBoardActivityTest {

    /** The maximum power saving's settings button opens its allowed-apps page: one page without a work profile. */
    @Test
    public void theMaximumModeSettingsShowTheAllowedAppsPage() {
        Application app = RuntimeEnvironment.getApplication();
        // As the power saving selection's settings button builds it for maximum saving.
        Intent open = new Intent("com.samsung.android.sm.ACTION_EBS_ALLOWED_APPS_SELECTION").setPackage(app.getPackageName());
        assertEquals(VelvaLiaMainBoardActivity.class.getName(),
                app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        VelvaLiaMainBoardActivity page = Robolectric.buildActivity(VelvaLiaMainBoardActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.power_saving_mode_maximum), page.getTitle().toString());
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.tab_layout).getVisibility());
    }
}

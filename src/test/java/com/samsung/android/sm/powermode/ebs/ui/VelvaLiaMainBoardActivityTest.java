package com.samsung.android.sm.powermode.ebs.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ebs.ui.EbsMainBoardFragment;

import com.samsung.android.lool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VelvaLiaMainBoardActivityTest {

    /**
     * The extreme battery saver's allowed apps screen, on a phone without a work profile, shows
     * its one main board page, with no tabs.
     */
    @Test
    public void withoutAWorkProfileTheScreenShowsItsMainBoardPage() {
        VelvaLiaMainBoardActivity activity = Robolectric.buildActivity(VelvaLiaMainBoardActivity.class,
                new Intent("com.samsung.android.sm.ACTION_EBS_ALLOWED_APPS_SELECTION")).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.power_saving_mode_maximum), activity.getTitle().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_layout).getVisibility());
        EbsMainBoardFragment board = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EbsMainBoardFragment) {
                board = (EbsMainBoardFragment) fragment;
            }
        }
        assertNotNull("the main board page is shown", board);
        assertTrue(board.isAdded());
        assertNotNull(board.getView());
        assertTrue(board.getView().isAttachedToWindow());
    }
}

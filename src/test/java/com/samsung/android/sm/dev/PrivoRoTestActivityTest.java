package com.samsung.android.sm.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ScrollView;

import com.samsung.android.sm.common.view.DcNudgeView;

import androidx.fragment.app.Fragment;

import app.privoro.analysis.StatusFragment;
import app.settings2.SecondTabFragment;

import com.samsung.android.lool.R;
import com.samsung.android.lool.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class PrivoRoTestActivityTest {

    /** Idles the main looper until the view's background load is done and its spinner gone. */
    private static void awaitLoaded(View spinner) {
        long until = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (spinner.getVisibility() != View.VISIBLE) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < until);
    }

    /** The learner's test screen opens on its decisions tab; the tab menu switches to the full learning data. */
    @Test
    public void opensOnDecisionsAndTheTabMenuSwitchesToLearningData() {
        PrivoRoTestActivity activity = Robolectric.buildActivity(PrivoRoTestActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.sc_test_activity_title), activity.getTitle().toString());

        StatusFragment decisions = (StatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sc_fragment_container);
        awaitLoaded(decisions.loadingProgress);
        // Nothing saved by the learner yet: the status says so, and refresh is offered again.
        assertEquals(View.GONE, decisions.loadingProgress.getVisibility());
        assertEquals(activity.getString(R.string.sc_status_no_snapshot_summary_note), decisions.dataNoteText.getText().toString());
        assertTrue(decisions.savedDecisionDetailText.getText().toString().endsWith(activity.getString(R.string.sc_status_no_snapshot_saved_decision)));
        assertTrue(decisions.refreshButton.isEnabled());
        assertTrue(decisions.requireView().findViewById(R.id.sc_nudge_recommendation) instanceof DcNudgeView);

        Touch.tap(activity.tabSelector);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.sc_fragment_container);
        assertTrue(shown instanceof SecondTabFragment);
        SecondTabFragment learning = (SecondTabFragment) shown;
        awaitLoaded(learning.loadingView);
        // No states visited yet: the list gives way to the note saying so.
        assertEquals(activity.getString(R.string.sc_test_tab_full_learning_data), activity.tabSelector.getText().toString());
        assertEquals(View.GONE, learning.loadingView.getVisibility());
        assertEquals(View.GONE, learning.listView.getVisibility());
        assertEquals(activity.getString(R.string.sc_analysis_no_visited_with_persistence), learning.emptyView.getText().toString());
    }

    /** Post recommendation by touch stores "turn on" and shows the nudge; acknowledging it turns power saving on. */
    @Test
    public void postedRecommendationShowsTheNudgeAndAcknowledgingTurnsOnPowerSaving() {
        PrivoRoTestActivity activity = Robolectric.buildActivity(PrivoRoTestActivity.class).setup().get();
        StatusFragment status = (StatusFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sc_fragment_container);
        awaitLoaded(status.loadingProgress);
        ((ScrollView) status.requireView()).fullScroll(View.FOCUS_DOWN);
        assertEquals(View.GONE, status.nudgeView.getVisibility());

        Touch.tap(status.postButton);
        assertEquals(1, Settings.Global.getInt(activity.getContentResolver(), "auto_power_saving_recommendation", 0));
        assertEquals(View.VISIBLE, status.nudgeView.getVisibility());

        Touch.tap(status.ackButton);
        assertEquals(2, Settings.Global.getInt(activity.getContentResolver(), "auto_power_saving_recommendation", 0));
        assertEquals(1, Settings.Global.getInt(activity.getContentResolver(), "low_power", 0));
        assertEquals(View.GONE, status.nudgeView.getVisibility());
    }
}

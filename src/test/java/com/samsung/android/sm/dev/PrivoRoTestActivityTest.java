package com.samsung.android.sm.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.samsung.android.sm.QueryProvider;
import com.samsung.android.sm.common.view.DcNudgeView;

import androidx.fragment.app.Fragment;

import app.privoro.analysis.AnalysisFragment;
import app.privoro.analysis.StatusFragment;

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

    /** Switches to the full learning data tab through the tab selector's menu, and waits for its load. */
    private static AnalysisFragment openLearningData(PrivoRoTestActivity activity) {
        Touch.tap(activity.tabSelector);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(2, menu.getMenu().size());
        menu.getMenu().performIdentifierAction(1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.sc_fragment_container);
        assertTrue(shown instanceof AnalysisFragment);
        AnalysisFragment learning = (AnalysisFragment) shown;
        awaitLoaded(learning.progressBar);
        return learning;
    }

    /** The learner's table: states 100 (a Tuesday, 7 visits), 8 (a Monday, 5), 57 (a Monday, 2) and 300 (never visited). */
    public static class LearnerProvider extends QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().endsWith("sc_qtable")) {
                if (args[0].equals("last_updated_ms")) {
                    cursor.addRow(new Object[]{"1700000000000"});
                }
                return cursor;
            }
            for (int[] row : new int[][]{{8, 3, 2}, {57, 1, 1}, {100, 3, 4}, {300, 0, 0}}) {
                cursor.newRow().add("state_index", row[0]).add("q_off", 0.2f).add("q_on", 0.5f).add("visit_off", row[1]).add("visit_on", row[2]);
            }
            return cursor;
        }
    }

    /** The full learning data tab lists the visited states, most visited first; sorting by state and unticking Monday by touch change the list. */
    @Test
    public void learningDataListsVisitedStatesAndTheSortAndDayChoicesChangeIt() {
        QueryProvider.install(LearnerProvider.class, "com.samsung.android.sm.privoro");
        PrivoRoTestActivity activity = Robolectric.buildActivity(PrivoRoTestActivity.class).setup().get();
        AnalysisFragment learning = openLearningData(activity);
        assertEquals("Learned states: 3 / 420", learning.coverageView.getText().toString());
        assertEquals("#100 #8 #57", shownStates(learning));

        ScrollView page = (ScrollView) learning.requireView();
        page.scrollTo(0, learning.sortGroup.getTop());
        Touch.tap(page.findViewById(R.id.sc_sort_state));
        assertEquals("#8 #57 #100", shownStates(learning));
        page.scrollTo(0, learning.dayChecks[1].getTop());
        Touch.tap(learning.dayChecks[1]);
        assertEquals("#100", shownStates(learning));
    }

    private static String shownStates(AnalysisFragment learning) {
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < learning.recyclerView.getChildCount(); i++) {
            TextView index = learning.recyclerView.getChildAt(i).findViewById(R.id.sc_tv_state_index);
            states.append(states.length() > 0 ? " " : "").append(index.getText());
        }
        return states.toString();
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

        AnalysisFragment learning = openLearningData(activity);
        // No states visited yet: the list gives way to the note saying so.
        assertEquals(activity.getString(R.string.sc_test_tab_full_learning_data), activity.tabSelector.getText().toString());
        assertEquals(View.GONE, learning.progressBar.getVisibility());
        assertEquals(View.GONE, learning.recyclerView.getVisibility());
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

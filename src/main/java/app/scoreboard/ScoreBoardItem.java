/*
 * Declares a score board item's message, button text, event id and request code. By default an
 * item is neither dismissable nor skippable, and prepare does nothing.
 */
package app.scoreboard;

import android.content.Context;

import androidx.fragment.app.j1_2;

import app.dashboard.DetailUpdateTask;

import com.samsung.android.sm.score.data.DetailItem;

import java.util.ArrayList;

public interface ScoreBoardItem {

    int getEventIdRes();

    int getMessageRes();

    int getButtonTextRes();

    int getRequestCode();

    default boolean isDismissable() {
        return false;
    }

    default boolean isSkippable() {
        return false;
    }

    default void prepare(Context context, j1_2 fragmentManager, ArrayList<DetailItem> arrayList, DetailUpdateTask detailUpdateTask) {
    }

    /**
     * Without an override, confirming just runs the given update task.
     */
    default void onConfirm(Context context, j1_2 fragmentManager, DetailUpdateTask detailUpdateTask) {
        detailUpdateTask.run();
    }
}

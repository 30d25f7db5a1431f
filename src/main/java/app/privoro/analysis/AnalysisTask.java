/*
 * Runs one of two jobs on the fragment's executor thread, chosen by kind: 0 deletes every row from
 * both repository tables, and any other value reads the state and the entries. Each job touches
 * the content provider only on that thread, then hands its result to the UI thread through
 * runOnUiThread, or drops it when the fragment has no activity.
 */
package app.privoro.analysis;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;

import androidx.compose.runtime.SortingComparator;
import androidx.core.widget.TaskRunnable;

import routine.actions.MultiTaskRunnable;

import java.util.ArrayList;

public final class AnalysisTask implements Runnable {
    public final int kind;
    public final AnalysisFragment owner;

    public AnalysisTask(AnalysisFragment analysisFragment, int i2) {
        this.kind = i2;
        this.owner = analysisFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AnalysisFragment analysisFragment = this.owner;
                ContentResolver resolver = analysisFragment.qTableRepo.resolver;
                // The reset counts as done only when both deletes return without throwing and
                // report non-negative row counts.
                boolean resetQTable = false;
                try {
                    int deletedSettings = resolver.delete(QTableRepository.TABLE_URI, null, null);
                    int deletedEntries = resolver.delete(QTableRepository.ENTRIES_URI, null, null);
                    if (deletedSettings >= 0 && deletedEntries >= 0) {
                        resetQTable = true;
                    }
                } catch (Exception e) {
                    // A failed delete is reported as an unsuccessful reset
                }
                // getActivity is null once the fragment is detached, and the result is then
                // discarded.
                Activity activity = analysisFragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new TaskRunnable(3, analysisFragment, resetQTable));
                }
                return;
            }
            default: {
                AnalysisFragment analysisFragment2 = this.owner;
                QTableState readState = analysisFragment2.qTableRepo.readState();
                // Counts rows with a positive visit count for either action; stays -1 if the query
                // returns no cursor or throws.
                int allVisitedCount = -1;
                try (Cursor cursor = analysisFragment2.qTableRepo.resolver.query(QTableRepository.ENTRIES_URI,
                        new String[]{"visit_off", "visit_on"}, null, null, null)) {
                    if (cursor != null) {
                        int count = 0;
                        while (cursor.moveToNext()) {
                            if (cursor.getInt(0) > 0 || cursor.getInt(1) > 0) {
                                count++;
                            }
                        }
                        allVisitedCount = count;
                    }
                } catch (Exception e) {
                    // The count stays -1 when the entries cannot be read
                }
                ArrayList allVisitedEntries = new ArrayList<>();
                // This column order must match the positions readEntry reads: state index, Q off,
                // Q on, visits off, visits on.
                try (Cursor cursor = analysisFragment2.qTableRepo.resolver.query(QTableRepository.ENTRIES_URI,
                        new String[]{"state_index", "q_off", "q_on", "visit_off", "visit_on"}, null, null,
                        "state_index ASC")) {
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            QEntry qEntry = QTableRepository.readEntry(cursor);
                            if (qEntry.visits > 0) {
                                allVisitedEntries.add(qEntry);
                            }
                        }
                        // Sorting runs only after the whole cursor is read; an exception mid-read
                        // leaves the kept entries in ascending state index order.
                        allVisitedEntries.sort(new SortingComparator(6));
                    }
                } catch (Exception e) {
                    // Entries read before a failure are kept
                }
                Activity activity2 = analysisFragment2.getActivity();
                if (activity2 != null) {
                    activity2.runOnUiThread(
                            new MultiTaskRunnable(analysisFragment2, readState, allVisitedCount, allVisitedEntries));
                }
                return;
            }
        }
    }
}

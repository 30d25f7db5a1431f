package settings2;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;

import app.privoro.analysis.QEntry;
import app.privoro.analysis.QTableRepository;
import app.settings2.SecondTabFragment;
import app.settings2.StatusDump;

import java.util.ArrayList;

import routine.actions.MultiTypeUiTask;

/**
 * Background work of the learner's second tab. Kind 0 clears the learned table and loads again;
 * any other kind reads the learner's progress and the visited states and shows them.
 */
public final class SecondTabRunnable implements Runnable {
    public final int kind;
    public final SecondTabFragment fragment;

    public SecondTabRunnable(SecondTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ContentResolver resolver = fragment.repository.resolver;
            try {
                resolver.delete(QTableRepository.TABLE_URI, null, null);
                resolver.delete(QTableRepository.ENTRIES_URI, null, null);
            } catch (RuntimeException e) {
                // an unavailable provider leaves the table as it was
            }
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(fragment::load);
            }
            return;
        }
        StatusDump dump = fragment.repository.loadStatusDump();
        // -1 when the entries cannot be read, which differs from a real count of zero.
        int learnedStates = -1;
        ArrayList<QEntry> visited = new ArrayList<>();
        try (Cursor cursor = fragment.repository.resolver.query(QTableRepository.ENTRIES_URI,
                new String[]{"state_index", "q_off", "q_on", "visit_off", "visit_on"}, null, null,
                "state_index ASC")) {
            if (cursor != null) {
                learnedStates = 0;
                while (cursor.moveToNext()) {
                    QEntry entry = QTableRepository.readEntry(cursor);
                    if (entry.visits > 0) {
                        learnedStates++;
                        visited.add(entry);
                    }
                }
            }
        } catch (RuntimeException e) {
            // entries read before a failure are kept
        }
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new MultiTypeUiTask(fragment, dump, learnedStates, visited));
        }
    }
}

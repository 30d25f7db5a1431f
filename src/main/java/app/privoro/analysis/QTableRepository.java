/*
 * Reads and parses data from a content provider with two tables: a key/value settings table and a
 * per-state entries table. readEntry turns one entries row into a QEntry, readSetting fetches one
 * setting's value, and readState combines several settings, parsing the multi-line dump text
 * through findField and parseIntField into a QTableState. Missing values keep sentinels: -1 for
 * ints, NaN for floats, empty strings, and false with a matching has flag for booleans. The
 * resolver is the only state and each method works synchronously on the caller's thread, which is
 * why AnalysisTask calls them from its executor.
 */
package app.privoro.analysis;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class QTableRepository {
    /**
     * Settings table, read one key at a time by readSetting and cleared by the reset task.
     */
    public static final Uri TABLE_URI = Uri.parse("content://com.samsung.android.sm.privoro/sc_qtable");
    /**
     * Entries table, with one row per state index.
     */
    public static final Uri ENTRIES_URI = Uri.parse("content://com.samsung.android.sm.privoro/sc_qtable_entries");
    public final ContentResolver resolver;

    public QTableRepository(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    /**
     * Reads columns 0 to 4 by position, so the query projection must list state index, Q off, Q
     * on, visits off and visits on in that order. A tie or a NaN Q value gives bestOn false.
     */
    public static QEntry readEntry(Cursor cursor) {
        int stateIndex = cursor.getInt(0);
        float qOff = cursor.getFloat(1);
        float qOn = cursor.getFloat(2);
        int visitsOff = cursor.getInt(3);
        int visitsOn = cursor.getInt(4);
        QEntry qEntry = new QEntry();
        qEntry.stateIndex = stateIndex;
        qEntry.qOff = qOff;
        qEntry.qOn = qOn;
        qEntry.visitsOff = visitsOff;
        qEntry.visitsOn = visitsOn;
        // e.g. 3 off visits and 5 on visits give visits 8.
        qEntry.visits = visitsOff + visitsOn;
        qEntry.bestOn = qOn > qOff;
        qEntry.description = StatusFormatter.describeState(stateIndex);
        return qEntry;
    }

    /**
     * Keeps the text before the first space (char 32) and drops one trailing s before parsing, so
     * "30s left" becomes 30; a missing field or a non-number gives -1, the same as a stored -1.
     */
    public static int parseIntField(String text, String name) {
        String findField = findField(text, name);
        if (findField == null) {
            return -1;
        }
        int indexOf = findField.indexOf(32);
        if (indexOf > 0) {
            findField = findField.substring(0, indexOf);
        }
        if (findField.endsWith("s")) {
            findField = findField.substring(0, findField.length() - 1);
        }
        try {
            return Integer.parseInt(findField);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public final QTableState readState() {
        // Every field gets its sentinel first, so the returned state is complete whatever fails
        // later.
        QTableState state = new QTableState();
        state.epsilon = 0.0F;
        state.totalEpisodes = 0;
        state.lastUpdatedMs = 0L;
        state.dump = "";
        state.available = false;
        state.lastPowerSaveMode = false;
        state.hasLastPowerSaveMode = false;
        state.autoMode = false;
        state.hasAutoMode = false;
        state.cooldownRemaining = -1;
        state.stateIndex = -1;
        float confidence = Float.NaN;
        state.qOff = Float.NaN;
        state.qOn = Float.NaN;
        state.bestAction = "";
        state.confidence = Float.NaN;
        state.lastTrigger = "";
        state.lastOutcome = "";
        state.lastDesiredAction = "";
        state.lastGuard = "";
        state.lastGuardMessage = "";
        state.pendingDecision = false;
        state.hasPendingDecision = false;
        state.pendingAction = "";
        state.pendingStateIndex = -1;
        state.pendingElapsed = -1;
        state.pendingWindowRemaining = -1;
        state.restorePending = false;
        state.hasRestorePending = false;
        state.chargeCycleBlockedStates = -1;
        state.lastToggle = -1;
        state.recommendationAction = -1;
        state.recommendationStateIndex = -1;
        state.recommendationSuppressedStateIndex = -1;
        state.recommendationAckPending = false;
        state.hasRecommendationAckPending = false;
        try {
            // The four reads run before available is set, so a throwing query leaves available
            // false. A non-numeric epsilon, total_episodes or last_updated_ms jumps to the catch
            // instead, leaving every later field at its default while available stays true.
            String epsilon = readSetting("epsilon");
            String totalEpisodes = readSetting("total_episodes");
            String lastUpdated = readSetting("last_updated_ms");
            String dump = readSetting("dump");
            state.available = true;
            if (epsilon != null) {
                state.epsilon = Float.parseFloat(epsilon);
            }
            if (totalEpisodes != null) {
                state.totalEpisodes = Integer.parseInt(totalEpisodes);
            }
            if (lastUpdated != null) {
                state.lastUpdatedMs = Long.parseLong(lastUpdated);
            }
            // The dump is a block of "name: value" lines; each field is looked up separately, so
            // line order doesn't matter and absent lines keep their defaults.
            if (dump != null) {
                state.dump = dump;
                state.cooldownRemaining = parseIntField(dump, "cooldown_remaining");
                parseIntField(dump, "passive_episodes");
                String visited = findField(dump, "visited_states");
                int[] visitedStates;
                if (visited == null) {
                    visitedStates = new int[]{-1, -1};
                } else {
                    String[] parts = visited.split("/");
                    if (parts.length != 2) {
                        visitedStates = new int[]{-1, -1};
                    } else {
                        try {
                            visitedStates = new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1])};
                        } catch (NumberFormatException e) {
                            visitedStates = new int[]{-1, -1};
                        }
                    }
                }
                int visitedCount = visitedStates[0];
                int totalStates = visitedStates[1];
                state.stateIndex = parseIntField(dump, "state_index");
                // Unlike the top-level settings, a bad Q value is caught here and becomes NaN
                // without stopping the rest; confidence and the int fields behave the same way.
                String qOff = findField(dump, "Q(OFF)");
                float qOffValue;
                if (qOff != null) {
                    try {
                        qOffValue = Float.parseFloat(qOff);
                    } catch (NumberFormatException e) {
                        qOffValue = Float.NaN;
                    }
                } else {
                    qOffValue = Float.NaN;
                }
                state.qOff = qOffValue;
                String qOn = findField(dump, "Q(ON)");
                float qOnValue;
                if (qOn != null) {
                    try {
                        qOnValue = Float.parseFloat(qOn);
                    } catch (NumberFormatException e) {
                        qOnValue = Float.NaN;
                    }
                } else {
                    qOnValue = Float.NaN;
                }
                state.qOn = qOnValue;
                String bestAction = findField(dump, "best_action");
                state.bestAction = bestAction == null ? "" : bestAction;
                parseIntField(dump, "visit_count");
                String confidenceText = findField(dump, "confidence");
                if (confidenceText != null) {
                    try {
                        confidence = Float.parseFloat(confidenceText);
                    } catch (NumberFormatException e) {
                        // Confidence stays NaN when it is not a number
                    }
                }
                state.confidence = confidence;
                String lastTrigger = findField(dump, "last_trigger");
                state.lastTrigger = lastTrigger == null ? "" : lastTrigger;
                String lastOutcome = findField(dump, "last_outcome");
                state.lastOutcome = lastOutcome == null ? "" : lastOutcome;
                String lastDesiredAction = findField(dump, "last_desired_action");
                state.lastDesiredAction = lastDesiredAction == null ? "" : lastDesiredAction;
                String lastGuard = findField(dump, "last_guard");
                state.lastGuard = lastGuard == null ? "" : lastGuard;
                String lastGuardMessage = findField(dump, "last_guard_message");
                state.lastGuardMessage = lastGuardMessage == null ? "" : lastGuardMessage;
                // Booleans record presence separately: "pending_decision: yes" gives
                // hasPendingDecision true but pendingDecision false, since parseBoolean accepts
                // only "true" in any letter case.
                String pendingDecision = findField(dump, "pending_decision");
                if (pendingDecision != null) {
                    state.pendingDecision = Boolean.parseBoolean(pendingDecision);
                    state.hasPendingDecision = true;
                }
                String pendingAction = findField(dump, "pending_action");
                state.pendingAction = pendingAction != null ? pendingAction : "";
                state.pendingStateIndex = parseIntField(dump, "pending_state_index");
                state.pendingElapsed = parseIntField(dump, "pending_elapsed");
                state.pendingWindowRemaining = parseIntField(dump, "pending_window_remaining");
                String restorePending = findField(dump, "restore_pending");
                if (restorePending != null) {
                    state.restorePending = Boolean.parseBoolean(restorePending);
                    state.hasRestorePending = true;
                }
                state.chargeCycleBlockedStates = parseIntField(dump, "charge_cycle_blocked_states");
                state.lastToggle = parseIntField(dump, "last_toggle");
                state.recommendationAction = parseIntField(dump, "recommendation_action");
                state.recommendationStateIndex = parseIntField(dump, "recommendation_state_index");
                state.recommendationSuppressedStateIndex = parseIntField(dump, "recommendation_suppressed_state_index");
                String ackPending = findField(dump, "recommendation_ack_pending");
                if (ackPending != null) {
                    state.recommendationAckPending = Boolean.parseBoolean(ackPending);
                    state.hasRecommendationAckPending = true;
                }
            }
            // These two settings are read only when everything above finished without an
            // exception.
            String lastPowerSaveMode = readSetting("last_power_save_mode");
            if (lastPowerSaveMode != null) {
                state.lastPowerSaveMode = Boolean.parseBoolean(lastPowerSaveMode);
                state.hasLastPowerSaveMode = true;
            }
            String autoMode = readSetting("auto_mode");
            if (autoMode != null) {
                state.autoMode = Boolean.parseBoolean(autoMode);
                state.hasAutoMode = true;
            }
        } catch (Exception e) {
            // Values that could not be read keep their defaults
        }
        return state;
    }

    /**
     * Returns the first row's value for the key, or null when the provider gives no cursor or no
     * row. The cursor is closed on each path, and an exception while reading is rethrown after
     * closing, with any close failure attached as suppressed.
     */
    public final String readSetting(String key) {
        // A failing query throws to the caller; readState catches it.
        Cursor cursor = this.resolver.query(TABLE_URI, new String[]{"value"}, "key=?", new String[]{key}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String value = cursor.getString(0);
                    cursor.close();
                    return value;
                }
            } catch (Throwable th) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
                throw th;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the first line that starts with the name followed by ": ", so "last_guard" doesn't
     * match the "last_guard_message: " line. The rest of the line is trimmed, which also removes a
     * trailing \r; "Q(OFF): 0.42" gives "0.42", and no match gives null.
     */
    public static String findField(String text, String name) {
        String prefix = name.concat(": ");
        for (String line : text.split("\n")) {
            if (line.startsWith(prefix)) {
                return line.substring(prefix.length()).trim();
            }
        }
        return null;
    }
}

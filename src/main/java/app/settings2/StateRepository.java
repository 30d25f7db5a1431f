package app.settings2;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.privoro.analysis.QEntry;
import app.privoro.analysis.QTableRepository;
import app.privoro.analysis.QTableState;

/**
 * Reads the power saving learner's saved state and its per-state values from the learner's
 * provider, through the q-table reader.
 */
public final class StateRepository {
    /** The per-state rows: state_index, q_off, q_on, visit_off, visit_on. */
    public static final Uri CONTENT_URI = QTableRepository.ENTRIES_URI;

    public final ContentResolver resolver;
    private final QTableRepository table;

    public StateRepository(ContentResolver resolver) {
        this.resolver = resolver;
        this.table = new QTableRepository(resolver);
    }

    /** A row of CONTENT_URI, its columns in the order given above. */
    public static QValueSnapshot fromCursor(Cursor cursor) {
        QEntry entry = QTableRepository.readEntry(cursor);
        QValueSnapshot snapshot = new QValueSnapshot();
        snapshot.stateIndex = entry.stateIndex;
        snapshot.qOff = entry.qOff;
        snapshot.qOn = entry.qOn;
        snapshot.offVisits = entry.visitsOff;
        snapshot.onVisits = entry.visitsOn;
        snapshot.totalVisits = entry.visits;
        return snapshot;
    }

    public StatusDump loadStatusDump() {
        QTableState state = table.readState();
        StatusDump dump = new StatusDump();
        dump.providerAvailable = state.available;
        dump.enabled = state.available;
        dump.savedAt = state.lastUpdatedMs;
        dump.timestamp = state.lastUpdatedMs;
        dump.updateCount = state.totalEpisodes;
        dump.epsilon = state.epsilon;
        dump.text = state.dump;
        dump.cooldownRemaining = state.cooldownRemaining;
        dump.hasPowerSave = state.hasLastPowerSaveMode;
        dump.powerSave = state.lastPowerSaveMode;
        dump.hasAutoMode = state.hasAutoMode;
        dump.autoMode = state.autoMode;
        dump.lastEvalState = state.stateIndex;
        dump.lastEvalQOff = state.qOff;
        dump.lastEvalQOn = state.qOn;
        dump.lastEvalDirection = state.bestAction;
        dump.lastEvalConfidence = state.confidence;
        dump.trigger = state.lastTrigger;
        dump.outcome = state.lastOutcome;
        dump.desiredDirection = state.lastDesiredAction;
        dump.blockReason = state.lastGuard;
        dump.detail = state.lastGuardMessage;
        dump.hasPending = state.hasPendingDecision;
        dump.pending = state.pendingDecision;
        dump.pendingState = state.pendingStateIndex;
        dump.pendingDirection = state.pendingAction;
        dump.pendingWindowStart = state.pendingElapsed;
        dump.pendingWindowEnd = state.pendingWindowRemaining;
        dump.hasRestorePending = state.hasRestorePending;
        dump.restorePending = state.restorePending;
        dump.blockedStates = state.chargeCycleBlockedStates;
        dump.secondsSinceToggle = state.lastToggle;
        dump.recommendationStatus = state.recommendationAction;
        dump.recommendationState = state.recommendationStateIndex;
        dump.suppressionState = state.recommendationSuppressedStateIndex;
        dump.hasRecommendationAck = state.hasRecommendationAckPending;
        dump.recommendationAcked = state.recommendationAckPending;
        return dump;
    }

    public StatusDump buildStatusDump() {
        return loadStatusDump();
    }

    public StatusDump getStatusDump() {
        return loadStatusDump();
    }

    /** The values of one state, or null when the provider has no row for it or cannot be read. */
    public QValueSnapshot loadQValues(int stateIndex) {
        if (stateIndex < 0) {
            return null;
        }
        try (Cursor cursor = resolver.query(CONTENT_URI,
                new String[]{"state_index", "q_off", "q_on", "visit_off", "visit_on"},
                "state_index=?", new String[]{Integer.toString(stateIndex)}, null)) {
            return cursor != null && cursor.moveToFirst() ? fromCursor(cursor) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}

package app.privoro.analysis;

/**
 * The learning table's saved settings and its last dump, as QTableRepository.readState parses them.
 * Each has-flag tells whether the boolean beside it was present.
 */
public final class QTableState {
    public boolean available;
    public float epsilon;
    public int totalEpisodes;
    public long lastUpdatedMs;
    public String dump;
    public boolean lastPowerSaveMode;
    public boolean hasLastPowerSaveMode;
    public boolean autoMode;
    public boolean hasAutoMode;
    public int cooldownRemaining;
    public int stateIndex;
    public float qOff;
    public float qOn;
    public String bestAction;
    public float confidence;
    public String lastTrigger;
    public String lastOutcome;
    public String lastDesiredAction;
    public String lastGuard;
    public String lastGuardMessage;
    public boolean pendingDecision;
    public boolean hasPendingDecision;
    public String pendingAction;
    public int pendingStateIndex;
    public int pendingElapsed;
    public int pendingWindowRemaining;
    public boolean restorePending;
    public boolean hasRestorePending;
    public int chargeCycleBlockedStates;
    public int lastToggle;
    public int recommendationAction;
    public int recommendationStateIndex;
    public int recommendationSuppressedStateIndex;
    public boolean recommendationAckPending;
    public boolean hasRecommendationAckPending;
}

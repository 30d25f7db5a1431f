package app.settings2;

/**
 * The saved state of the power saving learner, as its provider reports it. Numbers start at a
 * sentinel (-1, NaN) and flags at false with their has-flag false, so an absent value can be told
 * from a read one.
 */
public final class StatusDump {
    /** Whether the provider answered. */
    public boolean providerAvailable;
    public boolean enabled;
    /** When the snapshot was saved, 0 when none was. */
    public long savedAt;
    public long timestamp;
    public int updateCount;
    public float epsilon;
    /** The provider's whole dump text. */
    public String text = "";
    public int cooldownRemaining = -1;
    public boolean hasPowerSave;
    public boolean powerSave;
    public boolean hasAutoMode;
    public boolean autoMode;
    public int lastEvalState = -1;
    public float lastEvalQOff = Float.NaN;
    public float lastEvalQOn = Float.NaN;
    public String lastEvalDirection = "";
    public float lastEvalConfidence = Float.NaN;
    public String trigger = "";
    public String outcome = "";
    public String desiredDirection = "";
    public String blockReason = "";
    public String detail = "";
    public boolean hasPending;
    public boolean pending;
    public int pendingState = -1;
    public String pendingDirection = "";
    public int pendingWindowStart = -1;
    public int pendingWindowEnd = -1;
    public boolean hasRestorePending;
    public boolean restorePending;
    public int blockedStates = -1;
    public int secondsSinceToggle = -1;
    public int recommendationStatus = -1;
    public int recommendationState = -1;
    public int suppressionState = -1;
    public boolean hasRecommendationAck;
    public boolean recommendationAcked;
}

package anomaly;

/**
 * What a posted list update carries: the helper ({@link #target}) that applies the value at a
 * position once the task runs.
 */
public class AnomalyIntentPayload {
    public Object target;
}

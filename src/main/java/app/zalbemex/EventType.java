package app.zalbemex;

/** Events the power mode handler takes from the test menu. */
public enum EventType {
    RUN_TO_CHINA_POLICY,
    RUN_TO_GLOBAL_POLICY
}

package effect;

/**
 * Whether a shader effect's frames are running: READY until started, RUNNING while its frame
 * callback is posted.
 */
public enum RunningState {
    READY,
    RUNNING
}

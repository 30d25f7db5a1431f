package app.cleanstate;

/**
 * The progress of one clean run: its state tells whether the run is still going.
 */
public class CleanProgress {
    public final State state = new State();

    /** Whether the clean is running. */
    public static class State {
        public boolean running;
    }
}

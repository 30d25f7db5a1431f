package ebs.sync;

/** The clean effect of the memory page; its state says whether the effect is still running. */
public final class CleanEffectController {
    public final State state = new State();

    public static final class State {
        public boolean running;
    }
}

package jobs;

/**
 * Holds a context and the store its owner works through; kind tells the owners apart.
 */
public final class AutoOptimizationJob {
    public final int kind;
    public Object context;
    public Object payload;

    public AutoOptimizationJob(int kind) {
        this.kind = kind;
    }
}

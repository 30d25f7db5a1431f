// Stand-in for the default value of the RunningState composition local.
package running;

public final class RunningStateDefaults {
    public static final RunningState DEFAULT = new RunningState();

    private RunningStateDefaults() {
    }
}

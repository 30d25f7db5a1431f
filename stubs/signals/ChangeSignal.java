// Stand-in for Kotlin's kotlin.Unit as called under the name signals.ChangeSignal: the one value a composable
// lambda returns when it is done.
package signals;

public final class ChangeSignal {
    public static final ChangeSignal INSTANCE = new ChangeSignal();

    private ChangeSignal() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}

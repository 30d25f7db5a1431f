// Stand-in for Lottie's JsonReader.Options under one version's name: the ordered key names that a
// JSON reader's selectName matches against, reporting the index of the match.
package options;

public final class AutoOptimizationJob {
    public final String[] names;

    private AutoOptimizationJob(String[] names) {
        this.names = names;
    }

    public static AutoOptimizationJob of(String... names) {
        return new AutoOptimizationJob(names.clone());
    }
}

// Stand-in for AndroidX ArchTaskExecutor under a name one version of the code uses: one shared
// instance whose delegate (the default task executor) holds the background executor.
package app.core;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    public final Delegate delegate = new Delegate();

    private AppContainer() {
    }

    public static AppContainer getInstance() {
        return INSTANCE;
    }

    /** The default task executor: four background threads for disk and other slow work. */
    public static final class Delegate {
        public final Executor executor = Executors.newFixedThreadPool(4);
    }
}

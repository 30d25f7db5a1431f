// Stand-in for AndroidX WorkManager's synchronous executor (short name j_2 in x6): runs each task at once, on the
// calling thread.
package x6;

import java.util.concurrent.Executor;

public final class j_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}

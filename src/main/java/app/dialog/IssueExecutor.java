package app.dialog;

import java.util.concurrent.Executor;

import app.core.AppContainer;

public final class IssueExecutor implements Executor {
    public final int mode;

    public IssueExecutor(int mode) {
        this.mode = mode;
    }

    // Mode 0 runs on a new thread, mode 1 runs inline, any other mode uses the shared executor.
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (mode) {
            case 0:
                // Every call starts its own thread, so runnables are neither pooled nor ordered.
                new Thread(runnable, "DC.WelteNoActionRcvr").start();
                break;
            case 1:
                // Mode 1 runs the runnable on the caller's thread and blocks it until the runnable
                // returns.
                runnable.run();
                break;
            default:
                AppContainer.getInstance().delegate.executor.execute(runnable);
                break;
        }
    }
}

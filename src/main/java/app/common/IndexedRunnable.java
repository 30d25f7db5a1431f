package app.common;

import app.work3.SerialExecutor;

/**
 * One Runnable for small queued tasks; mode picks the task, owner and task are its inputs.
 * Mode 9 runs a task queued on a SerialExecutor, then hands the executor its next task.
 */
public final class IndexedRunnable implements Runnable {
    public final int mode;
    public final Object owner;
    public final Object task;

    public IndexedRunnable(int mode, Object owner, Object task) {
        this.mode = mode;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (mode == 9) {
            SerialExecutor executor = (SerialExecutor) owner;
            try {
                ((Runnable) task).run();
            } finally {
                synchronized (executor.lock) {
                    executor.scheduleNext();
                }
            }
        }
    }
}

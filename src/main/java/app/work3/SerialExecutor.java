/*
 * Runs submitted commands one at a time on the delegate executor, in the order they were
 * submitted. Commands wait in a queue under the lock, and a new one is handed over at once only
 * when nothing is active.
 */
package app.work3;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import app.common.IndexedRunnable;
import app.selnetia.CommandExecutor;

public final class SerialExecutor implements Executor, CommandExecutor {
    public final Executor delegate;
    public final ArrayDeque tasks;
    public final Object lock;
    /**
     * The task last handed to the delegate. A null value means the next execute dispatches
     * immediately.
     */
    public Runnable active;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * Takes the head of the queue and sets active to it, or to null when the queue is empty. This
     * method takes no lock itself.
     */
    public final void scheduleNext() {
        Runnable task = (Runnable)this.tasks.poll();
        this.active = task;
        if (task != null) {
            this.delegate.execute(task);
        }

    }

    public final void execute(Runnable command) {
        Object localObject = this.lock;
        synchronized(localObject) {
            // Each command is queued wrapped together with this executor instead of being passed
            // to the delegate directly.
            this.tasks.add(new IndexedRunnable( 9, this, command));
            if (this.active == null) {
                this.scheduleNext();
            }

        }
    }

    /**
     * Drops the tasks still waiting; the one already handed over runs on.
     */
    public final void stop() {
        synchronized (this.lock) {
            this.tasks.clear();
        }
    }
}

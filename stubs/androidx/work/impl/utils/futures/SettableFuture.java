// Stand-in for AndroidX WorkManager SettableFuture: a future completed by set, setException or another future,
// with listeners run on their executors. A cancelled future holds a futures.FutureCancellation.
package androidx.work.impl.utils.futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class SettableFuture<V> implements Future<V> {
    /** The outcome once done: the value, a Throwable wrapper or the cancellation marker. */
    public volatile Object a;
    private boolean done;
    private final List<Object[]> listeners = new ArrayList<>();

    /** The outcome so far: null until done, then the value, a failure or the cancellation. */
    public Object getValue() {
        return a;
    }

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    public boolean set(V value) {
        return complete(value);
    }

    /** Short name of set. */
    public boolean i(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable throwable) {
        return complete(new Failure(throwable));
    }

    /** Completes this future with the outcome of {@code future} once that one is done. */
    public boolean setFuture(Object future) {
        if (!(future instanceof Future)) {
            return complete(future);
        }
        Future<?> source = (Future<?>) future;
        Thread waiter = new Thread(() -> {
            try {
                complete(source.get());
            } catch (CancellationException e) {
                complete(new Failure(e));
            } catch (ExecutionException e) {
                complete(new Failure(e.getCause()));
            } catch (InterruptedException e) {
                complete(new Failure(e));
            }
        });
        waiter.start();
        return true;
    }

    /** Short name of setFuture. */
    public boolean k(Object future) {
        return setFuture(future);
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[] {listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    /** Short name of addListener. */
    public void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }

    private boolean complete(Object outcome) {
        List<Object[]> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            a = outcome;
            done = true;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : toRun) {
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
        return true;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new futures.FutureCancellation(new CancellationException()));
    }

    @Override
    public boolean isCancelled() {
        Object outcome = a;
        return outcome instanceof futures.FutureCancellation
                || outcome instanceof Failure && ((Failure) outcome).cause instanceof CancellationException;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return outcome();
    }

    @SuppressWarnings("unchecked")
    @Override
    public synchronized V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return outcome();
    }

    @SuppressWarnings("unchecked")
    private V outcome() throws ExecutionException {
        Object outcome = a;
        if (outcome instanceof futures.FutureCancellation) {
            throw ((futures.FutureCancellation) outcome).cause;
        }
        if (outcome instanceof Failure) {
            Throwable cause = ((Failure) outcome).cause;
            if (cause instanceof CancellationException) {
                throw (CancellationException) cause;
            }
            throw new ExecutionException(cause);
        }
        return (V) outcome;
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}

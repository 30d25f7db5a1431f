// Stand-in for Guava's ListenableFuture (as futures.ListenableFuture): a future that runs listeners when it is done.
package futures;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}

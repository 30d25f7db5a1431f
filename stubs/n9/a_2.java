// Stand-in for Guava's ListenableFuture under its short name a_2: a future whose result comes later.
package n9;

import java.util.concurrent.Future;

public interface a_2 extends Future<Object> {
}

// Stand-in for AndroidX concurrent-futures AbstractFuture.Listener as called under the name Ref (package z1): a
// listener of the future.
package z1;

public final class Ref {
}

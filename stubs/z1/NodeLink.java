// Stand-in for AndroidX concurrent-futures AbstractFuture.Waiter as called under the name NodeLink (package z1):
// a thread waiting for the future.
package z1;

public final class NodeLink {
}

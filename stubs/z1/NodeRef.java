// Stand-in for AndroidX concurrent-futures AbstractFuture as called under the name NodeRef (package z1): the future
// whose fields the atomic helper updates.
package z1;

public abstract class NodeRef {
}

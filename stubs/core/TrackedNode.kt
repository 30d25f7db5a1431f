// Stand-in for a Compose UI node as an invalidation tracker sees it (as core.TrackedNode): the
// node and the owner it is attached to, null while detached.
package core

open class TrackedNode {
    @JvmField
    var owner: Any? = null
}

// Stand-in for Compose UI's dispatcher of on-positioned callbacks: a pending request and the dispatch it leads to.
package positioning

open class PositionDispatcher {
    @JvmField
    var pendingDispatch: Any? = null

    /** Runs the callbacks of the nodes placed since the last dispatch. */
    open fun dispatch() {
    }
}

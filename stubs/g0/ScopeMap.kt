// Stand-in for Compose runtime's SnapshotStateObserver.ObservedScopeMap (as g0.ScopeMap): which scopes read which
// state objects, the scopes invalidated by applied changes, and the callback that is told of each.
package g0

import scatter.MutableScatterSet

class ScopeMap(val onChanged: (Any?) -> Unit) {
    val invalidated = MutableScatterSet()
    private val scopesByValue = HashMap<Any?, MutableSet<Any?>>()

    /** Records that [scope] read [value]. */
    fun recordRead(value: Any?, scope: Any?) {
        scopesByValue.getOrPut(value) { LinkedHashSet() }.add(scope)
    }

    /** Marks every scope that read one of [changes] as invalidated; true when any was. */
    fun recordInvalidation(changes: Set<*>): Boolean {
        var any = false
        for (value in changes) {
            scopesByValue[value]?.forEach {
                invalidated.add(it)
                any = true
            }
        }
        return any
    }

    fun clear() {
        scopesByValue.clear()
        invalidated.clear()
    }
}

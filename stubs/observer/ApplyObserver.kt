// Stand-in for a Compose runtime snapshot apply observer (as observer.ApplyObserver): told the
// objects changed by each applied snapshot.
package observer

fun interface ApplyObserver {
    fun onApplied(changed: Set<Any>, snapshot: Any?)
}

// Stand-in for kotlinx.coroutines' MutableStateFlow as read under the name StateHolder: a value changed by
// compare-and-set; null is kept as Sentinels.NULL_VALUE.
package state

import java.util.concurrent.atomic.AtomicReference
import sentinel.Sentinels

class StateHolder(initial: Any?) {
    private val ref = AtomicReference<Any?>(initial ?: Sentinels.NULL_VALUE)

    val value: Any?
        get() = ref.get().let { if (it === Sentinels.NULL_VALUE) null else it }

    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        val current = ref.get()
        if (current != expect && current !== expect) return false
        return ref.compareAndSet(current, update ?: Sentinels.NULL_VALUE)
    }
}

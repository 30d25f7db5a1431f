// Stand-in for kotlinx.coroutines' MutableStateFlow under the short name p0_2 (package yo): value is the current
// value, f emits a new one; flow is the state flow itself, for collecting.
package yo

import kotlinx.coroutines.flow.MutableStateFlow

class p0_2<T>(initial: T) {
    @JvmField
    val flow: MutableStateFlow<T> = MutableStateFlow(initial)

    var value: T
        get() = flow.value
        set(v) {
            flow.value = v
        }

    suspend fun f(value: T) = flow.emit(value)
}

// Stand-in for the short-named step the project's recomposer code calls on the recomposer's state flow: l
// (updateState: sets the state, or compares and sets when an expected state is given).
package androidx.compose.runtime

import kotlinx.coroutines.flow.MutableStateFlow

fun MutableStateFlow<Any?>.l(expected: Any?, state: Any?): Boolean {
    if (expected == null) {
        value = state
        return true
    }
    return compareAndSet(expected, state)
}

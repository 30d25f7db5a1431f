// Stand-ins for the short-named steps the project's recomposer code calls on the recomposer's fields: l on its state
// flow (updateState: sets the state, or compares and sets when an expected state is given) and a on its set of
// changed states (add).
package androidx.compose.runtime

import kotlinx.coroutines.flow.MutableStateFlow

fun MutableStateFlow<Any?>.l(expected: Any?, state: Any?): Boolean {
    if (expected == null) {
        value = state
        return true
    }
    return compareAndSet(expected, state)
}

fun LinkedHashSet<Any?>.a(element: Any?): Boolean = add(element)

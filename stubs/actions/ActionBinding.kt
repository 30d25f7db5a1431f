// Stand-in for the Kotlin sequence builder's iterator (as actions.ActionBinding): the iterator of
// sequences.BuilderIterator, whose next step its callers set as result.
package actions

import kotlin.coroutines.Continuation
import sequences.BuilderIterator

class ActionBinding : BuilderIterator() {
    /** The next step of the coroutine. */
    var result: Continuation<Unit>?
        get() = nextStep
        set(value) {
            nextStep = value
        }
}

// Stand-in for AndroidX WorkManager's Operation.State.FAILURE (as operation.FailureState): the operation failed with
// the throwable.
package operation

import state.OperationState

class FailureState(val throwable: Throwable) : OperationState() {
    override fun toString(): String = "FAILURE (" + throwable.message + ")"
}

// Stand-in for AndroidX WorkManager's Operation.State.SUCCESS (as operation.SuccessState).
package operation

import state.OperationState

class SuccessState : OperationState() {
    override fun toString(): String = "SUCCESS"
}

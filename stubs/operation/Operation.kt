// Stand-in for AndroidX WorkManager's Operation (as operation.Operation): an enqueue or cancel request whose state
// can be followed; SUCCESS and IN_PROGRESS are its fixed states.
package operation

import state.OperationState

interface Operation {
    companion object {
        @JvmField
        val SUCCESS: OperationState = SuccessState()

        @JvmField
        val IN_PROGRESS: OperationState = object : OperationState() {
            override fun toString(): String = "IN_PROGRESS"
        }
    }
}

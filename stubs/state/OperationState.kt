// Stand-in for AndroidX WorkManager's Operation.State (as state.OperationState): where an operation stands.
package state

abstract class OperationState

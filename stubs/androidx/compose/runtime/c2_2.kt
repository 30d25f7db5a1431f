// Stand-in for Compose runtime's Recomposer.State (short name c2_2): what a recomposer is doing, in this order.
package androidx.compose.runtime

enum class c2_2 {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork
}

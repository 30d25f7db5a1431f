// Stand-in for Compose runtime's ComposeNodeLifecycleCallback (short name n_2): a node told when it is deactivated,
// reused or released.
package androidx.compose.runtime

interface n_2 {
    fun onDeactivate() {}

    fun onReuse() {}

    fun onRelease() {}
}

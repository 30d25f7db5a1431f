// Stand-in for Glance's holder of an observed Compose state: the state whose value a read subscribes to.
package app.glance.widget

interface ObservedStateHolder {
    val observedState: Any?
}

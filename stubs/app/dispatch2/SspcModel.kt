// Stand-in for the root of a Glance session's element tree as the one-time update calls it under the name SspcModel:
// currentClassContext is a copy of the tree as it stands, taken for the session to process (as
// app.glance.widget.RootHolder.snapshot).
package app.dispatch2

class SspcModel(@JvmField val root: widgettree.WidgetNode) {
    fun currentClassContext(): widgettree.WidgetNode = root.copy()
}

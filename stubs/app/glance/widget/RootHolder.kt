// Stand-in for the root of a Glance session's element tree as called under the name RootHolder: snapshot is a copy
// of the tree as it stands, taken for the session to process.
package app.glance.widget

class RootHolder(@JvmField val root: widgettree.WidgetNode) {
    fun snapshot(): widgettree.WidgetNode = root.copy()
}

// Stand-in for Compose UI's AndroidComposeView as called under the name platform.ComposeHostView: the owner of a
// composition's nodes, with its drag-and-drop manager and the handler of its embedded Android views.
package platform

open class ComposeHostView : f1.u_2() {
    @JvmField
    var dragAndDropManager: Any = dragdrop.DragDropManager()

    @JvmField
    var androidViewsHandler: Any? = null
}

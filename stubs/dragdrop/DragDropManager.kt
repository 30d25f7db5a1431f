// Stand-in for Compose UI's DragAndDropManager as called under the name dragdrop.DragDropManager: the drop targets
// interested in the current drag (activeTargets).
package dragdrop

class DragDropManager {
    @JvmField
    val activeTargets: MutableSet<Any> = LinkedHashSet()
}

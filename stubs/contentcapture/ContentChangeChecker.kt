// Stand-in for Compose UI's content capture manager as one version calls it (contentcapture.ContentChangeChecker):
// it compares the semantics nodes on screen with those it last reported and queues appear and disappear events for
// the content capture session. A device without a content capture service has no session, so no capture is needed
// and nothing is sent.
package contentcapture

import signal.ChangeSignal

class ContentChangeChecker(val session: Session) {
    /** The capture session's view of the composition: its semantics root, and whether it must be re-read. */
    class Session(val semanticsOwner: SemanticsOwner, val captureSession: Any?) {
        var dirty: Boolean = false

        fun markDirty(dirty: Boolean) {
            this.dirty = dirty
        }
    }

    fun interface SemanticsOwner {
        fun getRootNode(): Any
    }

    /** The ids reported last time, as an open-addressed set (elements and slot metadata). */
    var changedIds: IdSet = IdSet()
    val appearEvents: MutableList<ContentAppearEvent> = ArrayList()
    val changeSignal = Signal()
    var parentId: Int = -1
    var pending: Boolean = false
    val visibleFilter: (Any?) -> Boolean = { true }
    private val currentIds = HashSet<Int>()
    private val sent = ArrayList<ContentAppearEvent>()

    class Signal {
        var count = 0

        fun emit(signal: ChangeSignal) {
            count++
        }
    }

    fun isCaptureNeeded(): Boolean = session.captureSession != null

    fun getCurrentIds(): Set<Int> = currentIds

    /** Walks the nodes under [root] that pass [filter] and queues an appear event for each new one. */
    fun traverse(root: Any?, filter: (Any?) -> Boolean) {
        val id = root?.hashCode() ?: return
        if (filter(root) && currentIds.add(id) && !changedIds.contains(id)) {
            appearEvents.add(ContentAppearEvent(id, parentId, ContentEventType.VIEW_APPEAR, root))
        }
    }

    /** Remembers [ids] as the reported ones and hands the queued events to the session. */
    fun sendEvents(ids: Set<Int>) {
        changedIds = IdSet(ids)
        sent.addAll(appearEvents)
        appearEvents.clear()
    }

    fun flush() {
        sent.clear()
    }
}

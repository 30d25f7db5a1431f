// Stand-in for Compose UI's content capture manager as another version calls it (capture.ContentCaptureChecker): it
// compares the semantics nodes on screen with those it last reported and queues appear and disappear events. A
// device without a content capture service has no session, so the manager is never active.
package capture

import contentcapture.IdSet
import kotlinx.coroutines.channels.Channel

class ContentCaptureChecker(val hostView: HostView, val session: Any?) {
    /** The composition's host: it measures and lays out, and holds the semantics. */
    interface HostView {
        val semanticsOwner: SemanticsOwner

        fun measureAndLayout(sendPointerUpdate: Boolean)
    }

    fun interface SemanticsOwner {
        fun rootNode(): Any
    }

    var previousNodeIds: IdSet = IdSet()
    var previousRoot: Any? = null
    val pendingEvents: MutableList<ContentCaptureEvent> = ArrayList()
    val boundsUpdates: Channel<Unit> = Channel(Channel.CONFLATED)
    var eventTime: Long = 0L
    var changeCheckPending: Boolean = false
    private val nodes = HashSet<Int>()
    private val sent = ArrayList<ContentCaptureEvent>()

    fun isActive(): Boolean = session != null

    fun currentNodes(): Set<Int> = nodes

    /** Queues an appear event for [root] when it is new since [previous]. */
    fun sendAppearEvents(root: Any?, previous: Any?) {
        val id = root?.hashCode() ?: return
        if (root != previous && nodes.add(id) && !previousNodeIds.contains(id)) {
            pendingEvents.add(ContentCaptureEvent(id, eventTime, ContentCaptureEventType.VIEW_APPEAR, root))
        }
        previousRoot = root
    }

    fun updateNodes(current: Set<Int>) {
        previousNodeIds = IdSet(current)
    }

    /** Hands the queued events to the session. */
    fun notifyChanges() {
        sent.addAll(pendingEvents)
        pendingEvents.clear()
    }
}

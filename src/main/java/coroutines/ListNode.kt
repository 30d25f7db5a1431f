package coroutines

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a doubly linked list whose links are read and written through atomic field updaters.
 */
abstract class ListNode(prev: LinkedSegment?) {
    @Volatile private var `_next$volatile`: Any? = null
    @Volatile private var `_prev$volatile`: Any? = prev

    abstract val isRemoved: Boolean

    val next: ListNode?
        get() {
            val next = nextUpdater.get(this)
            // Sentinel.NONE in the next field reads as having no next node.
            return if (next === Sentinel.NONE) null else next as ListNode?
        }

    fun clearPrev() {
        prevUpdater.set(this, null)
    }

    /**
     * Removes this node from the list by linking its nearest neighbours that are not removed
     * to each other. The last node of the list is left in place. Can handle concurrent removals.
     */
    fun remove() {
        if (next == null) {
            return
        }
        var prevNode: ListNode?
        var nextNode: ListNode
        // Repeats until the chosen next is the tail or not removed, and the chosen prev is null or
        // not removed.
        do {
            prevNode = prevUpdater.get(this) as ListNode?
            while (prevNode != null && prevNode.isRemoved) {
                prevNode = prevUpdater.get(prevNode) as ListNode?
            }
            nextNode = next!!
            while (nextNode.isRemoved) {
                // Stops at the tail even if it is removed, since the tail is never unlinked.
                nextNode = nextNode.next ?: break
            }
            // point nextNode back to prevNode, unless its prev link was already cleared
            while (true) {
                val oldPrev = prevUpdater.get(nextNode)
                // Retried against the current value until the swap succeeds.
                if (prevUpdater.compareAndSet(nextNode, oldPrev, if (oldPrev == null) null else prevNode)) {
                    break
                }
            }
            if (prevNode != null) {
                nextUpdater.set(prevNode, nextNode)
            }
        } while (nextNode.isRemoved && nextNode.next != null || prevNode != null && prevNode.isRemoved)
    }

    companion object {
        /**
         * These names must match the declared fields exactly, or newUpdater throws when the
         * companion is initialised.
         */
        @JvmField
        val prevUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_prev\$volatile")
        @JvmField
        val nextUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ListNode::class.java, Any::class.java, "_next\$volatile")
    }
}

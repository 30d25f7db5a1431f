package coroutines

/** A node of the linked list that carries its position [id] in the list. */
abstract class LinkedSegment(val id: Long, prev: LinkedSegment?) : ListNode(prev)

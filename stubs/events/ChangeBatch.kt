// Stand-in for Compose UI's InternalPointerEvent as called under the name events.ChangeBatch: the changes of one
// input event by pointer id, and the event.
package events

class ChangeBatch(@JvmField val changes: collection.LongKeyMap, @JvmField val event: Any?)

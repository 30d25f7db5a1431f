// Stand-in for Compose UI's content capture event: a node id, its parent's id, what happened and the node's
// structure when it appeared.
package contentcapture

class ContentAppearEvent(val id: Int, val parentId: Int, val type: ContentEventType, val structure: Any?)

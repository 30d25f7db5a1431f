// Stand-in for Compose UI's content capture event (as capture.ContentCaptureEvent): a node id, when it happened,
// what happened and the node's structure when it appeared.
package capture

class ContentCaptureEvent(val id: Int, val timestamp: Long, val type: ContentCaptureEventType, val structure: Any?)

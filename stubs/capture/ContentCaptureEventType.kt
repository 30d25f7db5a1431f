// Stand-in for Compose UI's content capture event types (as capture.ContentCaptureEventType).
package capture

enum class ContentCaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}

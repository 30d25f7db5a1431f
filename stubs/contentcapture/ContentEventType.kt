// Stand-in for Compose UI's content capture event types: a node appeared on or disappeared from the screen.
package contentcapture

enum class ContentEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}

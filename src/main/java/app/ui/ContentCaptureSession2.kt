package app.ui

/** Converts a packed position from screen space into the local space of a pointer session. */
interface ContentCaptureSession2 {
    fun toLocal(position: Long): Long
}

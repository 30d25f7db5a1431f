package app.ui

/** Converts a packed position from screen space into the local space of a pointer session. */
interface ScreenToLocalConverter {
    fun toLocal(position: Long): Long
}

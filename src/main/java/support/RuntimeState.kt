package support

/** The widget runtime's shared state; the theme code makes sure it is loaded before it reads sizes. */
object RuntimeState {
    @JvmStatic
    fun ensure() {
    }
}

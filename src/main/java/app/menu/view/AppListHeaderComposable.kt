package app.menu.view

/** The header of an app list: its store keeps the last update the list sent it. */
class AppListHeaderComposable {
    val store = HeaderStore()

    class HeaderStore {
        var latest: Any? = null

        /** Keeps update as the header's current state. */
        fun a(update: Any?): Any? {
            latest = update
            return Unit
        }
    }
}

package app.battery.ui

/** The analytics screen and event ids of the app restriction list's selection mode. */
class ActionModeLabels(
    @JvmField val screenId: String?,
    @JvmField val selectAllEventId: String?,
    @JvmField val cancelEventId: String?,
    @JvmField val doneEventId: String?,
    @JvmField val searchEventId: String?,
    @JvmField val spinnerEventId: String?
)

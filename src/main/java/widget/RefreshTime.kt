package widget

/** Refresh time text together with its accessibility description. */
data class RefreshTime(
    val displayText: String,
    val contentDescription: String
)

package app.picker.viewdata

/**
 * An item whose labels the app list's search matches.
 */
interface EbsAppsListAdapter {
    fun getLabels(): List<*>
}

package ebs.refresh

/**
 * Holds the adapter of an app list screen; a settings change asks the adapter to refresh its list.
 */
class AppListController(@JvmField val listAdapter: ListAdapter) {

    /** The list shown by the screen; refreshList reloads its rows. */
    fun interface ListAdapter {
        fun refreshList()
    }
}

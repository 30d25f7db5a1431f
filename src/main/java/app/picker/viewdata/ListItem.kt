package app.picker.viewdata

/**
 * An item of the app picker's list, known by its key.
 */
interface ListItem {
    fun getKey(): Any?
}

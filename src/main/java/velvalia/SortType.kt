package velvalia

/**
 * How the extreme battery saver app list is sorted: most used first (on name order), by name, or
 * by when the app was added.
 */
enum class SortType {
    SORT_BY_FREQUENTLY_USED,
    SORT_BY_NAME,
    SORT_BY_ADDED
}

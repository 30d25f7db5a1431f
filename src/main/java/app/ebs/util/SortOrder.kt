package app.ebs.util

/**
 * The order of the extreme battery saver app list. value is the entry of battery_spinner_sort,
 * counted from 1 (the list's spinner selects value - 1).
 */
enum class SortOrder(val value: Int) {
    SORT_BY_NAME(2)
}

package app.ebs.util

/**
 * The order of the extreme battery saver app list. value is the entry of battery_spinner_sort,
 * counted from 1 (the list's spinner selects value - 1). LOCALE is the name order under the
 * locale's collation (the same entry as SORT_BY_NAME); ADD, the order the apps were added in, has
 * no spinner entry and takes 0.
 */
enum class SortOrder(val value: Int) {
    SORT_BY_NAME(2),
    LOCALE(2),
    ADD(0)
}

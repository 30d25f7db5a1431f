package sorting

/** Hears the sort order picked in a list's sort spinner (its position in the spinner's array). */
interface SortListener {
    fun onSortTypeChanged(mode: Int)
}

// Stand-in for a refreshable target: refresh() brings it up to date.
package refresh

interface RefreshTarget {
    fun refresh()
}

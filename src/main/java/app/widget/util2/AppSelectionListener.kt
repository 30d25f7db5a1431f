package app.widget.util2

/**
 * An adapter that lays its items out in a grid: it takes the spacing and column count of the grid
 * (configure is the same call) and the layout mode (1001 the grid).
 */
interface AppSelectionListener {
    fun setSpacing(spacing: Int, columns: Int)

    fun setMode(mode: Int)

    fun configure(spacing: Int, columns: Int) = setSpacing(spacing, columns)

    /** Sets the row layout kind, as setMode. */
    fun setViewType(viewType: Int) = setMode(viewType)
}

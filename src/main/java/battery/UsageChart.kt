package battery

/** A usage chart that draws itself again when its data changed. */
interface UsageChart {
    fun redraw()
}

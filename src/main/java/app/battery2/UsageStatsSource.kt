package app.battery2

/** A source of usage statistics whose chart is held by [chartHolder]. */
interface UsageStatsSource {
    val chartHolder: ChartHolder

    /** Holds the chart drawn from the source's statistics. */
    class ChartHolder {
        @JvmField
        var chart: Any? = null
    }
}

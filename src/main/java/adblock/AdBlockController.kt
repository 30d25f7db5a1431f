package adblock

/**
 * Keeps the ad block screen in step with its setting: the state listener calls [refresh] whenever
 * the setting changes, and the screen's refresh action runs.
 */
class AdBlockController(private val onRefresh: Runnable) {
    fun refresh() {
        onRefresh.run()
    }
}

package app.elrifen

/**
 * The extreme battery saver configuration as the database helper sees it: refresh marks it as
 * changed after an upgrade rewrote its tables, so readers load it again.
 */
object EbsConfig {
    @JvmStatic
    @Volatile
    var generation: Int = 0
        private set

    @JvmStatic
    fun refresh() {
        generation++
    }
}

package app.accessibility.viva

/**
 * The anomaly groups that the assistant asks about. An app group ([ids] are the anomaly types of
 * its apps) is listed by the bridge under its [groupName]; a symptom group lists the names it is
 * made of as [members]: the app groups, and for memory the restarts after a kernel and after a
 * platform memory-low reset, in that order, which the reboot check pairs with the last restart type.
 */
enum class AnomalyGroup(val groupName: String, val ids: List<Int>, val members: List<String>) {
    // Types 1, 2 and 4 are the background battery anomalies the code records; 32 is high memory use.
    APP_HIGH_BATTERY_USAGE("app_high_battery_usage", listOf(1, 2, 4), emptyList()),
    APP_HIGH_MEMORY_USAGE("app_high_memory_usage", listOf(32), emptyList()),
    BATTERY_ANOMALY(listOf("app_high_battery_usage")),
    MEMORY_ANOMALY(listOf("app_high_memory_usage", "memory_low_kernel_restart", "memory_low_platform_restart")),
    CPU_ANOMALY(listOf("high_cpu_usage"));

    /** A symptom group: no name or types of its own, only its members. */
    constructor(members: List<String>) : this("", emptyList(), members)

    /** The names a symptom group is made of, as [members]. */
    val names: List<String>
        get() = members
}

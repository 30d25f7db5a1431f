package app.accessibility.viva

/**
 * The anomaly groups that the assistant asks about. An app group ([ids] are the anomaly types of
 * its apps) is listed by the bridge under its [groupName]; a symptom group lists the app groups it
 * is made of as [members].
 */
enum class AnomalyGroup(val groupName: String, val ids: List<Int>, val members: List<String>) {
    // Types 1, 2 and 4 are the background battery anomalies the code records; 32 is high memory use.
    APP_HIGH_BATTERY_USAGE("app_high_battery_usage", listOf(1, 2, 4), emptyList()),
    APP_HIGH_MEMORY_USAGE("app_high_memory_usage", listOf(32), emptyList()),
    BATTERY_ANOMALY("battery_anomaly", emptyList(), listOf("app_high_battery_usage")),
    MEMORY_ANOMALY("memory_anomaly", emptyList(), listOf("app_high_memory_usage")),
    CPU_ANOMALY("cpu_anomaly", emptyList(), listOf("high_cpu_usage"))
}

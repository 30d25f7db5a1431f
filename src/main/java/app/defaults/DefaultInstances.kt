package app.defaults

/**
 * Holds one BatteryIssueDefaults, obtained from getDefaultInstance when this object is first
 * accessed.
 */
object DefaultInstances {
    @JvmField
    val defaultInstance: BatteryIssueDefaults = BatteryIssueDefaults.getDefaultInstance()
}

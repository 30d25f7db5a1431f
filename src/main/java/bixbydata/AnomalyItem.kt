package bixbydata

/**
 * One app anomaly as the assistant's anomaly bridge reports it: the app, its user and label, the
 * anomaly group, how long ago it was detected, the action that fixes it and the link types that
 * action offers.
 */
class AnomalyItem {
    var packageName: String? = null
    var userId: Int = 0
    var appLabel: String? = null
    var groupName: String? = null
    var elapsedSeconds: Long = 0L
    var action: String? = null
    var linkTypes: ArrayList<String> = ArrayList()

    /** One deep link per link type, filled by [welnetix.WelnetixAppAnomalyBridge.applyItemDefaults]. */
    var deeplinks: ArrayList<String> = ArrayList()
}

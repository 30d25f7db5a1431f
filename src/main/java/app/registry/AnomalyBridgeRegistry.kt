package app.registry

import app.accessibility.viva.AnomalyGroup
import welnetix.WelnetixAppAnomalyBridge

/**
 * The anomaly bridges by the group names they report: an app group (a group with a name of its
 * own) goes to the app bridge, a name the CPU symptom is made of to the CPU bridge, and the
 * memory symptom's restart names to the memory bridge; any other name has no bridge.
 */
class AnomalyBridgeRegistry(
    @JvmField val appBridge: WelnetixAppAnomalyBridge,
    @JvmField val memoryBridge: WelnetixAppAnomalyBridge,
    @JvmField val cpuBridge: WelnetixAppAnomalyBridge
) {
    fun findBridge(groupName: String): WelnetixAppAnomalyBridge? = when {
        AnomalyGroup.values().any { it.groupName.isNotEmpty() && it.groupName == groupName } -> appBridge
        groupName in AnomalyGroup.CPU_ANOMALY.members -> cpuBridge
        groupName in AnomalyGroup.MEMORY_ANOMALY.members -> memoryBridge
        else -> null
    }
}

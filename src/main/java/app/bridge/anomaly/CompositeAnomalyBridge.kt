/*
 * Holds a registry of anomaly bridges and forwards a manual-fix request to the bridge registered
 * for an anomaly group, logging instead of throwing when that bridge fails.
 */
package app.bridge.anomaly

import android.content.Context
import android.util.Log
import anomaly.display.SecurityAdapter
import app.battery2.ServiceConfig
import app.diagnostics.report.DiagLogReporter
import app.registry.AnomalyBridgeRegistry
import app.monitor.MemoryInfoHolder
import com.samsung.android.sm.core.data.AppData

/**
 * Composite anomaly bridge that routes to an application-specific bridge.
 */
class CompositeAnomalyBridge(context: Context) {

    companion object {
        /**
         * Volatile, so a value written by one thread is seen by other threads reading instance.
         */
        @Volatile
        var instance: CompositeAnomalyBridge? = null

        @JvmField val sharedLock: ServiceConfig = ServiceConfig(5)
    }

    @JvmField val bridges = AnomalyBridgeRegistry(
        DiagLogReporter(context, 0),
        SecurityAdapter(context, 6),
        MemoryInfoHolder(context, 4)
    )

    /**
     * When findBridge returns null for the group name the call does nothing; any throwable from
     * the lookup or performAction is caught, logged and not rethrown, so callers never see a
     * failure.
     */
    fun dispatchManualFix(
        appData: AppData?,
        utilityType: String,
        anomalyGroupName: String,
        linkType: String
    ) {
        runCatching {
            bridges.findBridge(anomalyGroupName)?.performAction(
                appData, utilityType, anomalyGroupName, linkType
            )
        }.onFailure { error ->
            Log.e(
                "CompositeAnomalyBridge",
                "App bridge manual fix failed, trying other bridges",
                error
            )
        }
    }
}

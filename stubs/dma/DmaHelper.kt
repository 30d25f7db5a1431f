// Stand-in for the diagnostics-reporting SDK's agent helper: whether the diagnostics agent app is on the device
// (0 not installed, 1 the legacy broadcast agent, 2 the provider agent) and where its provider is. A device
// without the agent answers 0.
package dma

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import sdklog.SdkLog

object DmaHelper {
    private const val AGENT_PACKAGE = "com.sec.android.diagmonagent"

    /** The agent version from which reports go through its provider. */
    private const val PROVIDER_MIN_VERSION = 600000000L

    @JvmField
    val CONTENT_URI: Uri = Uri.parse("content://$AGENT_PACKAGE.log")

    @JvmStatic
    fun isReportBlocked(): Boolean = false

    @JvmStatic
    fun getDmaStatus(context: Context): Int {
        return try {
            val info = context.packageManager.getPackageInfo(AGENT_PACKAGE, 0)
            if (info.longVersionCode >= PROVIDER_MIN_VERSION) 2 else 1
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }

    @JvmStatic
    fun handleResult(result: Bundle?) {
        if (result == null) {
            SdkLog.warning("No result from the agent")
            return
        }
        SdkLog.debug("Agent result : " + result.getString("result"))
    }
}

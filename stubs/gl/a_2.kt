// Stand-in for the diagnostics SDK's agent check under the short name a_2 (gl): a tells how the device's diagnostics
// agent takes agreements, 1 when the agent app is installed (it keeps a territory agreement) and 0 without it;
// a_3 is the SDK's log tag.
package gl

import android.content.Context
import android.content.pm.PackageManager

object a_2 {
    const val a_3 = "DiagnosticsSdk"

    @JvmStatic
    fun a(context: Context): Int = try {
        context.packageManager.getPackageInfo("com.sec.android.diagmonagent", 0)
        1
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }
}

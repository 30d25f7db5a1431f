// Stand-in for the diagnostics SDK's service registration task under the short name a_2 (fl): it hands the
// configuration bundle to the device's diagnostics agent. Without the agent there is no one to register with: the
// task logs that and ends.
package fl

import android.os.Bundle
import android.util.Log

class a_2(private val configuration: d5.a_2?, private val bundle: Bundle?) : Runnable {
    override fun run() {
        Log.w(gl.a_2.a_3, "no diagnostics agent, service " + bundle?.getString("serviceId") + " not registered")
    }
}

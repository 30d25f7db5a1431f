// Stand-in for the analytics SDK's sender factory under the short name b_2 (jk): v gives the sender for an
// application, a sender type and a configuration; its c sends one log. No log service or agent answers on this
// device, so nothing is sent and c answers -1.
package jk

import android.app.Application
import android.util.Log

object b_2 {
    @JvmStatic
    fun v(application: Application, senderType: Int, configuration: dk.a_2): Sender = Sender(senderType)

    class Sender(private val senderType: Int) {
        fun c(data: Map<*, *>): Int {
            Log.d("SamsungAnalytics605083", "no log service for sender type $senderType, log not sent")
            return -1
        }
    }
}

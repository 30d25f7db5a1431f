// Stand-in for the analytics SDK's sender factory (as sending.SenderFactory): the sender of a type.
// The device has no log agent, so every send answers -1 (not sent).
package sending

import android.content.Context
import app.bridge.SaConfiguration

object SenderFactory {
    fun interface LogSender {
        fun send(log: Map<String, String>): Int
    }

    @JvmStatic
    fun create(context: Context, type: Int, config: SaConfiguration?): LogSender = LogSender { -1 }
}

// Stand-in for the analytics SDK's sender factory under the short name b_2 (jk): v gives the sender for an
// application, a sender type and a configuration; its c sends one log. No log service or agent answers on this
// device, so nothing is sent and c answers -1. The same short name holds the diagnostics SDK's log helpers (c0
// warning, D debug, r info, s error, E naming the service the SDK logs for) and kotlin-reflect's JVM mapping of
// callables: y the JVM field of a property, z the JVM method of a function.
package jk

import android.app.Application
import android.content.Context
import android.util.Log
import java.lang.reflect.Field
import java.lang.reflect.Method

object b_2 {
    @Volatile
    private var logTag: String = gl.a_2.a_3

    @JvmStatic
    fun E(context: Context?, serviceId: String?) {
        logTag = gl.a_2.a_3 + "[" + (serviceId ?: "") + "]"
    }

    @JvmStatic
    fun c0(message: String) {
        Log.w(logTag, message)
    }

    @JvmStatic
    fun D(message: String) {
        Log.d(logTag, message)
    }

    @JvmStatic
    fun r(message: String) {
        Log.i(logTag, message)
    }

    @JvmStatic
    fun s(message: String) {
        Log.e(logTag, message)
    }

    @JvmStatic
    fun y(property: dm.x_2?): Field? = property?.javaField()

    @JvmStatic
    fun z(function: dm.g_2?): Method? = function?.javaMethod()

    @JvmStatic
    fun v(application: Application, senderType: Int, configuration: dk.a_2): Sender = Sender(senderType)

    class Sender(private val senderType: Int) {
        fun c(data: Map<*, *>): Int {
            Log.d("SamsungAnalytics605083", "no log service for sender type $senderType, log not sent")
            return -1
        }
    }
}

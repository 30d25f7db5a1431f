// Stand-in for the analytics SDK's log transport (as transport.LogTransport and BaseLogTransport):
// hands one log (tracking id, body, time, log type) to the device's log agent and answers its
// result code.
package transport

interface LogTransport

abstract class BaseLogTransport : LogTransport {
    abstract fun send(trackingId: String?, body: String, timestamp: Long, logType: Int): Int
}

// Stand-in for the analytics SDK's sender choice (as senders.SenderConfig): which sender takes the
// logs (3 the device's log agent provider, 0 and 2 the bound agent). No sender was chosen here
// (-1): the device has no log agent.
package senders

object SenderConfig {
    @JvmField
    var senderType: Int = -1
}

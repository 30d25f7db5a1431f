// Stand-in for the layout node an interop view sits in, as called under the name compose.node.SummaryViews: its
// owner (null when not attached).
package compose.node

open class SummaryViews {
    @JvmField
    var owner: Any? = null
}

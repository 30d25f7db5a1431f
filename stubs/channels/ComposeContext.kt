// Stand-in name for kotlinx.coroutines' ReceiveChannel (as channels.ComposeContext): a channel of any element type.
package channels

typealias ComposeContext = kotlinx.coroutines.channels.ReceiveChannel<*>

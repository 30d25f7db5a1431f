// Stand-in for kotlinx-coroutines' Channel defaults (as channels.ChannelDefaults): the buffer size that the
// default capacity stands for.
package channels

object ChannelDefaults {
    @JvmField
    val defaultCapacity: Int = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64)
}

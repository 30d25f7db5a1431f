// Stand-in for protobuf-lite's InvalidProtocolBufferException (as mn.InvalidProtocolException): malformed
// input, with the part of the message read before the fault.
package mn

import java.io.IOException

class InvalidProtocolException(message: String?) : IOException(message) {
    @JvmField
    var unfinishedMessage: MessageLite? = null
}

// Stand-in for protobuf-lite's MessageLite (as mn.MessageLite): a parsed message; initialized when every
// required field was read.
package mn

interface MessageLite {
    fun isInitialized(): Boolean
}

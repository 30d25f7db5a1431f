// Stand-in for the analytics SDK's body encoder (as encoding.PayloadEncoder): the body goes to the
// log agent as it is.
package encoding

object PayloadEncoder {
    @JvmStatic
    fun encode(body: String?): String = body ?: ""
}

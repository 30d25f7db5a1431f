// Stand-in for the protobuf-lite MessageLite of kotlin-reflect's metadata (as proto.Message): a message whose
// extension values can be read by extension.
package proto

abstract class Message {
    private val extensionValues = HashMap<Any?, Any?>()

    /** The value of the extension; null when the message does not carry it. */
    fun getExtension(extension: Any?): Any? = extensionValues[extension]

    fun setExtension(extension: Any?, value: Any?) {
        extensionValues[extension] = value
    }

    /** Writes the message's own fields to the stream; a message without fields of its own writes nothing. */
    open fun writeTo(output: com.google.android.material.textfield.l_2) {
    }
}

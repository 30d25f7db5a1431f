// Stand-in for protobuf-lite's Parser (as mn.MessageParser): reads one message from a coded input.
package mn

fun interface MessageParser {
    @Throws(InvalidProtocolException::class)
    fun parse(input: CodedInput, registry: ExtensionRegistry): Any
}

// Stand-in for kotlin-reflect's ProtoBuf.PackageFragment of a built-ins file (as gn.ProtoBuiltIns): the parser
// reads every field of the message (their content is not kept) up to the end of the input.
package gn

import mn.CodedInput
import mn.ExtensionRegistry
import mn.MessageLite
import mn.MessageParser

class ProtoBuiltIns private constructor(val fieldCount: Int) : MessageLite {
    override fun isInitialized(): Boolean = true

    companion object {
        @JvmField
        val parser: MessageParser = MessageParser { input: CodedInput, _: ExtensionRegistry ->
            var count = 0
            while (true) {
                val tag = input.readTag()
                if (tag == 0 || !input.skipField(tag)) break
                count++
            }
            ProtoBuiltIns(count)
        }
    }
}

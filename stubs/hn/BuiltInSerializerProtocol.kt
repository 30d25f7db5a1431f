// Stand-in for kotlin-reflect's BuiltInsProtoBuf.registerAllExtensions (as hn.BuiltInSerializerProtocol): the
// built-ins format adds no extension that this reader keeps.
package hn

import mn.ExtensionRegistry

object BuiltInSerializerProtocol {
    @JvmStatic
    fun registerExtensions(registry: ExtensionRegistry) {
    }
}

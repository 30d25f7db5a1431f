// Stand-in for protobuf-lite's ExtensionRegistryLite (as mn.ExtensionRegistry): the extensions a parser
// may meet, by containing message and field number.
package mn

class ExtensionRegistry {
    private val extensions = HashMap<Pair<String, Int>, Any>()

    fun add(containingType: String, number: Int, extension: Any) {
        extensions[containingType to number] = extension
    }

    fun find(containingType: String, number: Int): Any? = extensions[containingType to number]
}

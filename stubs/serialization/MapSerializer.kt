// Stand-in for the analytics SDK's map serializer (as serialization.MapSerializer): the string pairs of a map, copied
// in their order, ready to be joined with the SDK's delimiters.
package serialization

object MapSerializer {
    @JvmStatic
    fun serialize(map: Map<String, String?>): Map<String, String?> = LinkedHashMap(map)
}

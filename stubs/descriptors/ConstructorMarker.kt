// Stand-in for kotlin-reflect's DFS.Neighbors (as descriptors.ConstructorMarker): the next nodes of a graph walk
// over a class's supertypes.
package descriptors

interface ConstructorMarker {
    fun getSupertypes(type: Any): Iterable<*>
}

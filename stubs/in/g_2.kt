// Stand-in for kotlin-reflect's metadata NameResolver under the short name g_2 (package in): the strings
// (getString), qualified class names (A, "kotlin/collections/Map.Entry") and whether a class name is local (m0) of
// a class's metadata, by index.
package `in`

interface g_2 {
    fun getString(i: Int): String

    fun A(i: Int): String

    fun m0(i: Int): Boolean
}

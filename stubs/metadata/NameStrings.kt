// Stand-in for kotlin-reflect's metadata StringTable message (as metadata.NameStrings): the strings a class's metadata
// refers to by index.
package metadata

class NameStrings(val strings: List<String>) {
    /** The strings, as short-named callers read them (gn.n0_2). */
    val b: List<String> get() = strings
}

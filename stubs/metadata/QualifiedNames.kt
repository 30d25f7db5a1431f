// Stand-in for kotlin-reflect's metadata QualifiedNameTable (as metadata.QualifiedNames): the qualified names a class's
// metadata refers to by index.
package metadata

class QualifiedNames(val entries: List<QualifiedNameEntry>) {
    /** The entries, as short-named callers read them (gn.m0_2). */
    val b: List<QualifiedNameEntry> get() = entries
}

// Stand-in for kotlin-reflect's metadata QualifiedNameTable.QualifiedName (as metadata.QualifiedNameEntry): one name of
// a qualified name chain: its short name (an index into the string table), its parent entry (-1 for none) and kind.
package metadata

class QualifiedNameEntry(val shortNameIndex: Int, val parentIndex: Int = -1, val kind: Kind? = Kind.PACKAGE) {
    /** CLASS, PACKAGE or LOCAL, in this order. */
    enum class Kind { CLASS, PACKAGE, LOCAL }

    /** The parent entry, short name and kind (PACKAGE when unset), as short-named callers read them (gn.l0_2). */
    val c: Int get() = parentIndex

    val d: Int get() = shortNameIndex

    val t: Kind get() = kind ?: Kind.PACKAGE
}

// Stand-in for kotlin-reflect's metadata QualifiedNameTable.QualifiedName (as metadata.QualifiedNameEntry): one name of
// a qualified name chain: its short name (an index into the string table), its parent entry (-1 for none) and kind.
package metadata

class QualifiedNameEntry(val shortNameIndex: Int, val parentIndex: Int = -1, val kind: Kind? = Kind.PACKAGE) {
    /** CLASS, PACKAGE or LOCAL, in this order. */
    enum class Kind { CLASS, PACKAGE, LOCAL }
}

// Stand-in names for kotlin-reflect's metadata StringTable (n0_2), QualifiedNameTable (m0_2) and its
// QualifiedName (l0_2) as called under the short names of package gn: the same classes as metadata.NameStrings,
// metadata.QualifiedNames and metadata.QualifiedNameEntry.
package gn

typealias n0_2 = metadata.NameStrings
typealias m0_2 = metadata.QualifiedNames
typealias l0_2 = metadata.QualifiedNameEntry

// Stand-in for kotlin-reflect's metadata QualifiedNameTable (as metadata.QualifiedNames): the qualified names a class's
// metadata refers to by index.
package metadata

class QualifiedNames(val entries: List<QualifiedNameEntry>)

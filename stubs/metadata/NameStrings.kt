// Stand-in for kotlin-reflect's metadata StringTable message (as metadata.NameStrings): the strings a class's metadata
// refers to by index.
package metadata

class NameStrings(val strings: List<String>)

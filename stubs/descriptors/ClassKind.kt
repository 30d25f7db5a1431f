// Stand-in for kotlin-reflect's ClassKind: what kind of class a class descriptor stands for.
package descriptors

enum class ClassKind {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT
}

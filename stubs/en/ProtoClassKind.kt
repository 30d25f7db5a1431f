// Stand-in for kotlin-reflect's ProtoBuf.Class.Kind (as en.ProtoClassKind): what kind of class a class's metadata
// describes.
package en

enum class ProtoClassKind {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT,
    COMPANION_OBJECT
}

// Stand-in for kotlin-reflect's ProtoBuf.Class.Kind (as proto.ClassKindFlag): what kind of class a class message is.
package proto;

public enum ClassKindFlag {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT,
    COMPANION_OBJECT
}

// Stand-in for kotlin-reflect's ProtoBuf.Visibility (as proto.VisibilityFlag): a member's visibility in class metadata.
package proto;

public enum VisibilityFlag {
    INTERNAL,
    PRIVATE,
    PROTECTED,
    PUBLIC,
    PRIVATE_TO_THIS,
    LOCAL
}

// Stand-in for kotlin-reflect's ProtoBuf.MemberKind (as proto.MemberKindFlag): how a callable came to be a member.
package proto;

public enum MemberKindFlag {
    DECLARATION,
    FAKE_OVERRIDE,
    DELEGATION,
    SYNTHESIZED
}

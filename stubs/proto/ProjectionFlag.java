// Stand-in for kotlin-reflect's ProtoBuf.Type.Argument.Projection (as proto.ProjectionFlag): a type argument's
// projection.
package proto;

public enum ProjectionFlag {
    IN,
    OUT,
    INV,
    STAR
}

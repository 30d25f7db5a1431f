// Stand-in for kotlin-reflect's ProtoBuf.TypeParameter.Variance (as proto.VarianceFlag): a type parameter's variance.
package proto;

public enum VarianceFlag {
    IN,
    OUT,
    INV
}

// Stand-in for kotlin-reflect's Variance (package co): how a type argument or parameter varies.
package co;

public enum Variance {
    INVARIANT,
    IN_VARIANCE,
    OUT_VARIANCE
}

// Stand-in for kotlin-reflect's TypeProjection as called under the name TypeParam (package co): a type argument
// with its projection kind.
package co;

public interface TypeParam {
    Variance projectionKind();

    boolean isStarProjection();

    /** The projected type. */
    Object type();
}

// Stand-in for kotlin-reflect's TypeProjectionImpl as called under the name ProjectionWrapper (package co): an
// invariant projection of a type.
package co;

public final class ProjectionWrapper implements TypeParam {
    private final Variance projection;
    private final Object type;

    public ProjectionWrapper(Object type) {
        this(Variance.INVARIANT, type);
    }

    public ProjectionWrapper(Variance projection, Object type) {
        this.projection = projection;
        this.type = type;
    }

    @Override
    public Variance projectionKind() {
        return projection;
    }

    @Override
    public boolean isStarProjection() {
        return false;
    }

    @Override
    public Object type() {
        return type;
    }

    @Override
    public String toString() {
        return projection == Variance.INVARIANT ? String.valueOf(type) : projection + " " + type;
    }
}

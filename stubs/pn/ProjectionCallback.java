// Stand-in for kotlin-reflect's CapturedTypeConstructorImpl as called under the name ProjectionCallback (package
// pn): the constructor of a type captured from a projection.
package pn;

import co.TypeParam;

public final class ProjectionCallback {
    public final TypeParam projection;

    public ProjectionCallback(TypeParam projection) {
        this.projection = projection;
    }

    @Override
    public String toString() {
        return "CapturedTypeConstructor(" + projection + ")";
    }
}

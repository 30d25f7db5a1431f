// Stand-in for kotlin-reflect's CapturedType as called under the name ProjectionAction (package pn): the type
// captured from a projection whose variance differs from its parameter's.
package pn;

import co.DispatcherHolder;
import co.TypeParam;

public final class ProjectionAction {
    public final TypeParam typeProjection;
    public final ProjectionCallback constructor;
    public final boolean isMarkedNullable;
    public final DispatcherHolder attributes;

    public ProjectionAction(TypeParam typeProjection, ProjectionCallback constructor, boolean isMarkedNullable,
            DispatcherHolder attributes) {
        this.typeProjection = typeProjection;
        this.constructor = constructor;
        this.isMarkedNullable = isMarkedNullable;
        this.attributes = attributes;
    }

    @Override
    public String toString() {
        return "Captured(" + typeProjection + ")" + (isMarkedNullable ? "?" : "");
    }
}

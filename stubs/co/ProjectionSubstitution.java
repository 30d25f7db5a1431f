// Stand-in for kotlin-reflect's IndexedParametersSubstitution as called under the name ProjectionSubstitution
// (package co): the arguments given for a list of type parameters, by index.
package co;

import mm.TypeProjection;

public final class ProjectionSubstitution extends TypeSubstitution {
    public final TypeProjection[] parameters;
    public final TypeParam[] arguments;
    public final boolean approximateContravariantCapturedTypes;

    public ProjectionSubstitution(TypeProjection[] parameters, TypeParam[] arguments,
            boolean approximateContravariantCapturedTypes) {
        this.parameters = parameters;
        this.arguments = arguments;
        this.approximateContravariantCapturedTypes = approximateContravariantCapturedTypes;
    }
}

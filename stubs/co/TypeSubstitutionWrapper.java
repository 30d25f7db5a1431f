// Stand-in for kotlin-reflect's DelegatedTypeSubstitution as called under the name TypeSubstitutionWrapper
// (package co): a substitution that defers to another one.
package co;

public final class TypeSubstitutionWrapper extends TypeSubstitution {
    public final TypeSubstitution substitution;
    public final int kind;

    public TypeSubstitutionWrapper(TypeSubstitution substitution, int kind) {
        this.substitution = substitution;
        this.kind = kind;
    }
}

// Stand-in for kotlin-reflect's TypeSubstitution (package co): replaces the arguments of types.
package co;

public abstract class TypeSubstitution {
}

// Stand-in for kotlin-reflect's JavaTypeParameter as called under the name structure.ElementNode: the Java type
// parameter that a type parameter resolver is asked about. No member of it is called.
package structure;

public interface ElementNode {
}

// Stand-in for kotlin-reflect's TypeParameterDescriptor as called under the name descriptors.SourceElement: what a
// type parameter resolver gives back for a Java type parameter. No member of it is called.
package descriptors;

public interface SourceElement {
}

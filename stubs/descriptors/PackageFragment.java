// Stand-in for kotlin-reflect's TypeParameterDescriptor as called under the name PackageFragment (package
// descriptors): the descriptor of a declared type parameter.
package descriptors;

public interface PackageFragment {
}

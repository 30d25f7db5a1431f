// Stand-in for Kotlin's kotlin.jvm.internal.markers.KMutableMap as called under the name ReadOnlyMapBase: marks a
// Java type as a mutable Map for Kotlin callers. It has no members.
package markers;

public interface ReadOnlyMapBase {
}

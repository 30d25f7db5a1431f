// Stand-in for Kotlin's kotlin.jvm.internal.markers.KMappedMarker as called under the name ReadOnlyMapLike: marks a Java type
// as a read-only Map for Kotlin callers. It has no members.
package markers;

public interface ReadOnlyMapLike {
}

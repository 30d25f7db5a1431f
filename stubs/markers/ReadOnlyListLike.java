// Stand-in for Kotlin's kotlin.jvm.internal.markers.KMappedMarker as called under the name ReadOnlyListLike: marks a Java type
// as a read-only List for Kotlin callers. It has no members.
package markers;

public interface ReadOnlyListLike {
}

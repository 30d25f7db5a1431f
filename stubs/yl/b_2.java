// Stand-in for a Kotlin collection marker interface (kotlin.jvm.internal.markers, short name b_2 in package yl):
// marks a Java collection type as a Kotlin one; it declares nothing.
package yl;

public interface b_2 extends kotlin.jvm.internal.markers.KMappedMarker {
}

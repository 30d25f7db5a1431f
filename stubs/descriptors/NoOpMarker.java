// Stand-in for a Kotlin member-less marker interface as called under the name NoOpMarker: a type that callers
// implement to be handed on as a marker. It has no members.
package descriptors;

public interface NoOpMarker {
}

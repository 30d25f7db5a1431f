// Stand-in for kotlin-reflect's source element of an annotation: what a descriptor's annotation was read
// from. It declares nothing; implementers carry the annotation themselves.
package descriptors;

public interface AnnotationContainer {
}

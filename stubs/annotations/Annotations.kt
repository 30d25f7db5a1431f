// Stand-in for kotlin-reflect's Annotations: the annotations of a declaration or type.
package annotations

interface Annotations : Iterable<AnnotationDescriptor> {
    fun isEmpty(): Boolean = !iterator().hasNext()
}

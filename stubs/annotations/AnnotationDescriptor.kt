// Stand-in for kotlin-reflect's AnnotationDescriptor: one annotation, known by its class's fully qualified name.
package annotations

interface AnnotationDescriptor {
    fun fqName(): Any?
}

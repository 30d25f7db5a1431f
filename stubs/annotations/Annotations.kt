// Stand-in for kotlin-reflect's Annotations: the annotations of a declaration or type.
package annotations

interface Annotations : Iterable<AnnotationDescriptor> {
    fun isEmpty(): Boolean = !iterator().hasNext()

    /** The annotation of the class [fqName], if present. */
    fun findAnnotation(fqName: names.ClassId): AnnotationDescriptor? = firstOrNull { it.fqName() == fqName }

    fun hasAnnotation(fqName: names.ClassId): Boolean = findAnnotation(fqName) != null
}

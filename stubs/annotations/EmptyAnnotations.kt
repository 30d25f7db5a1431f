// Stand-in for kotlin-reflect's Annotations.EMPTY (as annotations.EmptyAnnotations): no annotations.
package annotations

class EmptyAnnotations private constructor() : Annotations {
    override fun iterator(): Iterator<AnnotationDescriptor> = emptyList<AnnotationDescriptor>().iterator()

    companion object {
        @JvmField
        val INSTANCE = EmptyAnnotations()
    }
}

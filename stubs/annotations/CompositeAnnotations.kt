// Stand-in for kotlin-reflect's CompositeAnnotations: the annotations of several groups (or single annotations)
// read one after the other.
package annotations

class CompositeAnnotations(val kind: Int, private val parts: List<*>) : Annotations {
    constructor(groups: Array<Annotations>) : this(0, groups.toList())

    override fun iterator(): Iterator<AnnotationDescriptor> = parts.flatMap { part ->
        when (part) {
            is Annotations -> part.toList()
            is AnnotationDescriptor -> listOf(part)
            else -> emptyList()
        }
    }.iterator()
}

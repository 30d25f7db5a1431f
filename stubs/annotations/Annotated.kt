// Stand-in for kotlin-reflect's Annotations (as annotations.Annotated): the annotations of a declaration.
package annotations

import names.ClassId

interface Annotated : Iterable<AnnotationEntry> {
    fun findAnnotation(fqName: ClassId): AnnotationEntry? = firstOrNull { it.classId() == fqName }
}

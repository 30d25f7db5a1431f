// Stand-in for kotlin-reflect's AnnotationDescriptor (as annotations.AnnotationEntry): one annotation and its class.
package annotations

import names.ClassId

interface AnnotationEntry {
    fun classId(): ClassId?
}

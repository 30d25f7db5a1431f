// Stand-in for kotlin-reflect's AnnotationDescriptor: an annotation, by class id, with its arguments by name.
package descriptorutil

import names.ClassId

class AnnotationDescriptor(val classId: ClassId?, val allValueArguments: Map<Any?, Any?>)

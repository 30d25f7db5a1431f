// Stand-in for kotlin-reflect's annotation argument visitor that the binary-class annotation loader hands out
// (as b8.AnnotationCollector): it gathers one annotation's arguments and, when told the end, adds the annotation
// to the loader's result list.
package b8

import descriptor.AnnotationDescriptor
import descriptors.SourceElement
import naming.ClassIdentifier

class AnnotationCollector(
    val loader: Any?,
    val descriptor: Any?,
    val classId: ClassIdentifier?,
    val result: MutableList<Any?>,
    val source: SourceElement?
) {
    private val arguments = LinkedHashMap<String, Any?>()

    fun visit(name: String?, value: Any?) {
        if (name != null) {
            arguments[name] = value
        }
    }

    fun visitEnd() {
        result.add(AnnotationDescriptor(classId?.asSingleFqName()?.toString() ?: "", LinkedHashMap(arguments)))
    }
}

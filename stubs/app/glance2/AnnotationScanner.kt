// Stand-in for kotlin-reflect's ReflectClassStructure.processAnnotation (as app.glance2.AnnotationScanner): reads an
// annotation's values through its class's methods and tells them to the visitor.
package app.glance2

import b8.AnnotationCollector

object AnnotationScanner {
    @JvmStatic
    fun visit(visitor: AnnotationCollector, annotation: Annotation, annotationClass: Class<*>) {
        for (method in annotationClass.declaredMethods) {
            val value = try {
                method.isAccessible = true
                method.invoke(annotation)
            } catch (e: ReflectiveOperationException) {
                null
            }
            visitor.visit(method.name, value)
        }
        visitor.visitEnd()
    }
}

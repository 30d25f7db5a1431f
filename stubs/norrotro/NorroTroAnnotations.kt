// Stand-in for kotlin-reflect's LazyJavaAnnotations (as norrotro.NorroTroAnnotations): the annotations written on a
// Java element (a class, type or type variable), read through reflection, or those a Java element model holds.
package norrotro

import annotations.AnnotationDescriptor
import annotations.Annotations
import java.lang.reflect.AnnotatedElement
import reflectjava.ReflectClass
import reflectjava.ReflectClassifierType

class NorroTroAnnotations(val owner: Any?, val element: Any?, val areDeprecationsSkipped: Boolean) : Annotations {
    /** One annotation of the element, by its class's name. */
    class JavaAnnotation(val annotation: Annotation) : AnnotationDescriptor {
        override fun fqName(): Any? = annotation.annotationClass.java.name
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // A Java element model already holds its annotations.
        if (element is app.structure.JavaAnnotationOwner) return element.annotations.iterator()
        val annotated: AnnotatedElement? = when (element) {
            is ReflectClass -> element.klass
            is ReflectClassifierType -> element.reflectType as? AnnotatedElement
            is AnnotatedElement -> element
            else -> null
        }
        return (annotated?.annotations ?: emptyArray()).map { JavaAnnotation(it) }.iterator()
    }
}

/*
 * Presents a Java element's annotations as descriptors, mapping each one through a memoized
 * function so repeated lookups reuse earlier results. Iteration and lookup both draw on
 * JavaAnnotationMapper.mapAnnotation for names the owner's own annotations do not yield.
 */
package app.norrotro

import app.structure.JavaAnnotationOwner
import app.velmelin.utils.VelmelinUtils
import app.shared.MultiTaskHolder
import app.builtins.StandardNames
import names.ClassId
import annotations.AnnotationDescriptor
import annotations.Annotations
import norrotro.JavaAnnotation
import app.mapping.JavaAnnotationMapper
import app.storage.LockBasedStorageManager
import storage.MemoizedFunction

class LazyAnnotations(private val context: MultiTaskHolder, private val annotationOwner: JavaAnnotationOwner, private val isInherited: Boolean) : Annotations {
    /**
     * Built from the shared storage manager; a mapping that yields null is a valid result here.
     */
    private val annotations: MemoizedFunction<JavaAnnotation, AnnotationDescriptor?> =
        (context.secondary.storageManager as LockBasedStorageManager).createMemoizedFunction { annotation: JavaAnnotation ->
            JavaAnnotationMapper.mapOrResolveAnnotation(annotation, context, isInherited)
        }

    override fun isEmpty(): Boolean = annotationOwner.annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Each owner annotation is mapped, the mapped DEPRECATED entry is appended and nulls are
        // dropped: two annotations, one unmappable, and no deprecation yield one descriptor.
        return annotationOwner.annotations.asSequence()
            .map(annotations)
            .plus(JavaAnnotationMapper.mapAnnotation(StandardNames.DEPRECATED, annotationOwner, context))
            .filterNotNull()
            .iterator()
    }

    override fun findAnnotation(fqName: ClassId): AnnotationDescriptor? {
        val descriptor = annotationOwner.findAnnotation(fqName)?.let { annotation ->
            annotations.invoke(annotation)
        }
        // Reached when the owner has no such annotation or its mapping gave null.
        if (descriptor == null) return JavaAnnotationMapper.mapAnnotation(fqName, annotationOwner, context)
        return descriptor
    }

    override fun hasAnnotation(fqName: ClassId): Boolean = VelmelinUtils.hasAnnotation(this, fqName)
}

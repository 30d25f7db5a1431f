/*
 * Builds, once when the object is first used, an ordered set of ClassIds from six annotation
 * FqNames, plus one separate ClassId for the repeatable annotation. Each ClassId is made from the
 * name's parent() and the short name of its fqName.
 */
package metadata.annotations

import metadata.jvm.AnnotationFqNames
import names.ClassId
import names.FqName

object MetadataAnnotationNames {
    val annotationNames: LinkedHashSet<ClassId>
    val repeatableAnnotation: ClassId

    init {
        val klasses: List<FqName> = listOf(
            AnnotationFqNames.KOTLIN_METADATA,
            AnnotationFqNames.METADATA_CONTAINING_PACKAGE,
            AnnotationFqNames.METADATA_METADATA_VERSION,
            AnnotationFqNames.ANNOTATION_TARGET,
            AnnotationFqNames.ANNOTATION_RETENTION,
            AnnotationFqNames.ANNOTATION_REPEATABLE
        )
        // LinkedHashSet keeps the listing order, and it drops a second entry that maps to an equal
        // ClassId.
        val annotationNamesModifiable = LinkedHashSet<ClassId>()
        for (klass in klasses) {
            annotationNamesModifiable.add(
                ClassId(
                    klass.parent(),
                    klass.fqName.shortName()
                )
            )
        }
        annotationNames = annotationNamesModifiable
        val klass = AnnotationFqNames.REPEATABLE_ANNOTATION
        repeatableAnnotation = ClassId(
            klass.parent(),
            klass.fqName.shortName()
        )
    }
}

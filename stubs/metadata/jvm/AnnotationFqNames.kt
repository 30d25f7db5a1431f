// Stand-in for kotlin-reflect's JVM annotation names (as metadata.jvm.AnnotationFqNames): the annotations that the
// binary class reader treats apart from the others. The six of the special set come in the library's order (Kotlin's
// Metadata, JetBrains' NotNull and Nullable, Java's Target, Retention and Documented); REPEATABLE_ANNOTATION is
// Java's Repeatable, which the library keeps apart.
package metadata.jvm

import names.FqName

object AnnotationFqNames {
    @JvmField
    val KOTLIN_METADATA = FqName("kotlin.Metadata")

    @JvmField
    val METADATA_CONTAINING_PACKAGE = FqName("org.jetbrains.annotations.NotNull")

    @JvmField
    val METADATA_METADATA_VERSION = FqName("org.jetbrains.annotations.Nullable")

    @JvmField
    val ANNOTATION_TARGET = FqName("java.lang.annotation.Target")

    @JvmField
    val ANNOTATION_RETENTION = FqName("java.lang.annotation.Retention")

    @JvmField
    val ANNOTATION_REPEATABLE = FqName("java.lang.annotation.Documented")

    @JvmField
    val REPEATABLE_ANNOTATION = FqName("java.lang.annotation.Repeatable")
}

// Stand-in for kotlin-reflect's JvmAnnotationNames: the annotation that marks a type's nullability as enhanced from
// Java annotations.
package jvmannotations

import names.FqName

object JvmAnnotationNames {
    @JvmField
    val ENHANCED_NULLABILITY_ANNOTATION = FqName("kotlin.jvm.internal.EnhancedNullability")
}

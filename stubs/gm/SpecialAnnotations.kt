// Stand-in for kotlin-reflect's SpecialJvmAnnotations (as gm.SpecialAnnotations): annotations that are not loaded
// as declaration annotations.
package gm

import naming.ClassIdentifier

object SpecialAnnotations {
    @JvmField
    val CLASS_IDS: Set<ClassIdentifier> = setOf(
        ClassIdentifier("kotlin", "Metadata"),
        ClassIdentifier("org.jetbrains.annotations", "NotNull"),
        ClassIdentifier("org.jetbrains.annotations", "Nullable"),
        ClassIdentifier("java.lang.annotation", "Target"),
        ClassIdentifier("java.lang.annotation", "Retention"),
        ClassIdentifier("java.lang.annotation", "Documented")
    )
}

// Stand-in for kotlin-reflect's JvmAnnotationNames class ids (as tm.AnnotationIds): java.lang.annotation.Repeatable.
package tm

import naming.ClassIdentifier

object AnnotationIds {
    @JvmField
    val REPEATABLE = ClassIdentifier("java.lang.annotation", "Repeatable")
}

// Stand-in for kotlin-reflect's JavaAnnotationOwner (as app.structure.JavaAnnotationOwner): a Java element with the
// annotations written on it; findAnnotation gives the one of a class, or null.
package app.structure

import norrotro.NorroTroAnnotations.JavaAnnotation

interface JavaAnnotationOwner {
    val annotations: Collection<JavaAnnotation>

    fun findAnnotation(fqName: names.ClassId): JavaAnnotation? =
        annotations.firstOrNull { it.fqName() == fqName.fqName }
}

// Stand-in for kotlin-reflect's JavaAnnotationOwner (as cn.AnnotationsOwner): a Java element that carries
// annotations.
package cn

interface AnnotationsOwner {
    val annotations: Collection<Any>
}

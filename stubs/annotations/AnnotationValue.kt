// Stand-in for kotlin-reflect's AnnotationArrayArgumentVisitor (as annotations.AnnotationValue): what an annotation
// visitor hands back for an array argument.
package annotations

interface AnnotationValue

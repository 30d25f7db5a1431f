// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor: the elements of one array
// argument.
package visitor

interface ArrayVisitor

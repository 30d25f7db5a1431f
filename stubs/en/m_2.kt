// Stand-in for kotlin-reflect's KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor under the short name m_2 (en):
// the visitor an array argument is handed to; its callers here only pass it on.
package en

interface m_2

// Stand-in for kotlin-reflect's visitor of an annotation inside an array argument (as common.DelegatingArgumentVisitor):
// it passes the arguments to the annotation's own visitor and, at the end, hands the loaded annotation to the
// array's visitor as one element.
package common

import constants.AnnotationValue
import descriptorutil.AnnotationDescriptor
import kotlinclass.AnnotationArgumentVisitor
import kotlinclass.AnnotationArrayArgumentVisitor

class DelegatingArgumentVisitor(
    private val delegate: AnnotationArgumentVisitor,
    private val arrayVisitor: AnnotationArrayArgumentVisitor,
    private val loaded: ArrayList<Any?>
) : AnnotationArgumentVisitor by delegate {
    override fun visitEnd() {
        delegate.visitEnd()
        arrayVisitor.visit(AnnotationValue(loaded.single() as AnnotationDescriptor))
    }
}

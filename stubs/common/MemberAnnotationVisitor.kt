// Stand-in for kotlin-reflect's member visitor of the annotation loader (as common.MemberAnnotationVisitor): the
// loader it reads with and the annotations it collected per member signature.
package common

import annotationloader.AnnotationLoader

class MemberAnnotationVisitor(
    @JvmField val loader: AnnotationLoader,
    @JvmField val memberAnnotations: HashMap<Any?, Any?>
)

// Stand-in for kotlin-reflect's ReflectAnnotationSource (as annotation.AnnotationSource): the annotation instance an
// annotation descriptor was read from.
package annotation

import descriptors.SourceElement

class AnnotationSource(val annotation: Annotation) : SourceElement

// Stand-in for kotlin-reflect's constant AnnotationValue: an annotation used as an argument value.
package constants

import descriptorutil.AnnotationDescriptor

class AnnotationValue(val value: AnnotationDescriptor)

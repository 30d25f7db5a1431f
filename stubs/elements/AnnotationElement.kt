// Stand-in for kotlin-reflect's ClassLiteralValue (as elements.AnnotationElement): a class literal argument, the
// class and its array dimensions.
package elements

import names.ClassIdRef

data class AnnotationElement(val classId: ClassIdRef, val arrayDimensions: Int)

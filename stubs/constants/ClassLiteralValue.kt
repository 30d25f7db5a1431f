// Stand-in for kotlin-reflect's ClassLiteralValue: a class literal argument, by class id and array nesting.
package constants

import names.ClassId

data class ClassLiteralValue(val classId: ClassId, val arrayNestedness: Int)

// Stand-in for kotlin-reflect's class source lambda of a package fragment (as deserialization.ClassSourceFunction):
// the source element of a class by id.
package deserialization

import names.ClassId
import sources.SourceElement

fun interface ClassSourceFunction {
    operator fun invoke(classId: ClassId): SourceElement
}

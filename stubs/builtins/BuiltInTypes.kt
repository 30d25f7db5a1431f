// Stand-in for kotlin-reflect's KotlinBuiltIns type checks (as builtins.BuiltInTypes).
package builtins

import names.ClassId
import resolve.ClassIdUtils
import types.ComposeType

object BuiltInTypes {
    @JvmStatic
    fun isTypeOf(type: ComposeType, classId: ClassId): Boolean =
        ClassIdUtils.getClassId(type.typeConstructor().declarationDescriptor()) == classId

    @JvmStatic
    fun isBuiltInUnit(type: ComposeType): Boolean = isTypeOf(type, BuiltInClassIds.UNIT)
}

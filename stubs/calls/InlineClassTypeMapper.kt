// Stand-in for kotlin-reflect's ValueClassAwareCaller (as calls.InlineClassTypeMapper): a caller of a member
// that takes or gives value classes; it wraps the caller that does the call.
package calls

import descriptors.ClassNameRef

class InlineClassTypeMapper(val caller: TypeMapper, val descriptor: ClassNameRef, val isDefault: Boolean) : TypeMapper

// Stand-in for kotlin-reflect's type checker debug text (as checker.TypeCheckerUtils).
package checker

import types.TypeConstructor

object TypeCheckerUtils {
    @JvmStatic
    fun debugInfo(constructor: TypeConstructor): String =
        "type: $constructor, hashCode: ${constructor.hashCode()}, javaClass: ${constructor.javaClass.canonicalName}, " +
            "declaration: ${constructor.declarationDescriptor}"
}

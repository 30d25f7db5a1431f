// Stand-in for Kotlin reflection's KProperty1Impl as called under the name ReadablePropertyRef1: a
// read-only property with 1 receiver(s), made from its container and declaration.
package reflection

open class ReadablePropertyRef1(
    @JvmField val container: DeclarationContainer,
    @JvmField val property: declarations.PropertyDeclaration,
)

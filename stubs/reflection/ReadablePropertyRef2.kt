// Stand-in for Kotlin reflection's KProperty2Impl as called under the name ReadablePropertyRef2: a
// read-only property with 2 receiver(s), made from its container and declaration.
package reflection

open class ReadablePropertyRef2(
    @JvmField val container: DeclarationContainer,
    @JvmField val property: declarations.PropertyDeclaration,
)

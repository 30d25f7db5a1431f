// Stand-in for Kotlin reflection's KProperty0Impl as called under the name ReadablePropertyRef0: a
// read-only property with 0 receiver(s), made from its container and declaration.
package reflection

open class ReadablePropertyRef0(
    @JvmField val container: DeclarationContainer,
    @JvmField val property: declarations.PropertyDeclaration,
)

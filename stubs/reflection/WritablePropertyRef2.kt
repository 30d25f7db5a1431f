// Stand-in for Kotlin reflection's KMutableProperty2Impl as called under the name WritablePropertyRef2: a
// mutable property with 2 receiver(s), made from its container and declaration.
package reflection

open class WritablePropertyRef2(
    @JvmField val container: DeclarationContainer,
    @JvmField val property: declarations.PropertyDeclaration,
)

// Stand-in for Kotlin reflection's KMutableProperty0Impl as called under the name WritablePropertyRef0: a
// mutable property with 0 receiver(s), made from its container and declaration.
package reflection

open class WritablePropertyRef0(
    @JvmField val container: DeclarationContainer,
    @JvmField val property: declarations.PropertyDeclaration,
)

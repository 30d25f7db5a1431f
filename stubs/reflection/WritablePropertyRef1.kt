// Stand-in for Kotlin reflection's KMutableProperty1Impl as called under the name WritablePropertyRef1: a
// mutable property with 1 receiver(s), made from its container and declaration.
package reflection

open class WritablePropertyRef1(
    @JvmField val container: DeclarationContainer,
    @JvmField val property: declarations.PropertyDeclaration,
)

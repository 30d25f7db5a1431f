// Stand-in for Kotlin reflection's KFunctionImpl as called under the name ReflectedFunction: a function of a
// container, made from its declaration.
package reflection

open class ReflectedFunction(
    @JvmField val container: DeclarationContainer,
    @JvmField val declaration: descriptors.CallableDeclaration?,
)

// Stand-in for Kotlin reflection's KDeclarationContainerImpl as called under the name DeclarationContainer: the
// class or package whose members are reflected (its Java class, jClass).
package reflection

open class DeclarationContainer(@JvmField val jClass: Class<*>)

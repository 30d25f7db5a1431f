// Stand-in for kotlin-reflect's KotlinBuiltIns.isBuiltIn (as builtins.BuiltInsUtils): whether a declaration lies
// in a package of the built-in types.
package builtins

import descriptors.DeclarationDescriptor

object BuiltInsUtils {
    private val builtInPackages = setOf("kotlin", "kotlin.collections", "kotlin.ranges", "kotlin.annotation")

    @JvmStatic
    fun isBuiltIn(descriptor: DeclarationDescriptor): Boolean {
        var current: DeclarationDescriptor = descriptor
        while (true) {
            val parent = current.containingDeclaration ?: break
            current = parent
        }
        return current.name.asString() in builtInPackages
    }
}

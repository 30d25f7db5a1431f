// Stand-in for kotlin-reflect's JavaResolverComponents (as norrotro.ResolverComponents): what resolving Java types
// needs: the module's built-ins, the reflection types, the class resolver and the storage manager.
package norrotro

import builtins.BuiltIns
import builtins.ReflectionTypes
import resolver.JavaClassResolver

class ResolverComponents(
    val module: Module,
    val reflectionTypes: ReflectionTypes,
    val resolverCache: ResolverCache,
    val storageManager: Any?
) {
    class Module(private val builtIns: BuiltIns) {
        fun builtIns(): BuiltIns = builtIns
    }

    class ResolverCache {
        var resolver: JavaClassResolver? = null
    }
}

// Stand-in for kotlin-reflect's TypeSystemCommonBackendContext (as support.TypeMappingContext): the context types
// are mapped in.
package support

class TypeMappingContext private constructor() {
    companion object {
        @JvmField
        val INSTANCE = TypeMappingContext()
    }
}

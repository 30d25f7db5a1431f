// Stand-in for kotlin-reflect's JvmTypeFactoryImpl (as mo.MappingHolder): the factory the signature code maps
// types with; instance is its only object.
package mo

class MappingHolder private constructor() {
    companion object {
        @JvmField
        val instance = MappingHolder()
    }
}

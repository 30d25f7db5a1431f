// Stand-in for kotlin-reflect's TypeMappingMode: how a type is written as a JVM type.
package typemapping

class TypeMappingMode private constructor() {
    companion object {
        @JvmField
        val DEFAULT = TypeMappingMode()
    }
}

// Stand-in for kotlin-reflect's TypeAttributes: the attributes a type is made with (Empty: none).
package types

class TypeAttributes private constructor() {
    companion object {
        @JvmField
        val Empty = TypeAttributes()
    }
}

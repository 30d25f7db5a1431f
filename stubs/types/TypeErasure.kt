// Stand-in for kotlin-reflect's type erasure (as types.TypeErasure): the type as the JVM sees it; a class type
// is its own erasure.
package types

object TypeErasure {
    @JvmStatic
    fun erase(type: ComposeType): ComposeType = type
}

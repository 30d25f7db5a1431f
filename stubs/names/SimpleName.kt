// Stand-in for kotlin-reflect's Name under the name one version of the code uses (names.SimpleName).
package names

data class SimpleName(private val value: String) {
    fun asString(): String = value

    override fun toString(): String = value

    companion object {
        @JvmStatic
        fun identifier(name: String): SimpleName = SimpleName(name)
    }
}

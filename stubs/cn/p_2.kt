// Stand-in for kotlin-reflect's FqName as called under the short name p_2 (cn): a qualified name made from its text.
package cn

class p_2(@JvmField val name: String) {
    override fun toString(): String = name
}

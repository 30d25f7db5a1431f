// Stand-in for a kotlin-reflect class lookup result under the short name a_2 (hf): the qualified name asked for and
// the holder that asked.
package hf

class a_2(@JvmField val owner: Any?, @JvmField val name: cn.p_2)

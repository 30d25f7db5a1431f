// Stand-in for kotlin-reflect's ReflectKotlinClass under the short name b_2 (pm): a compiled Kotlin class found
// through reflection.
package pm

class b_2(@JvmField val klass: Class<*>)

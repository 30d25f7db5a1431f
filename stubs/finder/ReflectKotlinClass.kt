// Stand-in for kotlin-reflect's ReflectKotlinClass (as finder.ReflectKotlinClass): a Kotlin class found through
// reflection.
package finder

class ReflectKotlinClass(val klass: Class<*>)

// Stand-in for the Kotlin standard library's AbstractCollection under the short name g_2 (ll).
package ll

abstract class g_2 : AbstractCollection<Any?>()

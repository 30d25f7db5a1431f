// Stand-in for the app picker's row decorator in another version (short name g_2 in x4): a is what it decorates with,
// if set.
package x4

class g_2 {
    @JvmField
    var a: Any? = null
}

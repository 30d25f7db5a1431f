// Stand-in for the app picker's row decorator (short name f_2 in x4): a is what it decorates with, if set.
package x4

class f_2 {
    @JvmField
    var a: Any? = null
}

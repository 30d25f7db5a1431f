// Stand-in for the app picker's list source (short name d_2 in l7): where a loaded list comes from; as an
// input connection's owner, a is its view.
package l7

class d_2 {
    /** The view an input connection is made for. */
    @JvmField
    var a: Any? = null
}

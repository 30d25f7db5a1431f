// Stand-in for the app picker's list source in another version (short name c_2 in l7): where a loaded list comes from; as an
// input method's owner, b is its view.
package l7

class c_2 {
    /** The view an input method serves. */
    @JvmField
    var b: Any? = null
}

// Stand-in for Glance's system font family (short name u_2, ap): a font family the platform knows by name, with its
// style.
package ap

class u_2(@JvmField val familyName: String, @JvmField val style: Int) {
    /** The family's name, as the text translation reads it. */
    val b: String
        get() = familyName
}

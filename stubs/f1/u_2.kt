// Stand-in for Compose UI's Owner (short name u_2; f1 is compose ui's node owner): holds the focus owner.
package f1

open class u_2 {
    @JvmField
    var focusOwner: Any? = null
}

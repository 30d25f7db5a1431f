// Stand-in for Compose UI's FocusStateImpl (short name r_2; n0 is compose ui's focus package).
package n0

enum class r_2 {
    Active,
    ActiveParent,
    Captured,
    Inactive,
}

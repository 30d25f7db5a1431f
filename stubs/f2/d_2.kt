// Stand-in for ConstraintLayout.LayoutParams under another short name (f2.d_2), as the fix pages' inset code
// checks and casts a header's params to it: the same params class as the ConstraintLayout stand-in's b_2.
package f2

typealias d_2 = androidx.constraintlayout.widget.ConstraintLayout.b_2

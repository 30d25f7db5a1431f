// Stand-in for Material's bottom sheet insets listener under the short name a_2 (j8): whether the sheet handles
// the gesture insets (a) and the sheet's behavior (b), which the window insets update.
package j8

class a_2(
    @JvmField val a: Boolean,
    @JvmField val b: com.google.android.material.bottomsheet.BottomSheetBehavior<*>,
)

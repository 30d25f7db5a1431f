// Stand-in for Material BottomSheetBehavior.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior<V extends android.view.View> {
}

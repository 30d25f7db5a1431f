// Stand-in for Material SideSheetBehavior.
package com.google.android.material.sidesheet;

public class SideSheetBehavior<V extends android.view.View> {
}

/*
 * Pairs a BottomSheetBehavior with an enabled flag, both fixed at construction.
 */
package ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetHolder {
   public final BottomSheetBehavior behavior;
   public final boolean enabled;

   public SheetHolder(BottomSheetBehavior a1, boolean a2) {
      this.behavior = a1;
      this.enabled = a2;
   }
}

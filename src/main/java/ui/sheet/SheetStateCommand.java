/*
 * Accessibility command that, when performed, calls the stored BottomSheetBehavior's C method with
 * the state fixed at construction. It always reports the command as handled.
 */
package ui.sheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetStateCommand implements AccessibilityViewCommand {
   public final BottomSheetBehavior behavior;
   public final int state;

   public SheetStateCommand(BottomSheetBehavior a1, int a2) {
      this.behavior = a1;
      this.state = a2;
   }

   @Override
   public final boolean perform(View a1, AccessibilityViewCommand.CommandArguments a2) {
      BottomSheetBehavior behavior = this.behavior;
      behavior.C(this.state);
      return true;
   }
}

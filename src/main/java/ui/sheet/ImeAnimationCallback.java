/*
 * Holds a view at its old screen position while the soft keyboard animates, then lets it settle.
 * onPrepare records the view's screen Y before the inset change. onStart measures it after layout
 * and translates the view back by the difference. onProgress sets the translation from
 * MotionUtils.lerpInt of the interpolated fraction between that offset and 0, and onEnd clears it.
 * Only animations whose type mask includes the IME type are handled.
 */
package ui.sheet;

import android.view.View;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import app.animation.MotionUtils;

import java.util.Iterator;
import java.util.List;

public final class ImeAnimationCallback extends WindowInsetsAnimationCompat.Callback {
   public final View view;
   public final int[] location;
   public int offset;
   public int startY;

   public ImeAnimationCallback(View a1) {
      // Dispatch mode 0 is DISPATCH_MODE_STOP, so descendant views do not receive these callbacks.
      super(0);
      this.location = new int[2];
      this.view = a1;
   }

   public final void onEnd(WindowInsetsAnimationCompat a1) {
      if((a1.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
         this.view.setTranslationY(0.0f);
      }
   }

   public final void onPrepare(WindowInsetsAnimationCompat a1) {
      if((a1.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
         this.view.getLocationOnScreen(this.location);
         this.startY = this.location[1];
      }
   }

   public final WindowInsetsCompat onProgress(WindowInsetsCompat a1, List a2) {
      Iterator iterator = a2.iterator();

      while(true) {
         if(iterator.hasNext()) {
            WindowInsetsAnimationCompat animation = (WindowInsetsAnimationCompat)iterator.next();
            if((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) == 0) {
               continue;
            }

            this.view.setTranslationY(MotionUtils.lerpInt(animation.getInterpolatedFraction(), this.offset, 0));
            break;
         }

         break;
      }

      return a1;
   }

   public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat a1, WindowInsetsAnimationCompat.BoundsCompat a2) {
      if((a1.getTypeMask() & WindowInsetsCompat.Type.ime()) != 0) {
         this.view.getLocationOnScreen(this.location);
         int top = this.location[1];
         // Example: startY 1800 and a new top of 1200 give an offset of 600, which moves the view
         // back down to where it was.
         int offset = this.startY - top;
         this.offset = offset;
         this.view.setTranslationY(offset);
      }

      return a2;
   }
}

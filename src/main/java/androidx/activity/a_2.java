/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into plain fields when
 * constructed. The event is then no longer needed to read these values, and toString prints them
 * in BackEventCompat form.
 */
package androidx.activity;

import android.window.BackEvent;

public final class a_2 {
   public final float a;
   public final float b;
   public final float c;
   public final int d;

   public a_2(BackEvent backEvent) {
       float touchX = backEvent.getTouchX();
       float touchY = backEvent.getTouchY();
       float progress = backEvent.getProgress();
       // These are primitive copies, so later changes to the event are not reflected here.
       int swipeEdge = backEvent.getSwipeEdge();
       this.a=touchX;
       this.b=touchY;
       this.c=progress;
       this.d=swipeEdge;
   }

   @Override
   public final String toString() {
      StringBuilder sv = new StringBuilder("BackEventCompat{touchX=");
      sv.append(this.a);
      sv.append(", touchY=");
      sv.append(this.b);
      sv.append(", progress=");
      sv.append(this.c);
      sv.append(", swipeEdge=");
      return text.StringUtils.finishWith(sv, this.d, '}');
    }

}

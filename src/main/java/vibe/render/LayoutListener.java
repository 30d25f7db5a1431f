/*
 * On each global layout, marks the owning BatteryEventObserver as needing a draw, but only while
 * it is RUNNING and visible.
 */
package vibe.render;

import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final BatteryEventObserver owner;

   public LayoutListener(BatteryEventObserver a1) {
      this.owner = a1;
   }

   public final void onGlobalLayout() {
      BatteryEventObserver batteryEventObserver = this.owner;
      if(batteryEventObserver.state == EbsConfig.RUNNING && batteryEventObserver.isVisible()) {
         batteryEventObserver.setNeedsDraw(true);
      }
   }
}

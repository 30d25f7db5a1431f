/*
 * Choreographer frame callback that runs one of two jobs chosen by kind. Kind 0 drives a
 * BatteryEventObserver's render loop: while the view is visible it clears the needs-draw flag and,
 * if the observer is RUNNING, reposts the observer's frame task. When the view is not visible it
 * logs and stops the observer. Any other kind runs the payload as a Runnable.
 */
package vibe.render;

import android.util.Log;
import android.view.Choreographer;

public final class FrameTask implements Choreographer.FrameCallback {
   public final int kind;
   public final Object payload;

   public FrameTask(int a1, Object a2) {
      this.kind = a1;
      this.payload = a2;
   }

   public final void doFrame(long a1) {
      int kind = this.kind;

      if(kind == 0) {
         BatteryEventObserver observer = (BatteryEventObserver)this.payload;
         FrameTask frameTask = observer.frameTask;
         if(observer.isVisible()) {
            observer.setNeedsDraw(false);
            if(observer.state == EbsConfig.RUNNING) {
               Float frameRate = observer.frameRate;
               // Throttle to the requested frame rate unless it is the default 120
               if(frameRate != null && frameRate.floatValue() != 120.0f) {
                  // A rate of 30 gives a delay of 1000 / 30 = 33.3, truncated to 33 ms.
                  Choreographer.getInstance().postFrameCallbackDelayed(frameTask, (long)(1000.0f / frameRate.floatValue()));
                  return;
               }

               Choreographer.getInstance().postFrameCallback(frameTask);
            }

            return;
         }

         Log.i("VibeRenderEffectBase", "there is no visible view state: " + observer.state);
         observer.stop();
         return;
      }

      ((Runnable)this.payload).run();
   }
}

// Stand-in for the assistant SDK's delayed start step, which the registry service schedules 3 s after
// it releases the SDK's initialisation lock. On this device no assistant is present, so the step
// has nothing to start; it logs that it ran.
package delayedinit;

import android.util.Log;

import java.util.TimerTask;

public class DelayedInitTask extends TimerTask {
    @Override
    public void run() {
        Log.i("DelayedInitTask", "delayed init");
    }
}

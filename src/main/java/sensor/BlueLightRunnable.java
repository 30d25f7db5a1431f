package sensor;

import com.samsung.android.sm.priridex.service.PririDexSensorService;
import com.samsung.android.util.SemLog;

/**
 * Blinks the blue light: each run flips blueLightOn, registering the blue sensor's listener on
 * one run and unregistering it on the next, 500 ms apart, until the red light is turned on.
 */
public final class BlueLightRunnable implements Runnable {
    private static final String TAG = "PririDexSensorService";
    public final PririDexSensorService service;

    public BlueLightRunnable(PririDexSensorService service) {
        this.service = service;
    }

    @Override
    public void run() {
        PririDexSensorService s = this.service;
        synchronized (s) {
            // The lights were turned off while this run was already under way.
            if (!s.blinking) {
                return;
            }
            if (s.blueLightOn) {
                s.blueLightOn = false;
                SemLog.d(TAG, "Blue on");
                s.sensorManager.registerListener(s.auxListener, s.auxSensor, 10006, s.handler);
            } else {
                s.blueLightOn = true;
                SemLog.d(TAG, "Blue off");
                s.sensorManager.unregisterListener(s.auxListener, s.auxSensor);
            }
            if (!s.redLightOn) {
                s.handler.postDelayed(this, 500);
            }
        }
    }
}

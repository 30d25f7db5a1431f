/*
 * Self-rescheduling task on the service's work handler that alternately registers and unregisters
 * the service's light listener on its second sensor, flipping the service's blueLightOn flag on
 * each run.
 */
package app.dalrerio;

import com.samsung.android.sm.priridex.service.PririDexSensorService;
import com.samsung.android.util.SemLog;

public final class BlueSensorPoller implements Runnable {
    public final PririDexSensorService service;

    public BlueSensorPoller(PririDexSensorService pririDexSensorService) {
        this.service = pririDexSensorService;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PririDexSensorService psss = this.service;
        if (psss.blueLightOn) {
            psss.blueLightOn = false;
            SemLog.d("PririDexSensorService", "Blue on");
            // 10006 is the sampling period in microseconds, and events are delivered on the work
            // handler.
            psss.sensorManager.registerListener(psss.lightListener, psss.secondSensor, 10006, psss.workHandler);
        } else {
            psss.blueLightOn = true;
            SemLog.d("PririDexSensorService", "Blue off");
            psss.sensorManager.unregisterListener(psss.lightListener, psss.secondSensor);
        }
        if (psss.lightOn) {
            return;
        }
        // The task reposts itself every 500 ms and stops only when lightOn is true at the end of a
        // run.
        psss.workHandler.postDelayed(this, 500L);
    }
}

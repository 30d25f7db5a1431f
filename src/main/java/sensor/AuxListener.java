package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.samsung.android.util.SemLog;

/** Listener that keeps the blue light sensor on while power share blinks the blue light; it only logs. */
public final class AuxListener implements SensorEventListener {
    private static final String TAG = "PririDexSensorService";

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        SemLog.d(TAG, "BlueSensorEventListener onAccuracyChanged");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SemLog.d(TAG, "BlueSensorEventListener onSensorChanged");
    }
}

package sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.samsung.android.util.SemLog;

/** Listener that keeps the red light sensor on while power share signals with the red light; it only logs. */
public final class LightListener implements SensorEventListener {
    private static final String TAG = "PririDexSensorService";

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        SemLog.d(TAG, "RedSensorEventListener onAccuracyChanged");
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SemLog.d(TAG, "RedSensorEventListener onSensorChanged");
    }
}

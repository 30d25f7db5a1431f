/*
 * Sensor listener that only logs, under the sensor service tag, when accuracy or a reading
 * changes. The values are ignored and nothing is stored.
 */
package app.dalrerio;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.samsung.android.util.SemLog;

public final class RedSensorListener implements SensorEventListener {
    @Override // android.hardware.SensorEventListener
    public final void onAccuracyChanged(Sensor sensor, int i) {
        SemLog.d("PririDexSensorService", "RedSensorEventListener onAccuracyChanged");
    }

    @Override // android.hardware.SensorEventListener
    public final void onSensorChanged(SensorEvent sensorEvent) {
        SemLog.d("PririDexSensorService", "RedSensorEventListener onSensorChanged");
    }
}

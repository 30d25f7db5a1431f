/*
 * Switches two vendor sensors, looked up by type number, on and off by registering and
 * unregistering listeners whose callbacks only log. The names treat the sensors as red and blue
 * lights. Red stays registered, while blue is toggled every 500 ms on a dedicated handler thread.
 * Each turn-on command first calls setAllLightTurnOff, so only one pattern runs, and the red path
 * also makes the service foreground with the transmit-mode notification. A partial wake lock held
 * during blinking is released whenever the lights go off. Without an HRM sensor nothing is
 * initialized and commands return at once.
 */
package com.samsung.android.sm.priridex;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;

import com.samsung.android.sm.common.helper.ActivityHelper;
import com.samsung.android.util.SemLog;

public class PririDexSensorService extends Service {
    /**
     * Both sensors stay null when there is no HRM sensor or no SensorManager.
     */
    private Sensor redSensor = null;
    private Sensor blueSensor = null;
    private SensorManager sensorManager = null;
    private SensorEventListener redListener = null;
    private SensorEventListener blueListener = null;

    private android.os.PowerManager.WakeLock wakeLock;
    /**
     * When true, the next blink tick registers blue; when false, it unregisters blue. Each tick
     * flips it.
     */
    private boolean blueState;
    private boolean redLightOn;
    /**
     * setAllLightTurnOff clears this so that a tick already running returns without rescheduling;
     * blinking and blueState are read and written under blinkLock.
     */
    private boolean blinking;
    private final Object blinkLock = new Object();

    private HandlerThread handlerThread;
    private Handler handler;

    private Context appContext;

    private PririDexUtils hrmChecker;

    /**
     * Each run flips blue between registered and unregistered, so one full on-off cycle takes two
     * ticks, 1000 ms. Passing handler delivers blue callbacks on the handler thread.
     */
    Runnable blueBlinkTask = new Runnable() {
        @Override
        public void run() {
            synchronized (blinkLock) {
                if (!blinking) {
                    return;
                }
                if (blueState) {
                    blueState = false;
                    SemLog.d(PririDexSensorService.class.getSimpleName(), "Blue on");
                    sensorManager.registerListener(blueListener, blueSensor,
                                    10006, handler);
                } else {
                    blueState = true;
                    SemLog.d(PririDexSensorService.class.getSimpleName(), "Blue off");
                    sensorManager.unregisterListener(blueListener, blueSensor);
                }
                // Once redLightOn is set, the chain ends after this tick.
                if (!redLightOn) {
                    handler.postDelayed(this, 500 /* ms */);
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        SemLog.d(PririDexSensorService.class.getSimpleName(), "onBind");
        // Start-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        SemLog.d(PririDexSensorService.class.getSimpleName(), "onCreate");
        appContext = this;
        hrmChecker = new PririDexUtils();

        PowerManager mPM = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        wakeLock = mPM.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PririDexSensorService:PririDexLock");

        // Blink ticks and blue sensor callbacks all run on this thread, not the main thread.
        handlerThread = new HandlerThread("PririDexSensorService", Process.THREAD_PRIORITY_FOREGROUND);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        if (hrmChecker.hasHrmSensor(appContext)) {
            SemLog.d(PririDexSensorService.class.getSimpleName(), "Device have HRM Sensor");
            initializeSensors();
        } else {
            SemLog.d(PririDexSensorService.class.getSimpleName(), "This Device not supported with HRM Sensor");
        }
    }

    @Override
    public void onDestroy() {
        SemLog.d(PririDexSensorService.class.getSimpleName(), "onDestroy");
        if (handlerThread != null) {
            // quitSafely lets messages already due finish. setAllLightTurnOff then removes what is
            // left, unregisters both sensors and releases the wake lock.
            handlerThread.quitSafely();
            handlerThread = null;
        }

        setAllLightTurnOff();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Same check as onCreate, so sensors are only touched when initializeSensors has run.
        if (!hrmChecker.hasHrmSensor(appContext)) {
            SemLog.d(PririDexSensorService.class.getSimpleName(), "onStartCommand - This Device not supported with HRM Sensor");
            return START_NOT_STICKY;
        }

        if (intent != null) {
            String action = intent.getAction();
            SemLog.d(PririDexSensorService.class.getSimpleName(), "onStartCommand action:" + action);

            switch (action) {
                case "com.samsung.android.sm.ACTION_ALL_LIGHT_TURN_OFF_START_SERVICE":
                    setAllLightTurnOff();
                    // All-off also drops foreground status and stops the service.
                    stopService();
                    break;
                case "com.samsung.android.sm.ACTION_BLUE_LIGHT_TURN_ON_START_SERVICE":
                    setBlueLight2();
                    // If the process is killed, the system may recreate the service with a null
                    // intent. That intent skips the switch and returns START_NOT_STICKY without
                    // turning anything on.
                    return START_STICKY;
                case "com.samsung.android.sm.ACTION_RED_LIGHT_TURN_ON_START_SERVICE":
                    setRedLight2();
                    break;
                default:
                    SemLog.e(PririDexSensorService.class.getSimpleName(), "onStartCommand Wrong case!!");
            }
        }
        return START_NOT_STICKY;
    }

    private void initializeSensors() {
        SemLog.d(PririDexSensorService.class.getSimpleName(), "initializeSensor");

        redListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor mSensor, int accuracy) {
                SemLog.d(PririDexSensorService.class.getSimpleName(), "RedSensorEventListener onAccuracyChanged");
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                SemLog.d(PririDexSensorService.class.getSimpleName(), "RedSensorEventListener onSensorChanged");
            }
        };

        blueListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor mSensor, int accuracy) {
                SemLog.d(PririDexSensorService.class.getSimpleName(), "BlueSensorEventListener onAccuracyChanged");
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                SemLog.d(PririDexSensorService.class.getSimpleName(), "BlueSensorEventListener onSensorChanged");
            }
        };

        sensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            // getDefaultSensor returns null for a type the device lacks.
            redSensor = sensorManager.getDefaultSensor(65627);
            blueSensor = sensorManager.getDefaultSensor(65629);
        }
    }

    private void scheduleBlink() {
        // A delay of 0 runs the first tick at once. With blueState true, that tick registers blue
        // immediately.
        handler.postDelayed(blueBlinkTask, 0);
    }

    private void registerRedListener() {
        SemLog.d(PririDexSensorService.class.getSimpleName(), "Red on");
        // With no handler, red callbacks are delivered on the main thread. The third argument is
        // the sampling period in microseconds.
        sensorManager.registerListener(redListener, redSensor, 10006);
    }

    /**
     * Can be called repeatedly, and before sensors exist, because the handler, the SensorManager
     * and the wake lock are each checked first.
     */
    private void setAllLightTurnOff() {
        SemLog.d(PririDexSensorService.class.getSimpleName(), "setAllLightTurnOff()");

        synchronized (blinkLock) {
            blinking = false;

            if (handler != null) {
                // A null token removes every pending blink tick and message.
                handler.removeCallbacksAndMessages(null);
            }

            redLightOn = false;

            if (sensorManager != null) {
                sensorManager.unregisterListener(redListener, redSensor);
                sensorManager.unregisterListener(blueListener, blueSensor);
            }
        }

        // Releasing a wake lock that is not held throws, and a timed acquire may already have
        // expired.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    private void setBlueLight2() {
        setAllLightTurnOff();

        SemLog.d(PririDexSensorService.class.getSimpleName(), "setBlueLight()");

        synchronized (blinkLock) {
            // Starting at true makes the first tick turn blue on.
            blueState = true;
            blinking = true;
        }
        scheduleBlink();

        // The wake lock ends after PririDexUtils.getTimeoutMillis() or at the next
        // setAllLightTurnOff, whichever comes first.
        wakeLock.acquire(PririDexUtils.getTimeoutMillis());
    }

    private void setRedLight2() {
        setAllLightTurnOff();

        SemLog.d(PririDexSensorService.class.getSimpleName(), "setRedLight()");

        redLightOn = true;
        registerRedListener();

        // The instance is only used for its builder. buildTxModeNotification works entirely from
        // the appContext passed in.
        PririDexNotification psn = new PririDexNotification();
        ActivityHelper.NotificationBuilder builder = psn.buildTxModeNotification(appContext);
        // Uses id 4000, the same id PririDexNotification uses for the transmit-mode
        // notification, so the two replace each other.
        startForeground(4000,
                        builder.buildNotification());
    }

    private void stopService() {
        SemLog.d(PririDexSensorService.class.getSimpleName(), "stopService");
        // Passing true also removes the id 4000 notification posted by startForeground.
        stopForeground(true);
        stopSelf();
    }
}

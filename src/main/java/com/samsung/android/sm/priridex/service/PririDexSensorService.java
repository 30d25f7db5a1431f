/*
 * Drives red and blue light modes through two vendor sensors, but only on devices reporting the
 * heart rate sensor feature. onCreate sets up a partial wake lock and a foreground-priority
 * HandlerThread with its Handler. With the feature present, it also creates the two listeners and
 * looks up the sensors of types 65627 and 65629. Each light action starts with turnOffAllLights,
 * so pending posts, listeners and the wake lock are cleared first. Red then registers the light
 * listener and runs in the foreground. Blue flags blinking, posts BlueLightRunnable on the handler
 * thread and holds a timed wake lock. All-off stops the service.
 */
package com.samsung.android.sm.priridex.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;
import android.util.Log;

import com.samsung.android.util.SemLog;

import app.automation.settings.DebugLog;

import priridex.BatteryLimitSetter;

import sensor.AuxListener;
import sensor.BlueLightRunnable;
import sensor.LightListener;

public class PririDexSensorService extends Service {
    public boolean blueLightOn;
    /** Set while the blue light blinks; the blink run and turnOffAllLights read it under this service's lock. */
    public boolean blinking;
    public Sensor lightSensor = null;
    public Sensor auxSensor = null;
    public SensorManager sensorManager = null;
    public LightListener lightListener = null;
    public AuxListener auxListener = null;
    public Handler handler;
    public PowerManager.WakeLock wakeLock;
    /**
     * Built once with the service, so removeCallbacksAndMessages(null) in turnOffAllLights also
     * removes any pending post of it.
     */
    public final BlueLightRunnable blueLightRunnable = new BlueLightRunnable(this);
    public HandlerThread handlerThread;
    public boolean redLightOn;
    public BatteryLimitSetter utils;
    /**
     * Equals this once onCreate has run. onStartCommand reads it, which works because Android
     * calls onCreate first.
     */
    public PririDexSensorService self;

    /**
     * Under the lock it clears blinking and the red flag, drops every pending post on the handler
     * thread and unregisters both listeners. It then releases the wake lock if it is still held.
     */
    public final void turnOffAllLights() {
        SemLog.d("PririDexSensorService", "setAllLightTurnOff()");
        synchronized (this) {
            this.blinking = false;
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            this.redLightOn = false;
            SensorManager sensorManager = this.sensorManager;
            // Null when the heart rate feature is absent or the sensor service was not returned;
            // in that case there is nothing to unregister.
            if (sensorManager != null) {
                sensorManager.unregisterListener(this.lightListener, this.lightSensor);
                this.sensorManager.unregisterListener(this.auxListener, this.auxSensor);
            }
        }
        // Releasing an unheld wake lock throws, so the isHeld check is needed, both on repeated
        // calls and after the 240000 ms timeout has released it.
        if (this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        SemLog.d("PririDexSensorService", "onBind");
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        SemLog.d("PririDexSensorService", "onCreate");
        this.self = this;
        this.utils = new BatteryLimitSetter();
        // The CPU stays on while the screen may turn off.
        this.wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PririDexSensorService:PririDexLock");
        // Posts go to this dedicated thread rather than the main thread, so the blink runnable
        // runs off the main looper.
        HandlerThread handlerThread = new HandlerThread("PririDexSensorService", Process.THREAD_PRIORITY_FOREGROUND);
        this.handlerThread = handlerThread;
        handlerThread.start();
        this.handler = new Handler(this.handlerThread.getLooper());
        // Without the feature, the sensor manager, listeners and sensors stay null.
        boolean hasSystemFeature = this.self.getPackageManager().hasSystemFeature("android.hardware.sensor.heartrate");
        Log.d("PririDexUtils", "HRM Feature : " + hasSystemFeature);
        if (hasSystemFeature) {
            SemLog.d("PririDexSensorService", "Device have HRM Sensor");
            SemLog.d("PririDexSensorService", "initializeSensor");
            this.lightListener = new LightListener();
            this.auxListener = new AuxListener();
            SensorManager sensorManager = (SensorManager) this.self.getSystemService("sensor");
            this.sensorManager = sensorManager;
            if (sensorManager != null) {
                this.lightSensor = sensorManager.getDefaultSensor(65627);
                this.auxSensor = this.sensorManager.getDefaultSensor(65629);
                return;
            }
            return;
        }
        SemLog.d("PririDexSensorService", "This Device not supported with HRM Sensor");
    }

    @Override // android.app.Service
    public final void onDestroy() {
        SemLog.d("PririDexSensorService", "onDestroy");
        HandlerThread handlerThread = this.handlerThread;
        if (handlerThread != null) {
            // The thread is asked to quit before turnOffAllLights empties the queue; quitSafely
            // still runs messages that are already due.
            handlerThread.quitSafely();
            this.handlerThread = null;
        }
        turnOffAllLights();
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // The feature is checked again on every start. Without it, every action is ignored and the
        // service is not stopped.
        boolean hasSystemFeature = this.self.getPackageManager().hasSystemFeature("android.hardware.sensor.heartrate");
        Log.d("PririDexUtils", "HRM Feature : " + hasSystemFeature);
        if (!hasSystemFeature) {
            SemLog.d("PririDexSensorService", "onStartCommand - This Device not supported with HRM Sensor");
        } else {
            if (intent == null) {
                return Service.START_NOT_STICKY;
            }
            String action = intent.getAction();
            DebugLog.log("onStartCommand action:", action, "PririDexSensorService");
            if (action == null) {
                return Service.START_NOT_STICKY;
            }
            switch (action) {
                // stopForeground(true) also removes the notice posted by the red path's
                // startForeground.
                case "com.samsung.android.sm.ACTION_ALL_LIGHT_TURN_OFF_START_SERVICE":
                    turnOffAllLights();
                    SemLog.d("PririDexSensorService", "stopService");
                    stopForeground(true);
                    stopSelf();
                    break;
                case "com.samsung.android.sm.ACTION_RED_LIGHT_TURN_ON_START_SERVICE":
                    turnOffAllLights();
                    SemLog.d("PririDexSensorService", "setRedLight()");
                    this.redLightOn = true;
                    SemLog.d("PririDexSensorService", "Red on");
                    this.sensorManager.registerListener(this.lightListener, this.lightSensor, 10006);
                    new PririDexNotification();
                    // Runs in the foreground under id 4000, the same id PririDexNotification
                    // uses for the TX-on notice.
                    startForeground(4000, PririDexNotification.createOngoingNotification(this.self).builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
                    break;
                case "com.samsung.android.sm.ACTION_BLUE_LIGHT_TURN_ON_START_SERVICE":
                    turnOffAllLights();
                    SemLog.d("PririDexSensorService", "setBlueLight()");
                    // Both flags are set under the same lock turnOffAllLights takes, so a
                    // concurrent turn-off cannot interleave with these writes.
                    synchronized (this) {
                        this.blueLightOn = true;
                        this.blinking = true;
                    }
                    // Posting with zero delay instead of calling run keeps the blink work on the
                    // handler thread and lets onStartCommand return at once.
                    this.handler.postDelayed(this.blueLightRunnable, 0L);
                    // The wake lock times out after 240000 ms (4 minutes), even if it is never
                    // released. Only this path returns START_STICKY.
                    this.wakeLock.acquire(240000L);
                    return Service.START_STICKY;
                default:
                    SemLog.e("PririDexSensorService", "onStartCommand Wrong case!!");
                    break;
            }
        }
        return Service.START_NOT_STICKY;
    }
}

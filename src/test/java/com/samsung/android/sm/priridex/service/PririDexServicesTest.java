package com.samsung.android.sm.priridex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import app.welnetix.DeepLinkHelper;

import com.samsung.android.feature.FeatureStore;
import com.samsung.android.hardware.SemWirelessPowerSharing;
import com.samsung.android.lool.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The power share services the battery event handler and the voice assistant start (the service/ copies). */
@RunWith(RobolectricTestRunner.class)
public class PririDexServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SemWirelessPowerSharing.setTxEnabled(app, false);
        FeatureStore.remove("ro.product.name");
        FeatureStore.remove("ro.product.vendor.device");
    }

    /**
     * A device taking power (RX connected) turns the red light on: on a device with the heart-rate
     * sensor the light sensor is listened to and the service runs in the foreground with the power
     * share notice.
     */
    @Test
    public void aConnectedDeviceTurnsTheRedLightOn() {
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.sensor.heartrate", true);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor light = ShadowSensor.newInstance(65627);
        shadowOf(sensors).addSensor(light);

        Intent red = new Intent("com.samsung.android.sm.ACTION_RED_LIGHT_TURN_ON_START_SERVICE")
                .setClassName(app.getPackageName(), PririDexSensorService.class.getName());
        ServiceController<PririDexSensorService> service =
                Robolectric.buildService(PririDexSensorService.class, red).create().startCommand(0, 1);

        assertTrue(shadowOf(sensors).hasListener(service.get().lightListener, light));
        assertEquals(4000, shadowOf(service.get()).getLastForegroundNotificationId());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
    }

    /** The voice assistant's "turn off power share" while sharing turns it off, says so and ends. */
    @Test
    public void theAssistantsTurnOffRequestStopsSharing() {
        SemWirelessPowerSharing.setTxEnabled(app, true);
        DeepLinkHelper.handleTurnOffWirelessPririDex(app, null);
        Intent request = shadowOf(app).getNextStartedService();
        while (request != null && (request.getComponent() == null
                || !PririDexWelnetixService.class.getName().equals(request.getComponent().getClassName()))) {
            request = shadowOf(app).getNextStartedService();
        }
        assertNotNull(request);

        ServiceController<PririDexWelnetixService> service =
                Robolectric.buildService(PririDexWelnetixService.class, request).create().startCommand(0, 1);

        assertFalse(SemWirelessPowerSharing.isTxEnabled(app));
        assertEquals(app.getString(R.string.power_share_off_msg_rx_cs100), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * The voice assistant's "turn on power share" on a charged phone with nothing in the way: once
     * the camera and the battery have answered, sharing is on, the phone says so and the service ends.
     */
    @Test
    public void theAssistantsTurnOnRequestStartsSharing() {
        ServiceController<PririDexWelnetixService> service = askToTurnOnPowerShare(0);

        assertTrue(SemWirelessPowerSharing.isTxEnabled(app));
        assertEquals(app.getString(R.string.power_share_welnetix_turned_on), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /**
     * The same request on a phone model without the 5 V charger feature, charging from a plain
     * charger: nothing is in the way, so sharing turns on.
     */
    @Test
    public void theAssistantsTurnOnRequestWhileChargingStartsSharing() {
        FeatureStore.set("ro.product.name", "a52q");
        FeatureStore.set("ro.product.vendor.device", "a52q");
        askToTurnOnPowerShare(1);

        assertTrue(SemWirelessPowerSharing.isTxEnabled(app));
        assertEquals(app.getString(R.string.power_share_welnetix_turned_on), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The voice assistant asks to turn power share on, and the device answers: its camera is free,
     * the battery is at 80 % and plugged as given (0: unplugged).
     */
    private ServiceController<PririDexWelnetixService> askToTurnOnPowerShare(int plugged) {
        DeepLinkHelper.handleTurnOnWirelessPririDex(app, null);
        Intent request = shadowOf(app).getNextStartedService();
        while (request != null && (request.getComponent() == null
                || !PririDexWelnetixService.class.getName().equals(request.getComponent().getClassName()))) {
            request = shadowOf(app).getNextStartedService();
        }
        assertNotNull(request);
        ServiceController<PririDexWelnetixService> service =
                Robolectric.buildService(PririDexWelnetixService.class, request).create().startCommand(0, 1);
        Looper cameraThread = service.get().pririDexController.preconditions.cameraThread.getLooper();
        shadowOf(cameraThread).idle();

        shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        shadowOf(cameraThread).idle();
        app.sendBroadcast(new Intent("com.samsung.server.BatteryService.action.SEC_BATTERY_EVENT").putExtra("sec_plug_type", 0));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100).putExtra("plugged", plugged));
        ShadowLooper.idleMainLooper();
        return service;
    }
}

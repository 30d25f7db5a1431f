/*
 * Decides whether wireless power sharing may start. Once enough sources have reported, it either
 * turns transmit mode on or shows the reason it is blocked. Two broadcast receivers and a camera
 * availability callback are registered together and removed together. The fields cableConnected,
 * txState, wirelessCharging, is5vTaBlocked, batteryLimit and cameraUsage hold the state that
 * getBlockMessage checks. onCallbackLoaded ignores every call until a listener is set, so
 * setListener should come before registerReceivers. It acts only once three distinct sources are
 * in receiverMap.
 */
package dalrerio;

import android.content.Context;
import android.content.IntentFilter;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.lool.R;
import com.samsung.android.rubin.sdk.module.fence.a_2;
import com.samsung.android.sm.priridex.service.PririDexWelnetixService;
import com.samsung.android.util.SemLog;

import app.powermode.WelnetixPowerController;
import app.util.DesktopModeUtils;
import app.util.SmUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class PririDexTxPreconditionManager {
    /**
     * Values are per-camera Booleans, and any true entry blocks sharing. Its size is also compared
     * with the number of camera IDs to decide when the camera source counts as loaded.
     */
    public final ConcurrentHashMap cameraUsage;
    public CameraManager cameraManager;
    public Handler cameraHandler;
    public HandlerThread cameraThread;
    public final Context context;
    public androidx.picker.features.composable.widget.d_2 listener;
    /**
     * Keyed by source name with every value TRUE. Only its size matters, so the same source
     * reporting twice still counts once.
     */
    public final ConcurrentHashMap receiverMap;

    /**
     * Starts at 100, which is above the default setting of 30, so the battery check passes until
     * this field is lowered.
     */
    public int batteryLimit = 100;
    /**
     * Zero selects the battery-limit check in getBlockMessage. Any other value selects the
     * wireless-charging and 5V TA checks instead.
     */
    public int txState = 0;
    public boolean wirelessCharging = false;
    public boolean cableConnected = false;
    public boolean is5vTaBlocked = false;
    /**
     * Armed by setListener and cleared when onCallbackLoaded reports. This allows only one report
     * per setListener call.
     */
    public boolean callbacksPending = false;
    public final BatteryEventReceiver batteryEventReceiver;
    public final CameraAvailabilityCallback cameraAvailabilityCallback;
    public final BatteryChangedReceiver batteryChangedReceiver;

    public PririDexTxPreconditionManager(Context context) {
        this.cameraThread = null;
        this.cameraHandler = null;
        this.batteryEventReceiver = new BatteryEventReceiver(this);
        this.cameraAvailabilityCallback = new CameraAvailabilityCallback(this);
        this.batteryChangedReceiver = new BatteryChangedReceiver(this);
        this.context = context;
        this.cameraUsage = new ConcurrentHashMap();
        this.receiverMap = new ConcurrentHashMap();
    }

    /**
     * Stores the CameraManager so that unregisterCameraCallback and onCallbackLoaded can reuse it.
     * Availability events are delivered on cameraHandler. Any exception is logged and swallowed,
     * so the callback may silently stay unregistered.
     */
    public static void registerCameraCallback(PririDexTxPreconditionManager manager) {
        try {
            CameraManager cameraManager = (CameraManager) manager.context.getSystemService("camera");
            manager.cameraManager = cameraManager;
            if (cameraManager != null) {
                cameraManager.registerAvailabilityCallback(manager.cameraAvailabilityCallback, manager.cameraHandler);
                SemLog.i("PririDexTxPreconditionManager", "Camera callback registered on background thread");
            }
        } catch (Exception e) {
            Log.w("PririDexTxPreconditionManager", "Error registering camera callback", e);
        }
    }

    /**
     * Does nothing when cameraManager was never stored, for example if registration failed before
     * fetching the service.
     */
    public static void unregisterCameraCallback(PririDexTxPreconditionManager manager) {
        try {
            CameraManager cameraManager = manager.cameraManager;
            if (cameraManager != null) {
                cameraManager.unregisterAvailabilityCallback(manager.cameraAvailabilityCallback);
                SemLog.i("PririDexTxPreconditionManager", "Camera callback unregistered on background thread");
            }
        } catch (Exception e) {
            Log.w("PririDexTxPreconditionManager", "Error unregistering camera callback", e);
        }
    }

    /**
     * Returns the first reason found, checked in this order: cable or external display, then
     * battery limit or wireless charging or 5V TA, then camera in use, then a call.
     */
    public final String getBlockMessage() {
        if (this.cableConnected || DesktopModeUtils.isExternalDisplayConnected(this.context)) {
            return this.context.getResources().getString(R.string.power_share_block_msg_cable);
        }
        if (this.txState == 0) {
            // Reads the user's limit from system settings, falling back to 30 when the setting is
            // missing.
            int batteryLimit = Settings.System.getInt(this.context.getContentResolver(), "tx_battery_limit", 30);
            a_2.p(batteryLimit, "getBatteryLimit limit:", "PririDexUtils");
            // Example: a setting of 50 and a field of 40 blocks sharing. A field of 60 passes and
            // falls through to the camera and call checks.
            if (this.batteryLimit <= batteryLimit) {
                // Above 30, the message names both the limit and the current value, for example
                // (50, 40). At 30 or below, it names only the limit.
                if (this.batteryLimit > 30) {
                    return this.context.getResources().getString(R.string.power_share_block_msg_charge_over_limit_or_change_limit, Integer.valueOf(batteryLimit), Integer.valueOf(this.batteryLimit));
                }
                return this.context.getResources().getString(R.string.power_share_block_msg_charge_over_limit, Integer.valueOf(batteryLimit));
            }
        } else if (this.wirelessCharging) {
            return this.context.getResources().getString(R.string.power_share_block_msg_wireless_charging);
        } else {
            if (PririDexUtils.is5vTaSupported() && !this.is5vTaBlocked) {
                return this.context.getResources().getString(R.string.power_share_block_msg_5v_ta);
            }
        }
        // A single camera marked in use is enough to block.
        Iterator<Boolean> it = this.cameraUsage.values().iterator();
        while (it.hasNext()) {
            if (it.next().booleanValue()) {
                return this.context.getResources().getString(R.string.power_share_block_msg_using_camera);
            }
        }
        if (PririDexUtils.isInCall(this.context)) {
            return this.context.getResources().getString(R.string.power_share_block_msg_call);
        }
        // Null means nothing blocks sharing.
        return null;
    }

    /**
     * Both receivers are registered on the calling thread's context. Camera registration is handed
     * to the background thread.
     */
    public final void registerReceivers() {
        SemLog.d("PririDexTxPreconditionManager", "registerReceiver");
        IntentFilter intentFilter = new IntentFilter("com.samsung.server.BatteryService.action.SEC_BATTERY_EVENT");
        int sdkVersion = SmUtils.SDK_VERSION;
        this.context.registerReceiver(this.batteryEventReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        IntentFilter intentFilter2 = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        this.context.registerReceiver(this.batteryChangedReceiver, intentFilter2, Context.RECEIVER_EXPORTED);
        // Reuses an existing thread and handler, so a second call does not start another thread.
        if (this.cameraThread == null) {
            HandlerThread handlerThread = new HandlerThread("CameraCallbackThread");
            this.cameraThread = handlerThread;
            handlerThread.start();
        }
        if (this.cameraHandler == null) {
            this.cameraHandler = new Handler(this.cameraThread.getLooper());
        }
        SemLog.i("PririDexTxPreconditionManager", "registerCameraCallback");
        Handler handler = this.cameraHandler;
        if (handler != null) {
            // 0 registers the camera callback on the background thread
            handler.post(new CameraCallbackRunnable(this, 0));
        }
    }

    /**
     * onCallbackLoaded casts the listener's b and c fields to PririDexWelnetixService and
     * WelnetixPowerController, so the listener must carry those types.
     */
    public final void setListener(androidx.picker.features.composable.widget.d_2 listener) {
        SemLog.d("PririDexTxPreconditionManager", "setListener");
        this.listener = listener;
        this.callbacksPending = true;
    }

    /**
     * Posts the camera unregistration before quitting the thread. quitSafely still runs messages
     * that are already due, so the posted unregister executes before the looper stops.
     */
    public final void unregisterReceivers() {
        SemLog.d("PririDexTxPreconditionManager", "unregisterReceiver");
        this.context.unregisterReceiver(this.batteryEventReceiver);
        this.context.unregisterReceiver(this.batteryChangedReceiver);
        SemLog.i("PririDexTxPreconditionManager", "unregisterCameraCallback");
        Handler handler = this.cameraHandler;
        if (handler != null) {
            // 1 unregisters the camera callback on the background thread
            handler.post(new CameraCallbackRunnable(this, 1));
        }
        HandlerThread handlerThread = this.cameraThread;
        if (handlerThread != null) {
            handlerThread.quitSafely();
            this.cameraThread = null;
        }
        // Clearing the handler lets the next registerReceivers build a new one on a fresh thread.
        if (this.cameraHandler != null) {
            this.cameraHandler = null;
        }
    }

    /**
     * Records that a source has reported. When all three are present, it shows a toast with the
     * outcome and stops the service.
     */
    public final void onCallbackLoaded(String source) {
        if (this.listener != null) {
            SemLog.d("PririDexTxPreconditionManager", "Receiver:" + source + " // mReceiverList size:" + this.receiverMap.size());
            // The camera source counts only when cameraUsage has one entry per camera ID reported
            // by the system. A CameraAccessException leaves the source unrecorded.
            if ("camera_manager".equals(source)) {
                try {
                    String[] cameraIdList = this.cameraManager.getCameraIdList();
                    if (cameraIdList.length == this.cameraUsage.size()) {
                        this.receiverMap.put(source, Boolean.TRUE);
                    }
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {
                // Any other source is recorded on its first report.
                this.receiverMap.put(source, Boolean.TRUE);
            }
            // Every expected callback source has reported at least once
            boolean report;
            // The check and the clear happen together under the lock, so concurrent reports cannot
            // both pass and start the service twice.
            synchronized (this) {
                report = this.receiverMap.size() == 3 && this.callbacksPending;
                if (report) {
                    this.callbacksPending = false;
                }
            }
            if (report) {
                androidx.picker.features.composable.widget.d_2 listener = this.listener;
                String blockMessage = getBlockMessage();
                PririDexWelnetixService pririDexWelnetixService = (PririDexWelnetixService) listener.b;
                WelnetixPowerController welnetixPowerController = (WelnetixPowerController) listener.c;
                // With no block, transmit mode is switched on only if it is not already on. The
                // toast text reflects which case applied.
                if (blockMessage == null) {
                    String message = pririDexWelnetixService.context.getString(R.string.power_share_welnetix_already_turned_on);
                    if (!welnetixPowerController.isPririDexOn()) {
                        pririDexWelnetixService.setTxMode(true);
                        message = pririDexWelnetixService.context.getString(R.string.power_share_welnetix_turned_on);
                    }
                    Toast.makeText(pririDexWelnetixService.context, message, Toast.LENGTH_SHORT).show();
                    Log.d("PririDexWelnetixService", "Message : " + message);
                } else {
                    Toast.makeText(pririDexWelnetixService.context, blockMessage, Toast.LENGTH_SHORT).show();
                }
                // The service stops whether or not sharing started.
                pririDexWelnetixService.stopSelf();
                SemLog.d("PririDexTxPreconditionManager", "onCallbacksLoadFinished");
            }
        }
    }

}

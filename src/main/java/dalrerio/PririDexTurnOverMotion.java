/*
 * Tracks whether the device lies face up or face down through the vendor sensor-hub context
 * service (type 22) and reacts to each flip. start registers this object as the listener, and each
 * position change updates devicePosition and screenDown. Face up calls updateCoverScreen and then
 * wakes the device; face down puts the device to sleep and then calls updateCoverScreen.
 * updateCoverScreen forces display device 5 while connected is true and 0 otherwise. stop
 * unregisters whenever a listener may be registered, while unregister skips this as long as
 * screenDown is true.
 */
package dalrerio;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import com.samsung.android.hardware.context.SemContextEvent;
import com.samsung.android.hardware.context.SemContextListener;
import com.samsung.android.hardware.context.SemContextManager;
import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

import strings.LogMessages;
import app.compat.GlobalCompat;

public final class PririDexTurnOverMotion implements SemContextListener {
    /**
     * Set only in the constructor: true when the sensorhub feature exists and the context service
     * reports type 22 as available. Every register and unregister path checks it.
     */
    public boolean available = false;
    public Context context = null;
    public SemContextManager contextManager = null;
    /**
     * True after a face-down event and false after face up; unregister keeps the listener while it
     * is true.
     */
    public boolean screenDown = false;
    /**
     * Never assigned in this class; updateCoverScreen reads it to choose the forced display
     * device.
     */
    public boolean connected = false;
    public PowerManager powerManager = null;
    /**
     * Last handled position. It starts at 0, so the first event with position 1 or 2 always counts
     * as a change.
     */
    public int devicePosition = 0;
    public SemWindowManager windowManager = null;

    public PririDexTurnOverMotion(Context context) {
        SemLog.i("PririDexTurnOverMotion", "PririDexTurnOverMotion()");
        this.context = context;
        this.windowManager = SemWindowManager.getInstance();
        this.powerManager = (PowerManager) this.context.getSystemService("power");
        if (this.context.getPackageManager().hasSystemFeature("com.sec.feature.sensorhub")) {
            this.contextManager = (SemContextManager) context.getSystemService("scontext");
            if (this.contextManager != null) {
                this.available = this.contextManager.isAvailableService(22);
            }
        }
    }

    public final void start() {
        // Unregistering first means repeated start calls leave one registration rather than
        // stacking listeners.
        stop();
        SemLog.d("PririDexTurnOverMotion", "registerListener()");
        if (this.available) {
            // Fetched again because stop and unregister set this field to null after
            // unregistering.
            this.contextManager = (SemContextManager) this.context.getSystemService("scontext");
            this.contextManager.registerListener(this, 22);
        }
    }

    public final void updateCoverScreen() {
        if (this.windowManager == null) {
            this.windowManager = SemWindowManager.getInstance();
        }
        LogMessages.appendAndLog(new StringBuilder("runCoverScreen isConnected : "), this.connected, "PririDexTurnOverMotion");
        // When connected, the device is woken just before display device 5 is forced; otherwise
        // device 0 is forced with no wake.
        if (this.connected) {
            GlobalCompat.wakeUp(this.context, SystemClock.uptimeMillis());
            this.windowManager.setForcedDefaultDisplayDevice(5);
            return;
        }
        this.windowManager.setForcedDefaultDisplayDevice(0);
    }

    public final void stop() {
        // Clears the sensor-info flag, unregisters and nulls the manager, so the next start has to
        // fetch it again.
        if (this.contextManager != null && this.available) {
            SemLog.d("PririDexTurnOverMotion", "stopTurnOverMotion()");
            PririDexUtils.setSensorInfoPririDex(this.context, false);
            this.contextManager.unregisterListener(this, 22);
            this.contextManager = null;
        }
    }

    public final void unregister() {
        // Same steps as stop, but skipped while screenDown is true, so a later face-up event is
        // still delivered.
        if (this.contextManager != null && !this.screenDown && this.available) {
            SemLog.d("PririDexTurnOverMotion", "unregisterListener()");
            PririDexUtils.setSensorInfoPririDex(this.context, false);
            this.contextManager.unregisterListener(this, 22);
            this.contextManager = null;
        }
    }

    public final void onSemContextChanged(SemContextEvent semContextEvent) {
        int position;
        // Events that isTxEvent rejects are ignored, and a position equal to devicePosition does
        // nothing, so each flip is handled once.
        if (PririDexUtils.isTxEvent(semContextEvent)) {
            position = semContextEvent.getDevicePositionContext().getPosition();
            if (this.devicePosition != position) {
                // Only 1 (up) and 2 (down) are acted on. Any other value leaves devicePosition
                // unchanged, so a following 1 or 2 still counts as a change.
                if (position == 1) {
                    SemLog.i("PririDexTurnOverMotion", "SCREEN_UP");
                    this.devicePosition = position;
                    this.screenDown = false;
                    updateCoverScreen();
                    GlobalCompat.wakeUp(this.context, SystemClock.uptimeMillis());
                } else if (position == 2) {
                    SemLog.i("PririDexTurnOverMotion", "SCREEN_DOWN");
                    this.devicePosition = position;
                    this.screenDown = true;
                    // On face down the device sleeps first and the display is updated after; on
                    // face up the order is reversed.
                    this.powerManager.goToSleep(SystemClock.uptimeMillis());
                    updateCoverScreen();
                }
            }
        }
    }
}

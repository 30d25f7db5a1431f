package priridex;

import android.content.Context;
import android.os.PowerManager;
import android.os.SystemClock;

import com.samsung.android.hardware.context.SemContextEvent;
import com.samsung.android.hardware.context.SemContextListener;
import com.samsung.android.hardware.context.SemContextManager;
import com.samsung.android.util.SemLog;
import com.samsung.android.view.SemWindowManager;

import app.compat.GlobalCompat;
import dalrerio.PririDexUtils;

/**
 * Follows the device position while power share runs: turned face down the phone sleeps and, when
 * the cover screen is forced, shows on the cover display (device 5); face up it wakes. available
 * stays false without the sensor hub, and register then does nothing.
 */
public final class TurnOverController implements SemContextListener {
    public final Context context;
    public boolean available = false;
    public boolean forced = false;
    public boolean screenDown = false;
    public int devicePosition = 0;
    public SemContextManager receiver = null;
    public SemContextListener listener = null;
    public final PowerManager powerManager;
    public SemWindowManager windowManager;

    public TurnOverController(Context context) {
        this.context = context;
        this.windowManager = SemWindowManager.getInstance();
        this.powerManager = (PowerManager) context.getSystemService("power");
        if (context.getPackageManager().hasSystemFeature("com.sec.feature.sensorhub")) {
            SemContextManager contextManager = (SemContextManager) context.getSystemService("scontext");
            if (contextManager != null) {
                this.available = contextManager.isAvailableService(22);
            }
        }
    }

    public void register() {
        if (this.available) {
            this.receiver = (SemContextManager) this.context.getSystemService("scontext");
            this.listener = this;
            this.receiver.registerListener(this.listener, 22);
        }
    }

    public void unregister() {
        if (this.receiver != null && this.listener != null && this.available) {
            this.receiver.unregisterListener(this.listener, 22);
        }
    }

    public void updateCoverScreen() {
        if (this.forced) {
            GlobalCompat.wakeUp(this.context, SystemClock.uptimeMillis());
            this.windowManager.setForcedDefaultDisplayDevice(5);
            return;
        }
        this.windowManager.setForcedDefaultDisplayDevice(0);
    }

    public void onSemContextChanged(SemContextEvent semContextEvent) {
        if (!PririDexUtils.isTxEvent(semContextEvent)) {
            return;
        }
        int position = semContextEvent.getDevicePositionContext().getPosition();
        if (this.devicePosition == position) {
            return;
        }
        if (position == 1) {
            SemLog.i("TurnOverController", "SCREEN_UP");
            this.devicePosition = position;
            this.screenDown = false;
            updateCoverScreen();
            GlobalCompat.wakeUp(this.context, SystemClock.uptimeMillis());
        } else if (position == 2) {
            SemLog.i("TurnOverController", "SCREEN_DOWN");
            this.devicePosition = position;
            this.screenDown = true;
            this.powerManager.goToSleep(SystemClock.uptimeMillis());
            updateCoverScreen();
        }
    }
}

package app.security.bridge;

import android.util.Log;

/** The app protection module; on this device it reports no state of its own. */
public final class KapModule extends SecurityModule {
    /** Told the module's state: 3 once the attestation safe mode has been turned off. */
    public Callback callback;

    /** Told the module's state. */
    public interface Callback {
        void notifyState(int state);
    }

    /** Turns the attestation safe mode off; a device without the attestation service has none to turn off. */
    public static void disableTimaSafeMode() {
        Log.i("DS_KAP", "disableTimaSafeMode");
    }

    @Override
    public Object getState() {
        return null;
    }
}

package app.welnetix.capsule;

import com.samsung.android.sdk.bixby2.provider.CapsuleProvider;

import java.util.TimerTask;

/**
 * Timer task that clears the capsule provider's flag.
 */
public final class ResetCapsuleTask extends TimerTask {
    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        // Sets CapsuleProvider.t back to false when the timer fires.
        CapsuleProvider.t = false;
    }
}

package agreement;

import android.text.TextUtils;

import app.glance2.AppHelperKt;

/**
 * Sends one stored agreement (its id and the time it was given) for a tracking id and tells the
 * callback how it went. No agreement server is reachable from this device, so a send never
 * succeeds and the agreement stays stored.
 */
public final class AgreementTask implements Runnable {
    public final String trackingId;
    public final String id;
    public final long time;
    public final AgreementCallback callback;

    public AgreementTask(String trackingId, String id, long time, AgreementCallback callback) {
        this.trackingId = trackingId;
        this.id = id;
        this.time = time;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(trackingId)) {
            AppHelperKt.logWingWarning("agreement not sent: no tracking id");
        } else {
            AppHelperKt.logDebug("agreement not sent: no agreement server, id " + id + " kept");
        }
        callback.onResult(false);
    }
}

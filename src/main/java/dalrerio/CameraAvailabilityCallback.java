/*
 * Keeps the manager's per-camera usage entries current from camera2 availability events. A camera
 * that becomes unavailable is stored as true (in use) and one that becomes available as false, and
 * each event signals the manager with "camera_manager".
 */
package dalrerio;

import android.hardware.camera2.CameraManager;

import app.settings.advanced.TextLogger;

public final class CameraAvailabilityCallback extends CameraManager.AvailabilityCallback {
    public final PririDexTxPreconditionManager manager;

    public CameraAvailabilityCallback(PririDexTxPreconditionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onCameraAvailable(String cameraId) {
        // The base AvailabilityCallback methods are empty by default, so the super call only keeps
        // the override chain intact before the entry is updated.
        super.onCameraAvailable(cameraId);
        TextLogger.logWithText("onCamera Off : ", cameraId, "PririDexTxPreconditionManager");
        PririDexTxPreconditionManager preconditionManager = this.manager;
        preconditionManager.cameraUsage.put(cameraId, false);
        preconditionManager.onCallbackLoaded("camera_manager");
    }

    @Override
    public final void onCameraUnavailable(String cameraId) {
        super.onCameraUnavailable(cameraId);
        TextLogger.logWithText("onCamera On : ", cameraId, "PririDexTxPreconditionManager");
        PririDexTxPreconditionManager preconditionManager = this.manager;
        // The camera2 framework reports a camera as unavailable when a client has opened it, so
        // this id is marked true until onCameraAvailable resets it.
        preconditionManager.cameraUsage.put(cameraId, true);
        preconditionManager.onCallbackLoaded("camera_manager");
    }
}

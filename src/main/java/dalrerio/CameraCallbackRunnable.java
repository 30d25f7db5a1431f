package dalrerio;

/**
 * Runs on the camera callback thread: kind 0 registers the manager's camera availability callback,
 * any other kind unregisters it.
 */
public final class CameraCallbackRunnable implements Runnable {
    public final PririDexTxPreconditionManager manager;
    public final int kind;

    public CameraCallbackRunnable(PririDexTxPreconditionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 0) {
            PririDexTxPreconditionManager.registerCameraCallback(this.manager);
        } else {
            PririDexTxPreconditionManager.unregisterCameraCallback(this.manager);
        }
    }
}

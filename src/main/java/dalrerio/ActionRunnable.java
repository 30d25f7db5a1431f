/*
 * Wraps a camera-callback step on the manager as a Runnable so it can be posted elsewhere. Action
 * 0 registers the camera callback and any other value unregisters it.
 */
package dalrerio;

public final class ActionRunnable implements Runnable {
    public final int action;
    public final PririDexTxPreconditionManager manager;

    public ActionRunnable(PririDexTxPreconditionManager manager, int action) {
        this.action = action;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int i = this.action;
        PririDexTxPreconditionManager preconditionManager = this.manager;
        switch (i) {
            case 0:
                PririDexTxPreconditionManager.registerCameraCallback(preconditionManager);
                return;
            // Every non-zero action, negative ones included, takes the unregister path.
            default:
                PririDexTxPreconditionManager.unregisterCameraCallback(preconditionManager);
                return;
        }
    }
}

package priridex;

import android.content.Context;

import androidx.picker.features.composable.widget.d_2;

import app.excepted.ui.ClickDispatcher2;

import dalrerio.PririDexTxPreconditionManager;

/**
 * The controller the wireless power share service keeps while it is asked to turn on: the TX
 * preconditions, listened to from start until stop. Once all their sources have answered, the
 * preconditions tell the service (the callback's target) to turn sharing on or why not, and it stops.
 */
public final class SeekHoverListener {
    public final Context context;
    public final PririDexTxPreconditionManager preconditions;

    public SeekHoverListener(Context context) {
        this.context = context;
        this.preconditions = new PririDexTxPreconditionManager(context);
    }

    public void start() {
        preconditions.registerReceivers();
    }

    public void stop() {
        preconditions.unregisterReceivers();
    }

    /** The service and its power share checker, as the preconditions' listener carries them. */
    public void setCallback(Object callback) {
        ClickDispatcher2 dispatcher = (ClickDispatcher2) callback;
        preconditions.setListener(new d_2(dispatcher.kind, dispatcher.target, dispatcher.secondTarget));
    }
}

package priridex;

import android.content.Context;

/**
 * The controller the wireless power share service keeps while TX mode is on: started when the
 * service is asked to turn on, stopped in onDestroy. The callback is held until stop.
 */
public final class SeekHoverListener {
    public final Context context;
    public Object callback;
    public boolean started = false;

    public SeekHoverListener(Context context) {
        this.context = context;
    }

    public void start() {
        this.started = true;
    }

    public void stop() {
        this.started = false;
        this.callback = null;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }
}

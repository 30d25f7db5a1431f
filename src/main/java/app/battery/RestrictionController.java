/*
 * Marks apps in a usage list as background-restricted by colouring their TextView orange.
 * showRestrictionState tags each view with a packageName_count key. On a cache miss it posts an
 * AppUsageRequest to handler, whose looper thread fills restrictedMap and then posts the request
 * back through uiHandler. stop() quits that thread, drops handler and clears the cache. While
 * handler is null, cache misses send nothing.
 */
package app.battery;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.battery.entity.AppUsageEntity;
import com.samsung.android.sm.common.utils.RestrictionManager;
import com.samsung.android.util.SemLog;

import java.util.HashMap;

public final class RestrictionController {
    public final Context context;
    public final RestrictionManager restrictionManager;
    public HandlerThread thread;
    public final MultiTypeHandler uiHandler;
    public RestrictionMessageHandler handler;
    /**
     * Keys are packageName + "_" + count. An entry exists only for an app found
     * background-restricted, so absence means either unrestricted or not yet checked.
     */
    public final HashMap restrictedMap;

    public RestrictionController(Context context) {
        this.uiHandler = new MultiTypeHandler(this);
        this.restrictedMap = new HashMap();
        // Holding the application context keeps this long-lived controller from pinning an
        // Activity.
        this.context = context.getApplicationContext();
        this.restrictionManager = new RestrictionManager(this.context);
    }

    public final void showRestrictionState(AppUsageEntity entity, TextView textView) {
        entity.getPkgUid();
        if (entity.getPkgUid().packageName != null) {
            String key = entity.getPkgUid().packageName + "_" + entity.getCount();
            textView.setTag(key);
            // A cached entry means the lookup found the app background-restricted, so the text
            // turns orange and no message is sent.
            if (((RestrictedEntry) this.restrictedMap.get(key)) != null) {
                textView.setTextColor(this.context.getColor(R.color.basic_token_sys_orange));
                return;
            }
            Handler messageHandler = this.handler;
            if (messageHandler != null) {
                AppUsageRequest appUsageRequest = new AppUsageRequest();

                appUsageRequest.entity = entity;
                appUsageRequest.view = textView;
                // The restriction lookup runs on handler's looper thread, not the caller's; a null
                // packageName skips everything above, so no request is made.
                messageHandler.obtainMessage(0, appUsageRequest).sendToTarget();
            }
        }
    }

    /**
     * Synchronized so that concurrent stops cannot both tear down the same thread. join waits up
     * to 500 ms and then carries on even if the thread is still busy. A second call does nothing
     * because thread is already null, and the cache is cleared only when a thread existed.
     */
    public final synchronized void stop() {
        if (this.thread != null) {
            this.thread.quitSafely();
            try {
                this.thread.join(500L);
            } catch (InterruptedException e) {
                SemLog.e("DC.AnomalyInfoLoader", "Error stopping thread", e);
            }
            this.thread = null;
            this.handler = null;
            this.restrictedMap.clear();
        }
    }
}

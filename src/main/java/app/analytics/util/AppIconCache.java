/*
 * Keeps an icon cache keyed by PkgUid and fills ImageViews without blocking the caller. loadIcon
 * shows a cached or placeholder drawable at once and queues an IconRequest to a worker handler on
 * a background HandlerThread. That handler loads the icon, rescales it for non-default sizes and
 * stores it, then hands the request to a main-thread handler, which sets the icon only if the
 * view's tag still matches. startLoaderThread must run before loadIcon can queue work. The map and
 * its insertion-order key list share the map's monitor and are held to 128 entries by dropping the
 * oldest key.
 */
package app.analytics.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.Looper;
import android.widget.ImageView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.util.SemLog;

import java.util.HashMap;
import java.util.LinkedList;

public final class AppIconCache {
    /**
     * Shared by every instance; only the first constructor that finds it null picks its density,
     * so later instances with other sizes reuse that drawable.
     */
    public static volatile Drawable defaultIcon = null;
    public final Context context;
    public final AppLabelProvider iconSource;
    /**
     * A dimension resource id, not pixels; the worker rescales loaded icons only when it differs
     * from R.dimen.app_icon_size.
     */
    public final int iconSize;
    public HandlerThread loaderThread = null;
    public IconHandler uiHandler = null;
    public IconHandler workerHandler = null;
    /**
     * Read and written only under its own monitor, which also guards recentKeys.
     */
    public final HashMap iconMap = new HashMap(64);
    public final LinkedList recentKeys = new LinkedList();

    public AppIconCache(Context context) {
        this(context, R.dimen.app_icon_size);
    }

    public final void loadIcon(PkgUid pkgUid, ImageView imageView, boolean useDefaultIcon) {
        if (pkgUid == null || imageView == null) {
            return;
        }
        // The tag marks which request the view now belongs to; the main-thread handler skips
        // results whose key no longer matches, so a recycled view is not given another package's
        // icon.
        imageView.setTag(pkgUid);
        Drawable drawable = null;
        Drawable placeholder = null;
        synchronized (iconMap) {
            Drawable cached = (Drawable) iconMap.get(pkgUid);
            if (cached != null) {
                drawable = cached;
            }
        }
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            return;
        }
        if (useDefaultIcon) {
            placeholder = defaultIcon;
        }
        // With useDefaultIcon false this sets null, clearing whatever a reused view still shows
        // until the load finishes.
        imageView.setImageDrawable(placeholder);
        IconRequest iconRequest = new IconRequest();
        iconRequest.pkgUid = pkgUid;
        iconRequest.imageView = imageView;
        IconHandler iconHandler = this.workerHandler;
        if (iconHandler != null) {
            // Queued at the front so the newest request is loaded first; with no worker handler
            // (thread not started or already stopped) nothing loads and the placeholder stays.
            iconHandler.sendMessageAtFrontOfQueue(iconHandler.obtainMessage(0, iconRequest));
        }
    }

    public final synchronized void startLoaderThread() {
        if (loaderThread != null) {
            if (loaderThread.isAlive()) {
                SemLog.d("DC.AppIconCache", "Reusing existing HandlerThread.");
                return;
            }
        }
        SemLog.d("DC.AppIconCache", "Creating new HandlerThread.");
        loaderThread = new HandlerThread("AppIconLoaderThread");
        loaderThread.start();
        // getLooper waits until the new thread has prepared its looper and returns null if the
        // thread has already ended.
        Looper looper = loaderThread.getLooper();
        if (looper != null) {
            workerHandler = new IconHandler(this, looper);
        }
        uiHandler = new IconHandler(this);
    }

    public final void stopLoaderThread() {
        if (loaderThread != null) {
            SemLog.d("DC.AppIconCache", "Stopping HandlerThread.");
            loaderThread.quitSafely();
            try {
                // Joining before the handlers are nulled lets the worker finish its last message
                // while uiHandler is still set.
                loaderThread.join();
            } catch (InterruptedException e) {
                SemLog.e("DC.AppIconCache", "Error while stopping HandlerThread.", e);
            }
            loaderThread = null;
            workerHandler = null;
            uiHandler = null;
        }
    }

    public AppIconCache(Context context, int iconSize) {
        this.iconSource = new AppLabelProvider(context);
        this.context = context;
        this.iconSize = iconSize;
        if (defaultIcon == null) {
            Resources resources = context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(iconSize);
            int[] densities = {120, 160, 213, 240, 320, 480, 640};
            int density = densities[6];
            // pick the lowest density whose 48dp launcher icon is at least the requested size
            for (int index = 6; index >= 0; index--) {
                int candidate = densities[index];
                // Example: a 96 px size gives 640→192, 480→144 and 320→96, which pass, while
                // 240→72 fails, so density ends at 320; a size above 192 px keeps the 640 default.
                if ((candidate * 48.0f) / 160.0f >= dimensionPixelSize) {
                    density = candidate;
                }
            }
            defaultIcon = resources.getDrawableForDensity(android.R.mipmap.sym_def_app_icon, density, (Resources.Theme) null);
        }
    }
}

/*
 * Caches app icons keyed by PkgUid and fills ImageViews with them without loading on the main
 * thread. loadIcon serves a cache hit at once; on a miss it shows a placeholder and queues an
 * IconRequest to the loader-thread IconHandler, which fetches and stores the icon and then passes
 * the request to the main-thread IconHandler to apply. startThread must run before misses can
 * load, and stopThread ends the thread and drops both handlers. The cache map and its key queue
 * are shared with IconHandler, which holds the map's lock while changing either.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
     * Static, so one fallback icon serves every instance; it is built by the first constructor
     * that finds it null.
     */
    public static volatile Drawable defaultIcon;
    public final Context context;
    public final PkgUtils iconProvider;
    /**
     * Maps PkgUid to Drawable; IconHandler keeps it at no more than 128 entries.
     */
    public final HashMap iconCache;
    public final int iconSizeResId;
    public HandlerThread loaderThread;
    public IconHandler loaderHandler;
    public IconHandler uiHandler;
    /**
     * Holds keys in the order they were stored, so eviction drops the earliest stored icon rather
     * than the least recently read one.
     */
    public final LinkedList recentQueue;

    public final void loadIcon(PkgUid pkgUid, ImageView imageView, boolean useFallback) {
        if (pkgUid != null && imageView != null) {
            // The tag records which key this view now wants; the main-thread handler checks it
            // before applying a result, so a recycled view never gets an icon from an older
            // request.
            imageView.setTag(pkgUid);
            Drawable cachedIcon;
            synchronized (iconCache) {
                cachedIcon = (Drawable) iconCache.get(pkgUid);
            }
            if (cachedIcon != null) {
                imageView.setImageDrawable(cachedIcon);
                return;
            } else {
                // Replacing the old image keeps a recycled view from showing another app's icon
                // while the new one loads.
                imageView.setImageDrawable(useFallback ? defaultIcon : null);
            }
            IconRequest req = new IconRequest();
            req.pkgUid = pkgUid;
            req.imageView = imageView;
            IconHandler iconHandler = loaderHandler;
            if (iconHandler != null) {
                // Posting at the front makes the newest request load first, so the most recently
                // bound views are served first. With no loader handler, nothing is queued and the
                // placeholder stays.
                iconHandler.sendMessageAtFrontOfQueue(iconHandler.obtainMessage(0, req));
            }
        }
    }

    public final synchronized void startThread() {
        // Builds a new thread and handlers when none was started or the old thread has died; a
        // live thread is kept along with its handlers.
        if (loaderThread == null || !loaderThread.isAlive()) {
            SemLog.d("DC.AppIconCache", "Creating new HandlerThread.");

            loaderThread = new HandlerThread("AppIconLoaderThread");
            loaderThread.start();

            // getLooper waits until the new thread's looper is ready; the null check covers a
            // thread that has already exited.
            Looper looper = loaderThread.getLooper();
            if (looper != null) {
                loaderHandler = new IconHandler(this, looper);
            }

            uiHandler = new IconHandler(this);
            return;
        }
        SemLog.d("DC.AppIconCache", "Reusing existing HandlerThread.");
    }

    public final void stopThread() {
        if (loaderThread != null) {
            SemLog.d("DC.AppIconCache", "Stopping HandlerThread.");
            // quitSafely lets messages that are already due run before the looper ends, and join
            // then waits for the thread to finish.
            loaderThread.quitSafely();

            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                SemLog.e("DC.AppIconCache", "Error while stopping HandlerThread.", e);
            }

            loaderThread = null;
            loaderHandler = null;
            // With the handlers cleared, later loadIcon misses queue nothing until startThread
            // runs again.
            uiHandler = null;
        }
    }

    /**
     * Drops the cached icons, so memory is given back when the app is asked to trim; icons are
     * loaded again on the next request.
     */
    public final synchronized void clearIconCache() {
        iconCache.clear();
        recentQueue.clear();
    }

    public AppIconCache(Context context) {
        this(context, R.dimen.app_icon_size);
    }

    public AppIconCache(Context context, int iconSizeResId) {
        loaderThread = null;
        uiHandler = null;
        loaderHandler = null;
        iconCache = new HashMap(64);
        recentQueue = new LinkedList();
        iconProvider = new PkgUtils(context);
        this.context = context;
        this.iconSizeResId = iconSizeResId;

        // Only the first instance in a process builds the shared fallback icon, sized from its own
        // size resource; later instances reuse that icon whatever their size.
        if (defaultIcon == null) {
            Resources resources = context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(iconSizeResId);
            int[] possibleDensities = new int[]{120, 160, 213, 240, 320, 480, 640};
            int selectedDensity = 640;

            // Pick the lowest density whose 48dp icon still covers the requested size
            for (int i = 6; i >= 0; i--) {
                // A 48dp icon is density*48/160 px. Example: a 144px size gives 192 at 640 and 144
                // at 480, and both cover it, while 320 gives 96. The downward loop keeps the last
                // match, 480. Sizes above 192px leave the 640 default.
                int density = possibleDensities[i];
                if (((float) density) * 48.0f / 160.0f >= ((float) dimensionPixelSize)) {
                    selectedDensity = density;
                }
            }

            defaultIcon = resources.getDrawableForDensity(android.R.mipmap.sym_def_app_icon, selectedDensity, null);
        }
    }
}

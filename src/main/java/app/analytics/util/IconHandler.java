package app.analytics.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;

/**
 * One class serves both threads; mode, fixed by the constructor used, selects background loading
 * or main-thread view updates.
 */
public final class IconHandler extends Handler {
    /** 0 loads icons on the background thread, 1 updates views on the main thread. */
    public final int mode;
    public final AppIconCache cache;

    /**
     * Handler for loading icons in a background thread.
     * This handler listens for messages containing {@link IconRequest} objects,
     * retrieves the corresponding application icon from the cache's icon source,
     * and sends a message back to the UI to update the image view.
     *
     * @param cache    The AppIconCache instance that owns this handler.
     * @param looper   The looper for the background thread where this handler
     *                 will process messages.
     */
    public IconHandler(AppIconCache cache, Looper looper) {
        super(looper);
        this.mode = 0;
        this.cache = cache;
    }

    /**
     * In background mode, loads, scales and caches the icon for the request and forwards
     * the request to the UI handler. In UI mode, updates the ImageView associated with
     * the request with the cached icon, if the view still shows the same package.
     *
     * @param message The message containing an {@link IconRequest} object.
     */
    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        switch (this.mode) {
            case 0: {
                IconRequest iconRequest = (IconRequest) message.obj;
                if (iconRequest != null) {
                    Drawable drawable = this.cache.iconSource.getIcon(iconRequest.pkgUid);
                    // A null icon caches nothing and sends no UI update, so the view keeps its
                    // placeholder.
                    if (drawable != null) {
                        Context context = this.cache.context;
                        int iconSize = this.cache.iconSize;
                        // Compares resource ids: only a non-default size is rasterized, into a
                        // square bitmap of that dimension.
                        if (iconSize != R.dimen.app_icon_size) {
                            // A drawable without an intrinsic size yields a 1x1 bitmap instead.
                            Bitmap bitmap = drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 ? Bitmap.createBitmap(context.getResources().getDimensionPixelSize(iconSize), context.getResources().getDimensionPixelSize(iconSize), Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                            drawable.draw(canvas);
                            drawable = new BitmapDrawable(context.getResources(), bitmap);
                        }
                        AppIconCache appIconCache = this.cache;
                        PkgUid pkgUid = iconRequest.pkgUid;
                        // iconMap and recentKeys are guarded together by the iconMap lock. Once
                        // the map holds more than 128 entries, the earliest queued key is evicted.
                        synchronized (appIconCache.iconMap) {
                            appIconCache.iconMap.put(pkgUid, drawable);
                            appIconCache.recentKeys.offer(pkgUid);
                            if (appIconCache.iconMap.size() > 128) {
                                PkgUid oldestKey = (PkgUid) appIconCache.recentKeys.poll();
                                if (oldestKey != null) {
                                    appIconCache.iconMap.remove(oldestKey);
                                }
                            }
                        }
                        IconHandler iconHandler = this.cache.uiHandler;
                        // Posted to the front of the queue, so the newest result reaches the UI
                        // first.
                        iconHandler.sendMessageAtFrontOfQueue(iconHandler.obtainMessage(0, iconRequest));
                    }
                }
                return;
            }
            default: {
                Drawable cachedDrawable;
                IconRequest request = (IconRequest) message.obj;
                // The tag check drops results for views that have since been rebound to another
                // package.
                if (request != null && request.pkgUid.equals(request.imageView.getTag())) {
                    PkgUid pkgUid = request.pkgUid;
                    synchronized (cache.iconMap) {
                        cachedDrawable = (Drawable) cache.iconMap.get(pkgUid);
                    }
                    if (cachedDrawable != null) {
                        request.imageView.setImageDrawable(cachedDrawable);
                    }
                }
                return;
            }
        }
    }

    /**
     * Handler for updating the UI with the loaded icon in the main thread.
     * This handler listens for messages containing {@link IconRequest} objects,
     * retrieves the icon from the cache for the corresponding package UID,
     * and sets it as the drawable for the associated image view.
     *
     * @param cache The AppIconCache instance that owns this handler.
     */
    public IconHandler(AppIconCache cache) {
        super(Looper.getMainLooper());
        this.mode = 1;
        this.cache = cache;
    }
}

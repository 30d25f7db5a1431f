/*
 * Runs both halves of AppIconCache's loading, split by mode. Mode 0 runs on the loader thread: it
 * gets an icon from PkgUtils, redraws it when a non-default size resource was set, stores it with
 * bounded eviction, and forwards the same IconRequest to the main-thread handler. Mode 1 applies
 * the cached icon, but only while the view is still tagged with that request's key.
 */
package app.util;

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

public final class IconHandler extends Handler {
    // 0 loads icons into the cache on the loader thread, 1 applies cached icons on the main thread
    public final int mode;
    public final AppIconCache owner;

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        Drawable drawable;
        switch (mode) {
            case 0:
                IconRequest iconRequest = (IconRequest) msg.obj;
                // A null request or a null icon ends the work here, and the view keeps its
                // placeholder.
                if (iconRequest != null && (drawable = owner.iconProvider.getAppIcon(iconRequest.pkgUid)) != null) {
                    AppIconCache appIconCache = owner;
                    PkgUid pkgUid = iconRequest.pkgUid;
                    Context context = appIconCache.context;
                    int sizeResId = appIconCache.iconSizeResId;
                    if (sizeResId != R.dimen.app_icon_size) {
                        // Redraws the icon into a square bitmap of the configured size. An icon
                        // that reports no intrinsic size is drawn into a 1x1 bitmap instead.
                        Bitmap bitmap = drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0 ? Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) : Bitmap.createBitmap(context.getResources().getDimensionPixelSize(sizeResId), context.getResources().getDimensionPixelSize(sizeResId), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                        drawable = new BitmapDrawable(context.getResources(), bitmap);
                    }
                    synchronized (appIconCache.iconCache) {
                        appIconCache.iconCache.put(pkgUid, drawable);
                        appIconCache.recentQueue.offer(pkgUid);
                        // Keeps the cache at no more than 128 icons: each insert past the limit
                        // evicts the key polled from the front of recentQueue, which is the
                        // earliest stored.
                        if (appIconCache.iconCache.size() > 128) {
                            PkgUid oldestUid = (PkgUid) appIconCache.recentQueue.poll();
                            if (oldestUid != null) {
                                appIconCache.iconCache.remove(oldestUid);
                            }
                        }
                    }
                    Handler handler = owner.uiHandler;
                    // Posting at the front makes a freshly loaded icon apply ahead of other
                    // messages waiting on the main looper.
                    handler.sendMessageAtFrontOfQueue(handler.obtainMessage(0, iconRequest));
                    return;
                }
                return;
            default:
                IconRequest shownRequest = (IconRequest) msg.obj;
                // A view that was rebound to another key after the request was made fails this
                // check, and the result is dropped.
                if (shownRequest != null && shownRequest.pkgUid.equals(shownRequest.imageView.getTag())) {
                    AppIconCache shownCache = owner;
                    PkgUid shownUid = shownRequest.pkgUid;
                    synchronized (shownCache.iconCache) {
                        // The icon is read again from the cache rather than carried in the
                        // message, so an icon evicted in the meantime is simply not shown.
                        drawable = (Drawable) shownCache.iconCache.get(shownUid);
                    }
                    if (drawable != null) {
                        shownRequest.imageView.setImageDrawable(drawable);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public IconHandler(AppIconCache appIconCache, Looper looper) {
        super(looper);
        // The constructor that takes a looper serves mode 0; the one without binds to the main
        // looper for mode 1.
        mode = 0;
        owner = appIconCache;
    }
    public IconHandler(AppIconCache appIconCache) {
        super(Looper.getMainLooper());
        mode = 1;
        owner = appIconCache;
    }
}

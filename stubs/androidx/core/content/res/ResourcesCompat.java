// Stand-in for AndroidX ResourcesCompat: resource lookups with a theme, and the font callback.
package androidx.core.content.res;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    public static Drawable getDrawable(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }

    public static int getColor(Resources res, int id, Resources.Theme theme) {
        return res.getColor(id, theme);
    }

    public static Typeface getFont(android.content.Context context, int id) {
        return context.getResources().getFont(id);
    }

    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        public abstract void onFontRetrievalFailed(int reason);

        /** Posts the retrieved typeface to the callback. */
        public static void a(FontCallback callback, Typeface typeface) {
            callback.onFontRetrieved(typeface);
        }

        /** Posts the failure reason to the callback. */
        public static void b(FontCallback callback, int reason) {
            callback.onFontRetrievalFailed(reason);
        }

        public final void callbackSuccessAsync(final Typeface typeface, Handler handler) {
            (handler == null ? new Handler(Looper.getMainLooper()) : handler).post(() -> onFontRetrieved(typeface));
        }

        public final void callbackFailAsync(final int reason, Handler handler) {
            (handler == null ? new Handler(Looper.getMainLooper()) : handler).post(() -> onFontRetrievalFailed(reason));
        }
    }
}

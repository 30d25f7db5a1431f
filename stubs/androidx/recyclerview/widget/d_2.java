// Stand-in for a short-named class (d_2) that the code uses in two roles: an animation spec, whose duration in
// milliseconds (b) and interpolator (c) a value animation runs with; and the callback that hears when a package's cache
// was cleared for an open dialog (constructed with the dialog and the time the clearing started), which then closes
// the dialog on the main thread.
package androidx.recyclerview.widget;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.sm.iafd.wrapper.PackageManagerWrapper;

public final class d_2 implements PackageManagerWrapper.ClearAppCacheCallback {
    public final long b;
    public final Object c;
    private final Dialog dialog;
    private final long startTime;

    public d_2(long duration, Object interpolator) {
        this.b = duration;
        this.c = interpolator;
        this.dialog = null;
        this.startTime = 0;
    }

    public d_2(Dialog dialog, long startTime) {
        this.b = 0;
        this.c = null;
        this.dialog = dialog;
        this.startTime = startTime;
    }

    @Override
    public void onCacheCleared(boolean cleared) {
        Log.i("AppErrorDialog", "cache cleared: " + cleared + " in " + (System.currentTimeMillis() - startTime) + " ms");
        new Handler(Looper.getMainLooper()).post(dialog::dismiss);
    }
}

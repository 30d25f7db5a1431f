/*
 * Fires when either protection setting that JalviBexLiveData registered it for changes, and asks
 * the owning view model to queue a reload; the request is dropped once that view model is cleared.
 */
package app.battery2;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.util.SemLog;

public final class JalviBexContentObserver extends ContentObserver {
    public final JalviBexViewModel owner;

    public JalviBexContentObserver(JalviBexViewModel owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        SemLog.d("DC.JalviBexViewModel", "Detect change battery protection option");
        JalviBexViewModel.scheduleReload(this.owner);
    }
}

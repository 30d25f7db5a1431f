/*
 * ContentObserver used by PerformanceCategory for its three watched global settings. Every change,
 * whichever setting fires it, makes the category recompute its summary.
 */
package app.dashboard5;

import android.database.ContentObserver;
import android.os.Handler;

import com.samsung.android.sm.score.data.OptData;

public final class SettingObserver extends ContentObserver {
    public final int index;
    public final PerformanceCategory target;

    public SettingObserver(final PerformanceCategory target, Handler handler, int i) {
        super(handler);
        index = i;
        this.target = target;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // The index is fixed at construction, but every branch does the same thing: it calls the
        // base onChange and then updateSummary with no error data.
        switch (index) {
            case 0:
                super.onChange(selfChange);
                target.updateSummary((OptData) null);
                break;
            case 1:
                super.onChange(selfChange);
                target.updateSummary((OptData) null);
                break;
            default:
                super.onChange(selfChange);
                target.updateSummary((OptData) null);
                break;
        }
    }
}

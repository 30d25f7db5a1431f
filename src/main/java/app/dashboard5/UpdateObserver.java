/*
 * ContentObserver used by SoftwareUpdateCategory for the badge and last-checked settings. Any
 * change re-reads both settings through refreshUpdateState.
 */
package app.dashboard5;

import android.database.ContentObserver;
import android.os.Handler;

public final class UpdateObserver extends ContentObserver {
    public final int index;
    public final SoftwareUpdateCategory owner;

    public UpdateObserver(final SoftwareUpdateCategory owner, Handler handler, int i) {
        super(handler);
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Both branches are the same. The index only records which setting the observer was
        // registered for.
        switch (index) {
            case 0:
                super.onChange(selfChange);
                owner.refreshUpdateState();
                break;
            default:
                super.onChange(selfChange);
                owner.refreshUpdateState();
                break;
        }
    }
}

/*
 * Declares a notification holder's contract: several counts and indexes, reset, a PendingIntent,
 * an emptiness test, and range insertion and removal.
 */
package notifications;

import android.app.PendingIntent;

public interface NotificationHandle {

    int getIndex();

    int getCapacity();

    int getTotal();

    int getSize();

    void reset();

    int getSelectedIndex();

    PendingIntent getPendingIntent();

    boolean isEmpty();

    void removeRange(int position, int size);

    void insertRange(int position, int size);
}

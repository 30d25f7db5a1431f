/*
 * Has no members. Its static block only calls Logger2.tagWithPrefix.
 */
package app.work3;

import app.work.Logger2;

public final class WorkForegroundUpdater {
    static {
        Logger2.tagWithPrefix("WMFgUpdater");
    }
}

package app.cleanup;

import app.testmenu.MelvoTiaHost;

/**
 * Refresh step of the auto care test rows, run by TaskRunnable kind 0 with the hosting test menu
 * category. The host type names no members, so there is nothing on it to re-read: the step
 * finishes without a change.
 */
public final class SizeKey {
    private SizeKey() {
    }

    /** Refreshes the auto care test rows of the given host; a null host is accepted as well. */
    public static void refresh(MelvoTiaHost host) {
    }
}

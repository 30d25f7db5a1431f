/*
 * Deferred call on a BaseResultFragment: run passes the stored items to fixItems when mode is 0
 * and to skipItems for every other mode.
 */
package scoreboard;

import java.util.ArrayList;

public final class DeferredFixAction {
    public final int mode;
    public final BaseResultFragment fragment;
    public final ArrayList items;

    public DeferredFixAction(BaseResultFragment fragment, ArrayList items, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.items = items;
    }

    public final void run() {
        switch (mode) {
            case 0:
                fragment.fixItems(items);
                break;
            default:
                fragment.skipItems(items);
                break;
        }
    }
}

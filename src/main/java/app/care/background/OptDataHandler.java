package app.care.background;

import java.util.ArrayList;

/**
 * The selection of a detail list: the PkgUids the user unchecked, and the listeners told after
 * each change of it.
 */
public class OptDataHandler {
    public final ArrayList uncheckedPackages = new ArrayList();
    public final ArrayList<Runnable> selectionListeners = new ArrayList<>();

    /** Tells every listener that the selection changed. */
    public void onSelectionChanged() {
        for (Runnable listener : selectionListeners) {
            listener.run();
        }
    }
}

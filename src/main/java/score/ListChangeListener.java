package score;

import java.util.ArrayList;

/**
 * Receives the whole current item list on each change.
 */
public interface ListChangeListener {
    void onListChanged(ArrayList items);
}

package app.score;

import java.util.ArrayList;

/**
 * Receives the whole list after a change; the list is raw.
 */
public interface OptListListener {
    void onOptListChanged(ArrayList arrayList);
}

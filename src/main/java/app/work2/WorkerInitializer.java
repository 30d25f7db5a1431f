/*
 * Contract for a component that initializes itself from an Android Context.
 */
package app.work2;

import android.content.Context;

public interface WorkerInitializer {
    void initialize(Context context);
}

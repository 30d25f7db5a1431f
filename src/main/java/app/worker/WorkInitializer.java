/*
 * Declares a single setup step that runs with a Context.
 */
package app.worker;

import android.content.Context;

public interface WorkInitializer {
    void initialize(Context context);
}

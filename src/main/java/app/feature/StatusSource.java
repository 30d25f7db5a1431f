/*
 * Declares a support check, per-state priority and fallback, and a Context-based count.
 */
package app.feature;

import android.content.Context;

public interface StatusSource {

    int getPriority(int state);

    boolean isSupported();

    int getFallback(int state);

    int getCount(Context context);
}

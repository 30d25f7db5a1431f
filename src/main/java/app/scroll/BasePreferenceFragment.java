/*
 * Overrides the inherited hook m to call n with four zeros.
 */
package app.scroll;

import androidx.preference.w_2;

public abstract class BasePreferenceFragment extends w_2 {

    @Override
    public void m() {
        n(0, 0, 0, 0);
    }
}

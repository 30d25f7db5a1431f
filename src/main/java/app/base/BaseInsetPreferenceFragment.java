/*
 * Overrides n so that it always calls o with four zero arguments.
 */
package app.base;

import androidx.preference.x_2;

public abstract class BaseInsetPreferenceFragment extends x_2 {
    @Override
    public void n() {
        o(0, 0, 0, 0);
    }
}

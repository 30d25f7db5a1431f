// Stand-in for AndroidX PreferenceFragmentCompat under its short name x_2 (another library build):
// n() fills the screen (onCreatePreferences), o(l, t, r, b) pads the list.
package androidx.preference;

import android.os.Bundle;

public abstract class x_2 extends PreferenceFragmentCompat {
    public void n() {
    }

    public final void o(int left, int top, int right, int bottom) {
        setListPadding(left, top, right, bottom);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        n();
    }
}

// Stand-in for AndroidX PreferenceFragmentCompat under its short name w_2: m() fills the screen
// (onCreatePreferences), n(l, t, r, b) pads the list.
package androidx.preference;

import android.os.Bundle;

public abstract class w_2 extends PreferenceFragmentCompat {
    public void m() {
    }

    public void n(int left, int top, int right, int bottom) {
        setListPadding(left, top, right, bottom);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        m();
    }
}

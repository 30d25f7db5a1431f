// Stand-in for AndroidX PreferenceFragmentCompat under its short name w_2: m() fills the screen
// (onCreatePreferences), n(l, t, r, b) pads the list, c is the list view.
package androidx.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class w_2 extends PreferenceFragmentCompat {
    public RecyclerView c;

    public void m() {
    }

    public void n(int left, int top, int right, int bottom) {
        setListPadding(left, top, right, bottom);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        m();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        c = getListView();
        return view;
    }
}

package com.samsung.android.sm.ui.storage;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The storage screen's memory-saver part, shown only where that feature is on. */
public class MemorySaverFragment extends Fragment {
    private TextView saverText;

    public static MemorySaverFragment newInstance() {
        return new MemorySaverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        saverText = new TextView(inflater.getContext());
        return saverText;
    }

    /** Lays the part out again after the screen's content view was rebuilt. */
    public void updateLayout() {
        if (saverText != null) {
            saverText.requestLayout();
        }
    }
}

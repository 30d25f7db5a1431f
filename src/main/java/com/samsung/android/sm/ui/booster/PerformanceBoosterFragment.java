package com.samsung.android.sm.ui.booster;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.samsung.android.lool.R;
import com.samsung.android.sm.opt.performance.OptMonitor;

/**
 * The performance screen's list of modes (off, game, entertainment, high): the current mode is
 * checked, and a tap on a mode, or a "mode" extra in the screen's intent, applies it.
 */
public class PerformanceBoosterFragment extends Fragment {
    private static final int MODE_COUNT = 4;
    private OptMonitor monitor;
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        monitor = new OptMonitor(getActivity(), null);
        root = inflater.inflate(R.layout.booster_qs_list_item, container, false);
        for (int mode = 0; mode < MODE_COUNT; mode++) {
            final int picked = mode;
            View.OnClickListener apply = v -> applyMode(picked);
            root.findViewById(monitor.getItemRootId(mode)).setOnClickListener(apply);
            root.findViewById(monitor.getCheckboxId(mode)).setOnClickListener(apply);
            root.findViewById(monitor.getButtonId(mode)).setOnClickListener(apply);
        }
        if (savedInstanceState == null) {
            handleIntent(getActivity().getIntent());
            getActivity().getIntent().removeExtra("mode");
        }
        refresh();
        return root;
    }

    /** A "mode" extra (as the tile's items send it) applies that mode. */
    public void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra("mode")) {
            applyMode(intent.getIntExtra("mode", 0));
        }
    }

    private void applyMode(int mode) {
        if (mode < 0 || mode >= MODE_COUNT) {
            return;
        }
        monitor.applyPerformanceMode(mode, true);
        refresh();
    }

    public void refresh() {
        if (root == null) {
            return;
        }
        int current = monitor.getPerformanceMode();
        for (int mode = 0; mode < MODE_COUNT; mode++) {
            ((CheckBox) root.findViewById(monitor.getCheckboxId(mode))).setChecked(mode == current);
        }
    }
}

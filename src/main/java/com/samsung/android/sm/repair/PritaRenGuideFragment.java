package com.samsung.android.sm.repair;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;

import app.compat.DcFeatureConfig;

/**
 * The repair mode guide: the mode's title and what it does on a phone or a tablet.
 */
public class PritaRenGuideFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.welcome_guide_fragment, container, false);
        ((TextView) root.findViewById(R.id.welcome_title)).setText(R.string.title_repair_mode);
        ((TextView) root.findViewById(R.id.welcome_description)).setText(
                DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                        ? R.string.repair_mode_description_tablet
                        : R.string.repair_mode_description);
        return root;
    }
}

package com.samsung.android.sm.melvotia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.samsung.android.lool.R;

import app.compat.DcFeatureConfig;

/**
 * The welcome page of auto care: its title and what it does for the phone or tablet.
 */
public class MelvoTiaWelcomeFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.welcome_guide_fragment, container, false);
        ((TextView) root.findViewById(R.id.welcome_title)).setText(R.string.title_auto_care);
        ((TextView) root.findViewById(R.id.welcome_description)).setText(
                DcFeatureConfig.isPropertyEnabled("screen.res.tablet")
                        ? R.string.auto_care_detail_description_tablet
                        : R.string.auto_care_detail_description_phone);
        return root;
    }
}

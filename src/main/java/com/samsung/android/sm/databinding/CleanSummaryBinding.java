package com.samsung.android.sm.databinding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;

import databinding.ViewDataBinding;

/** The binding of clean_summary: the clean's description and its detail container. */
public class CleanSummaryBinding extends ViewDataBinding {
    public final TextView descriptionText;
    public final View detailContainer;

    public CleanSummaryBinding(View root) {
        super(0, root, null);
        descriptionText = root.findViewById(R.id.description_text);
        detailContainer = root.findViewById(R.id.detail_container);
    }
}

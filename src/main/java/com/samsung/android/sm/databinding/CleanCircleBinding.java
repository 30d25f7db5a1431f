package com.samsung.android.sm.databinding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.visualeffect.check.DoneView;
import com.samsung.android.sm.visualeffect.circle.CircleLayout;

import databinding.ViewDataBinding;

/** The binding of clean_circle: the circle, the score and size counted in it, and the done mark. */
public class CleanCircleBinding extends ViewDataBinding {
    public final CircleLayout circleLayout;
    public final View progressContainer;
    public final TextView scoreText;
    public final TextView sizeText;
    public final DoneView doneView;

    public CleanCircleBinding(View root) {
        super(0, root, null);
        circleLayout = root.findViewById(R.id.circle_layout);
        progressContainer = root.findViewById(R.id.progress_container);
        scoreText = root.findViewById(R.id.score_text);
        sizeText = root.findViewById(R.id.size_text);
        doneView = root.findViewById(R.id.done_view);
    }
}

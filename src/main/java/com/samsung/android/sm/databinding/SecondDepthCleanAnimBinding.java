package com.samsung.android.sm.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import databinding.ViewDataBinding;

/**
 * The binding of second_depth_clean_anim_activity: the toolbar, the clean circle and its summary
 * (included layouts clean_circle and clean_summary), and the list of junk in its rounded container.
 */
public class SecondDepthCleanAnimBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final CleanCircleBinding cleanCircle;
    public final CleanSummaryBinding cleanSummary;
    public final RoundedCornerLinearLayout roundedContainer;
    public final View listHeader;
    public final RecyclerView trashList;

    public SecondDepthCleanAnimBinding(View root) {
        super(0, root, null);
        toolbar = root.findViewById(R.id.toolbar);
        cleanCircle = new CleanCircleBinding(root.findViewById(R.id.clean_circle));
        cleanSummary = new CleanSummaryBinding(root.findViewById(R.id.clean_summary));
        roundedContainer = root.findViewById(R.id.rounded_container);
        listHeader = root.findViewById(R.id.list_header);
        trashList = root.findViewById(R.id.trash_list);
    }
}

package app.shared.core.common.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.progress.ProgressBar;

import databinding.ViewDataBinding;

/**
 * The binding of battery_mode_circle_activity: the progress bar of the mode being applied, its
 * percentage and the list of the mode's items.
 */
public class ModeCircleBinding extends ViewDataBinding {
    public final ProgressBar progressView;
    public final TextView percentageText;
    public final RecyclerView itemListView;

    public ModeCircleBinding(View root) {
        super(0, root, null);
        progressView = root.findViewById(R.id.progress_view);
        percentageText = root.findViewById(R.id.percentage_text);
        itemListView = root.findViewById(R.id.item_list_view);
    }
}

/*
 * Stores the container and the rounded RecyclerView of a list section as final fields, taking the
 * root view first and the binding component last.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;

public abstract class ForeListBindingBase extends k2.g_2 {
    public ForeListBindingBase(final View view, final LinearLayout foreListContainer, final RoundedCornerRecyclerView foreList, final k2.c_2 dataBindingComponent) {
        super(0, view, dataBindingComponent);
        this.foreList = foreList;
        this.foreListContainer = foreListContainer;
    }

    public final RoundedCornerRecyclerView foreList;
    public final LinearLayout foreListContainer;
}

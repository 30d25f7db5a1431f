/*
 * Holds the views of an app optimization list (a rounded recycler view with a header, divider,
 * footer, empty text and summary text) as final fields set once by the constructor. A static
 * inflate helper builds the layout through DataBindingUtil and returns its binding typed as this
 * class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.lool.R;
import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.common.view.RoundedCornerRecyclerView;
import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class RecyclerBindingBase extends k2.g_2 {
    public static final int NO_INDEX;
    public final RoundedCornerRecyclerView recyclerView;
    public final RoundedCornerRelativeLayout headerLayout;
    public final View dividerView;
    public final RoundedCornerLinearLayout footerLayout;
    public final TextView emptyText;
    public final TextView summaryText;

    static {
        NO_INDEX = 0;
    }

    /**
     * Each argument is stored as given; super receives the view before the component, reversing
     * this parameter order.
     */
    public RecyclerBindingBase(k2.c_2 component, View view, RoundedCornerRecyclerView recyclerView,
                               RoundedCornerRelativeLayout headerLayout, View dividerView, RoundedCornerLinearLayout footerLayout,
                               TextView emptyText, TextView summaryText) {
        super(0, view, component);
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.emptyText = emptyText;
        this.summaryText = summaryText;
    }

    /** Inflates the app optimization list layout, whose binding this is. */
    public static RecyclerBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to RecyclerBindingBase through the generic return type, so the
        // layout's binding class must extend this one or the call throws ClassCastException;
        // attachToParent decides whether the new view is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.app_optimization_fragment, parent, attachToParent);
    }
}

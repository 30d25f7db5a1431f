/*
 * Base binding that keeps only a top and a bottom spacer view for a description block, with no
 * bound variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import k2.DataBindingComponent;
import k2.ViewDataBinding;

public abstract class DescriptionBaseBinding extends ViewDataBinding
{
    public final View bottomSpacer;
    public final View topSpacer;

    /**
     * The spacers are view1 (top) and view2 (bottom).
     */
    public DescriptionBaseBinding(DataBindingComponent dataBindingComponent, View view, View view1, View view2)
    {
        super(0, view, dataBindingComponent);
        topSpacer = view1;
        bottomSpacer = view2;
    }

    /**
     * Accepts the full set of description views, but stores only view1 as topSpacer and the later
     * view2 as bottomSpacer.
     */
    public DescriptionBaseBinding(DataBindingComponent dataBindingComponent, View view, View view1, TextView textView, RelativeLayout relativeLayout, RoundedCornerLinearLayout roundedCornerLinearLayout, TextView textView1, RelativeLayout relativeLayout1, 
            TextView textView2, TextView textView3, View view2, RoundedCornerLinearLayout roundedCornerLinearLayout1, 
            RoundedCornerLinearLayout roundedCornerLinearLayout2)
    {
        super(0, view, dataBindingComponent);
        bottomSpacer = view2;
        topSpacer = view1;
    }
}

/*
 * Abstract holder that stores nine child views of the resident-apps section, including the
 * jalriLor layout with its title and summary, for subclasses such as
 * RamExtraItemsContainerBinding. It adds no behaviour beyond passing 0, the root and the context
 * to the base constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

public abstract class ResidentAppsBaseBinding extends k2.g_2
  {
    public final View dividerView;
    public final SeslLinearLayoutCompat excludeAppsLayout;
    public final TextView ramExtraText;
    public final RoundedCornerLinearLayout ramExtraContainer;
    public final RoundedCornerLinearLayout jalriLorLayout;
    public final TextView jalriLorSummary;
    public final TextView jalriLorTitle;
    public final RoundedCornerLinearLayout ramExtraLayout;
    public final SeslLinearLayoutCompat residentAppsLayout;

    /**
     * Fields are filled only by position. There are two SeslLinearLayoutCompat, three
     * RoundedCornerLinearLayout and three TextView parameters, so a swapped argument still
     * compiles but binds the wrong field.
     */
    public ResidentAppsBaseBinding(k2.c_2 componentcontext, View view, SeslLinearLayoutCompat cslinearlayoutcompat, 
                      View view1, SeslLinearLayoutCompat cslinearlayoutcompat1, RoundedCornerLinearLayout roundedcornerlinearlayout, 
                      TextView textview, TextView textview1, RoundedCornerLinearLayout roundedcornerlinearlayout1, 
                      TextView textview2, RoundedCornerLinearLayout roundedcornerlinearlayout2)
    {
        super(0, view, componentcontext);
        excludeAppsLayout = cslinearlayoutcompat;
        dividerView = view1;
        residentAppsLayout = cslinearlayoutcompat1;
        jalriLorLayout = roundedcornerlinearlayout;
        jalriLorTitle = textview;
        jalriLorSummary = textview1;
        ramExtraLayout = roundedcornerlinearlayout1;
        ramExtraText = textview2;
        ramExtraContainer = roundedcornerlinearlayout2;
    }
}

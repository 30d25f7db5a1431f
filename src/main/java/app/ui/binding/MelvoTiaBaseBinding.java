/*
 * Holds eleven views of a panel: clean and reboot rows with their time texts, a clean button, a
 * divider, title, description and info texts, and the enclosing layouts. Each view is a final
 * field assigned once in the constructor. Subclasses pass the views in, this class looks nothing
 * up itself, and it passes 0 with the root and the component to the base.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.sm.common.view.UpToLargeButton;

public abstract class MelvoTiaBaseBinding extends k2.g_2  {

    public final static int INCLUDE_ID = 0;

    public final TextView titleText;
    public final SeslLinearLayoutCompat scrollContainer;
    public final ConstraintLayout mainLayout;
    public final View divider;
    public final UpToLargeButton cleanButton;
    public final TextView cleanTimeText;
    public final RelativeLayout cleanLayout;
    public final TextView rebootTimeText;
    public final RelativeLayout rebootLayout;
    public final TextView descriptionText;
    public final TextView infoText;

    /**
     * Each argument is stored as given with no null check, so a missing view only surfaces when a
     * caller dereferences its field.
     */
    public MelvoTiaBaseBinding(k2.c_2 component, View root, TextView titleText, SeslLinearLayoutCompat scrollContainer, ConstraintLayout mainLayout, View divider, UpToLargeButton cleanButton, TextView cleanTimeText, RelativeLayout cleanLayout, TextView rebootTimeText, RelativeLayout rebootLayout, TextView descriptionText, TextView infoText) {
        super(0, root, component);
        this.titleText = titleText;
        this.scrollContainer = scrollContainer;
        this.mainLayout = mainLayout;
        this.divider = divider;
        this.cleanButton = cleanButton;
        this.cleanTimeText = cleanTimeText;
        this.cleanLayout = cleanLayout;
        this.rebootTimeText = rebootTimeText;
        this.rebootLayout = rebootLayout;
        this.descriptionText = descriptionText;
        this.infoText = infoText;
    }
}

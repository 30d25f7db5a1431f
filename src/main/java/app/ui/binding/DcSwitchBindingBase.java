/*
 * Base binding for a switch screen. It holds a divider view, a switch view and three text views,
 * each final and set once from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.sm.common.view.DcSwitchView;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class DcSwitchBindingBase extends ViewDataBinding {

    public static final int NONE;
    public final View dividerView;
    public final DcSwitchView switchView;
    public final TextView tvDescription;
    public final TextView tvGuide;
    public final TextView tvSwitch;

    static {
        NONE = 0;
    }

    /**
     * Stored in the order divider, switch, description, guide, switch text. The three TextView
     * parameters share a type, so swapping them still compiles but binds the wrong text.
     */
    public DcSwitchBindingBase(DataBindingComponent dataBindingComponent, View view, View dividerView, DcSwitchView switchView, TextView tvDescription, TextView tvGuide, TextView tvSwitch) {
        super(0, view, dataBindingComponent);
        this.dividerView = dividerView;
        this.switchView = switchView;
        this.tvDescription = tvDescription;
        this.tvGuide = tvGuide;
        this.tvSwitch = tvSwitch;
    }
}

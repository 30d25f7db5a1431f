/*
 * Holds the views of the intelligent blocking setting, a switch, three texts and a divider, which
 * a subclass passes in once and which are stored in public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.sm.common.view.DcSwitchView;
import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class IntelligentBlockingBindingBase extends BindingLayout {
    public static final int defaultId = 0;
    public final DcSwitchView blockingSwitch;
    public final TextView basicBlockingDescription;
    public final TextView basicBlockingText;
    public final TextView guideText;
    public final View divider;

    /**
     * The constructor renames its parameters: switchIntelligentBlocking becomes blockingSwitch,
     * tvGuide becomes guideText and tvBasicBlocking becomes basicBlockingText, so a subclass must
     * pass them in this positional order.
     */
    public IntelligentBlockingBindingBase(ComponentContext componentContext, View root, View divider, DcSwitchView switchIntelligentBlocking, TextView tvGuide, TextView tvBasicBlocking, TextView tvBasicBlockingDescription) {
        super(0, root, componentContext);
        this.divider = divider;
        this.blockingSwitch = switchIntelligentBlocking;
        this.guideText = tvGuide;
        this.basicBlockingText = tvBasicBlocking;
        this.basicBlockingDescription = tvBasicBlockingDescription;
    }
}

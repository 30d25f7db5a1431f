package anomaly.display;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;
import com.samsung.android.sm.view.ExpandButtonView;

/**
 * Views of a section divider row: the divider line, the rounded container that is its root, the
 * expand button and the section text.
 */
public final class SectionDividerBinding {
    public final View dividerLine;
    public final RoundedCornerLinearLayout sectionDividerContainer;
    public final ExpandButtonView sectionDividerExpand;
    public final TextView sectionDividerText;

    public SectionDividerBinding(View dividerLine, RoundedCornerLinearLayout sectionDividerContainer,
            ExpandButtonView sectionDividerExpand, TextView sectionDividerText) {
        this.dividerLine = dividerLine;
        this.sectionDividerContainer = sectionDividerContainer;
        this.sectionDividerExpand = sectionDividerExpand;
        this.sectionDividerText = sectionDividerText;
    }
}

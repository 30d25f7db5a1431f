/*
 * Holds one issue history row: a rounded container, an inner content layout, a spacer, the causes
 * text, a divider line and the result text. Each is final and assigned in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerRelativeLayout;

public abstract class IssueHistoryItemBaseBinding extends k2.g_2 {

    public static final int DEFAULT_VALUE;
    public final RoundedCornerRelativeLayout container;
    public final RelativeLayout contentLayout;
    public final View spaceView;
    public final TextView causesText;
    public final View dividerLine;
    public final TextView resultText;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The six view arguments are stored in the same order they are declared, so each parameter
     * maps straight to the field of the same name.
     */
    public IssueHistoryItemBaseBinding(k2.c_2 dataBindingComponent, View root,
                                RoundedCornerRelativeLayout container, RelativeLayout contentLayout,
                                View spaceView, TextView causesText, View dividerLine, TextView resultText) {
        super(0, root, dataBindingComponent);
        this.container = container;
        this.contentLayout = contentLayout;
        this.spaceView = spaceView;
        this.causesText = causesText;
        this.dividerLine = dividerLine;
        this.resultText = resultText;
    }
}

/*
 * Base binding for an optimize-type layout. It holds two item views, a bottom container and a time
 * text, each final and set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.sm.carereport.ui.OptimizeTypeItemView;

import databinding.DataBindingComponent;
import databinding.ViewDataBinding;

public abstract class OptimizeTypeBindingBase extends ViewDataBinding {

    public static final int NONE;
    public final OptimizeTypeItemView appListTypeIssueFound;
    public final OptimizeTypeItemView appListTypeUnused;
    public final View bottomContainer;
    public final TextView timeText;

    static {
        NONE = 0;
    }

    /**
     * The issue-found item comes before the unused item. Both have the same type, so swapping them
     * compiles but binds the wrong rows.
     */
    public OptimizeTypeBindingBase(DataBindingComponent dataBindingComponent, View view, OptimizeTypeItemView appListTypeIssueFound, OptimizeTypeItemView appListTypeUnused, View bottomContainer, TextView timeText) {
        super(0, view, dataBindingComponent);
        this.appListTypeIssueFound = appListTypeIssueFound;
        this.appListTypeUnused = appListTypeUnused;
        this.bottomContainer = bottomContainer;
        this.timeText = timeText;
    }
}

/*
 * Groups the parts of a scrolling panel: a rounded nested scroll view, a content view, a bottom
 * layout, a footer view, and three nested bindings for the header, the action bar and the switch
 * panel. All of them are set once in the constructor and exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.common.view.RoundedCornerNestedScrollView;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class ScrollPanelBaseBinding extends BindingLayout
{
    public static final int bindingCount;
    
    public final View contentView;
    
    public final RoundedCornerNestedScrollView scrollView;
    
    public final LinearLayout bottomLayout;
    
    public final UsageOptionBindingBase switchPanel;
    
    public final ShapeGroupBaseBinding actionBar;
    
    public final SortBarBinding progressHeader;
    
    public final View footerView;
    
    public ScrollPanelBaseBinding(final ComponentContext componentContext, final View view, final SortBarBinding progressHeader, final ShapeGroupBaseBinding actionBar, final View contentView, final RoundedCornerNestedScrollView scrollView, final LinearLayout bottomLayout, final UsageOptionBindingBase switchPanel, final View footerView) {
        // Passes 3 as the first argument to BindingLayout, together with the root view and the
        // context.
        super(3, view, componentContext);
        this.progressHeader = progressHeader;
        this.actionBar = actionBar;
        this.contentView = contentView;
        this.scrollView = scrollView;
        this.bottomLayout = bottomLayout;
        this.switchPanel = switchPanel;
        this.footerView = footerView;
    }
    
    static {
        bindingCount = 0;
    }
}

/*
 * Holds the views of a widget preview: a top view, a rounded preview box, a bottom padding view
 * and a navigation padding view. The constructor takes them in that order after the context and
 * root, and passes the root and context to BindingLayout with 0.
 */
package app.ui.binding;

import android.view.View;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import databinding.BindingLayout;
import databinding.ComponentContext;

public abstract class WidgetPreviewBaseBinding extends BindingLayout
{
    public static final int bindingCount;
    
    public final RoundedCornerLinearLayout previewBox;
    
    public final View previewTop;
    
    public final View paddingBottom;
    
    public final View navigationPadding;
    
    public WidgetPreviewBaseBinding(final ComponentContext componentContext, final View view, final View previewTop, final RoundedCornerLinearLayout previewBox, final View paddingBottom, final View navigationPadding) {
        super(0, view, componentContext);
        this.previewTop = previewTop;
        this.previewBox = previewBox;
        this.paddingBottom = paddingBottom;
        this.navigationPadding = navigationPadding;
    }
    
    static {
        bindingCount = 0;
    }
}

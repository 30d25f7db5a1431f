/*
 * Abstract binding that keeps two views of a panel layout, a start view and an end view, and
 * passes 0 to BindingLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.sm.common.view.RoundedCornerLinearLayout;

import app.databinding.BindingLayout;
import app.databinding.ComponentContext;

public abstract class PanelBinding extends BindingLayout {
    public final View panelStart;
    public final View panelEnd;

    /**
     * Of the views given here, only panelStart and panelEnd are kept as fields.
     */
    public PanelBinding(ComponentContext componentContext, View root, View panelStart, TextView panelTitle, RelativeLayout panelTitleLayout, RoundedCornerLinearLayout panelCard, TextView panelText, RelativeLayout panelTextLayout, TextView panelValue, TextView panelUnit, View panelEnd, RoundedCornerLinearLayout panelMargin, RoundedCornerLinearLayout panelRoundedCorner) {
        super(0, root, componentContext);
        this.panelStart = panelStart;
        this.panelEnd = panelEnd;
    }

    /**
     * Shorter form for another layout: nowCard becomes panelStart and digest becomes panelEnd, so
     * callers read either layout through the same two fields.
     */
    public PanelBinding(ComponentContext componentContext, View root, View nowCard, View digest) {
        super(0, root, componentContext);
        this.panelStart = nowCard;
        this.panelEnd = digest;
    }
}

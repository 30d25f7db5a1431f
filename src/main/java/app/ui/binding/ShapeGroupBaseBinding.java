/*
 * Abstract base that holds a row of five Shape views and their LinearLayout container, stored from
 * the constructor in primary to quinary order. The getters return the same five under role names,
 * so a shape can be asked for by its role rather than by its position.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.widgetapp.settings.ui.Shape;

import databinding.BindingComponent;
import databinding.BindingLayout;

public abstract class ShapeGroupBaseBinding extends BindingLayout {
    public final LinearLayout container;
    public final Shape primaryShape;
    public final Shape quaternaryShape;
    public final Shape quinaryShape;
    public final Shape secondaryShape;
    public final Shape tertiaryShape;

    /**
     * In the getters, primary is the left leaf, secondary the left speech balloon, tertiary the
     * right leaf, quaternary the right speech balloon and quinary the default shape.
     */
    public ShapeGroupBaseBinding(BindingComponent bindingComponent, View root, LinearLayout container, Shape primaryShape, Shape secondaryShape, Shape tertiaryShape, Shape quaternaryShape, Shape quinaryShape) {
        super(0, root, bindingComponent);
        this.container = container;
        this.primaryShape = primaryShape;
        this.secondaryShape = secondaryShape;
        this.tertiaryShape = tertiaryShape;
        this.quaternaryShape = quaternaryShape;
        this.quinaryShape = quinaryShape;
    }

    /** The five shapes under the names of the shape settings layout (see ShapeSettingsBinding). */
    public Shape getShapeDefault() {
        return quinaryShape;
    }

    public Shape getRightLeaf() {
        return tertiaryShape;
    }

    public Shape getLeftLeaf() {
        return primaryShape;
    }

    public Shape getLeftSpeechBalloon() {
        return secondaryShape;
    }

    public Shape getRightSpeechBalloon() {
        return quaternaryShape;
    }
}

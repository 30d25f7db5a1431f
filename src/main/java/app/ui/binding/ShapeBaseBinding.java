package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.sm.widgetapp.settings.ui.Shape;

/**
 * Holds a layout and five Shape views; the fields are final and set once, in parameter order.
 */
public abstract class ShapeBaseBinding extends k2.g_2  {

    public final LinearLayout shapeLayout;
    public final Shape backgroundShape;
    public final Shape defaultShape;
    public final Shape rightLeafShape;
    public final Shape leftLeafShape;
    public final Shape leftBalloonShape;

    /**
     * Five parameters share the Shape type, so a swapped pair still compiles.
     */
    public ShapeBaseBinding(k2.c_2 component, View root, LinearLayout shapeLayout, Shape backgroundShape, Shape defaultShape, Shape rightLeafShape, Shape leftLeafShape, Shape leftBalloonShape) {
        super(0, root, component);
        this.shapeLayout = shapeLayout;
        this.backgroundShape = backgroundShape;
        this.defaultShape = defaultShape;
        this.rightLeafShape = rightLeafShape;
        this.leftLeafShape = leftLeafShape;
        this.leftBalloonShape = leftBalloonShape;
    }

    /**
     * The same layout and shapes as the shape picker reads them. The five shapes are held in the
     * layout's binding order (left leaf, left speech balloon, right leaf, right speech balloon,
     * default), the order ShapeSettingsBinding takes them in.
     */
    public ShapeGroupBaseBinding toShapeGroup() {
        return new ShapeSettingsBinding(null, getRoot(), shapeLayout, backgroundShape, defaultShape, rightLeafShape, leftLeafShape, leftBalloonShape);
    }
}

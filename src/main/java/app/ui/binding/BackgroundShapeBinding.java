/*
 * Keeps a shape picker's layout and five shape views through ShapeBaseBinding and adds a dirty
 * flag. I0 sets the flag to 1, H0 tests it for nonzero and E0 resets it to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.samsung.android.lool.R;
import com.samsung.android.sm.widgetapp.settings.ui.Shape;

public final class BackgroundShapeBinding extends ShapeBaseBinding {

    public static final SparseIntArray VIEW_ID_MAP;
    public long dirtyFlags;

    static {
        // Six ids map to indices 1 to 6. The constructor never reads this table, so the views come
        // only from its arguments.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.background_shape_text, 1);
        VIEW_ID_MAP.put(R.id.shape_default, 2);
        VIEW_ID_MAP.put(R.id.right_leaf, 3);
        VIEW_ID_MAP.put(R.id.left_leaf, 4);
        VIEW_ID_MAP.put(R.id.left_speech_balloon, 5);
        VIEW_ID_MAP.put(R.id.right_speech_balloon, 6);
    }

    @Override
    public final void E0() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public final boolean H0() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void I0() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        // L0 is called after the synchronized block ends, so it never runs while this binding's
        // monitor is held.
        this.L0();
    }

    public BackgroundShapeBinding(k2.c_2 component, View root, LinearLayout shapeLayout, Shape backgroundShape, Shape defaultShape, Shape rightLeafShape, Shape leftLeafShape, Shape leftBalloonShape) {
        super(component, root, shapeLayout, backgroundShape, defaultShape, rightLeafShape, leftLeafShape, leftBalloonShape);
    }
}
